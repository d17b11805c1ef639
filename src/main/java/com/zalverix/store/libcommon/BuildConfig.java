package com.zalverix.store.libcommon;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zalverix.store.libcommon";
  @Deprecated public static final String APPLICATION_ID_LEGACY = "com.zalverix.store.libcommon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20001;
  public static final String VERSION_NAME = "2.0.4";
}
