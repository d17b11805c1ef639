package com.dalvilin.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.dalvilin.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20001;
  public static final String VERSION_NAME = "2.0.4";
  public static final String LIBRARY_PACKAGE_NAME = "com.dalvilin.base";
}
