#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aar
# (their classes into target/classes), runs Debian's aapt over the app's res and each AAR's res to make
# R (and ButterKnife's R2) and the resource apk, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
R_PACKAGES="com.android.clickdot com.dp.android.elong com.velralio.advertisement com.velralio.android.auth
com.velralio.android.flutter com.velralio.android.ft com.velralio.android.globalhotel com.velralio.android.home
com.velralio.android.hotel com.velralio.android.minsu com.velralio.android.myelong com.velralio.android.payment
com.velralio.app.lite com.velralio.base com.velralio.lib.ui.videoplayer com.velralio.lib.ui.view
com.velralio.sharelibrary com.velralio.videoeditor com.velralio.android.common.share com.velralio.push"
R2_PACKAGES="com.velralio.android.home com.velralio.android.myelong"

rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res_args=(-S src/main/res)
packages=$R_PACKAGES
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir="$T/aar-unpacked/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  out="$T/classes"
  case "$(basename "$aar")" in androidx.*) out="$T/test-classes" ;; esac  # Robolectric's own AARs (test scope)
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/*' -d "$out" || [ $? -eq 11 ]  # 11: the jar holds nothing but META-INF
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages $pkg"
  fi
done
extra=$(echo $packages | tr ' ' '\n' | grep -vx com.dp.android.elong | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
for pkg in $R2_PACKAGES; do
  d="$T/generated-sources/r/${pkg//.//}"
  # written outside the package path: the pom's exclude of the first-commit placeholder
  # com/velralio/android/home/R2.java would otherwise also drop this generated copy
  out="$T/generated-sources/r/r2/${pkg//./_}"
  mkdir -p "$out"
  sed 's/\bclass R\b/class R2/; s/\bR()/R2()/' "$d/R.java" > "$out/R2.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dp.android.elong
PROPS
