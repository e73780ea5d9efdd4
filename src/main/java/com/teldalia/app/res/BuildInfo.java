/*
 * Compile-time build constants for a release build, version code 67 and version name 3.1.27, with
 * no flavor set.
 */
package com.teldalia.app.res;

public final class BuildInfo {
  public static final String applicationId = "com.teldalia.malake.kt";
  public static final String buildType = "release";
  public static final String flavorName = "";
  public static final boolean debug = false;
  public static final int versionCode = 67;
  public static final String versionName = "3.1.27";
}
