/*
 * Build constants: a release build with debug off, an empty flavor, version code 16 and version
 * name 2.2.
 */
package com.norvarel.xingshuo;

public final class AppConfig {

  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.norvarel.xingshuo";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 16;

  public static final String VERSION_NAME = "2.2";

}
