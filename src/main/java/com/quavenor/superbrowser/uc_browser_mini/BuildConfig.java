package com.quavenor.superbrowser.uc_browser_mini;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quavenor.superbrowser.uc_browser_mini";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String Developer_Store_ID = "";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "15.0";
  public static final String GOOGLE_INTERSTITIAL = "";
  public static final String GOOGLE_NATIVE = "";
  public static final String PRIVACY_POLICY_URL = "Best+Speed+Browser:+Web+Browser+-+Mini+%26+Turbo";
}
