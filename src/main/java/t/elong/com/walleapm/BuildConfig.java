package t.elong.com.walleapm;

public final class BuildConfig {
}
