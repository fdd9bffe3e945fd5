package com.zenvivel.hgame;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String PT = "";
  public static final String THIRD_PT = "third";
  public static final String APPLICATION_ID = "com.zenvivel.hgame.mmfk";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String ORIENTATION = "portrait";
  public static final String GAME = "萌萌方块";
  public static final String INDEX_URL = "https://gc.portal.example/home/game/appid/104683/gameid/101099";
  public static final String APP_ID = "104683";
  public static final String GAME_ID = "101099";
  public static final String GAME_NAME = "萌萌方块";
  public static final String HGAME_THIRD_BASE_CONFIG = "{\"GAME_ID\":\"1111\",\"GAME_KEY\":\"12\"}";
}
