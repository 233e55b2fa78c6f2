#!/usr/bin/env bash
# Build step run by Maven at generate-resources: the ButterKnife processor (proc-only execution) wrote a
# binding for every class with @BindView/@OnClick; where the sources already hold that binding as a
# first-commit file, the generated copy is dropped so that the class is compiled once.
set -euo pipefail
cd "$(dirname "$0")/.."
gen=target/generated-sources/butterknife
[ -d "$gen" ] || exit 0
find "$gen" -name '*_ViewBinding.java' | while read -r f; do
  rel=${f#"$gen"/}
  if [ -f "src/main/java/$rel" ]; then rm -f "$f"; fi
done
