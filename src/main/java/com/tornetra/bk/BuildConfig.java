package com.tornetra.bk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tornetra.bk";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20230027;
  public static final String VERSION_NAME = "1.2.7";
  public static final boolean LOG = false;
}
