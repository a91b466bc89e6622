package nk.bluefrog.mbk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@SuppressWarnings("ALL")
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final Boolean DEBUG_MODE = true;
    public static final String APPLICATION_ID = "nk.bluefrog.mbk";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 17;
    public static final String VERSION_NAME = "4.4.2";
}
