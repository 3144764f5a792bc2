package comm.apps.pic4kids;

public final class BuildConfig {
    public static final String APPLICATION_ID = "comm.apps.pic4kids";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.29";
    public static final int VERSION_CODE = 29;
}
