package nk.bluefrog.library;

@SuppressWarnings("ALL")
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "nk.bluefrog.library";
    public static final String BUILD_TYPE = "debug";
}
