package com.dalreto.yuedao;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.dalreto.yuedao";
  public static final String BUILD_TYPE = "release";
  public static final String channelId = "yingyongbao";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "1.0.2";
}
