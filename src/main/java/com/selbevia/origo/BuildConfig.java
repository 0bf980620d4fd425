package com.selbevia.origo;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.selbevia.origo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "analytics";
  public static final int VERSION_CODE = 201811894;
  public static final String VERSION_NAME = "1.6.0";
  public static final String HID_MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
  public static final boolean IS_UIACTION = false;
}
