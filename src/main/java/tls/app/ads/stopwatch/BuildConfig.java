package tls.app.ads.stopwatch;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
