package edu.stanford.stanfordid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "edu.stanford.stanfordid";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 86;
  public static final String VERSION_NAME = "10.11.0";
  public static final String HID_SDK_VERSION = "3.1.0";
  public static final String ORIGO_EMAIL_LOGS_MAIL = "mobile-logs@app.example";
  public static final String ORIGO_APP_ID = "YOUR_ORIGO_APP_ID";
  public static final int ORIGO_LOCK_SERVICE_CODE = 2;
  public static final String ORIGO_APP_ID_DESCRIPTION = "YOUR_ORIGO_APP_ID_DESCRIPTION";
  public static final boolean UAT_APP_MODE = false;
}
