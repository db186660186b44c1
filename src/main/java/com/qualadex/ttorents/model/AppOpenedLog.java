/*
 * A bean of six device details, all strings, each with a getter and setter and all null until set.
 */
package com.qualadex.ttorents.model;

/**
 * The per-device document in app_login_log, keyed by Android id. The opened-time counters are
 * merged into the same document separately.
 */
public class AppOpenedLog {

  private String androidId;

  private String deviceName;

  private String appVersionName;

  private String osVersion;

  private String screenResolution;

  private String nickName;

  /**
   * The empty constructor lets an instance be built first and filled through the setters, as a
   * document mapper does by property name.
   */
  public AppOpenedLog() {
  }

  public String getAndroidId() {
    return androidId;
  }

  public void setAndroidId(String androidId) {
    this.androidId = androidId;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public String getAppVersionName() {
    return appVersionName;
  }

  public void setAppVersionName(String appVersionName) {
    this.appVersionName = appVersionName;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  public String getScreenResolution() {
    return screenResolution;
  }

  public void setScreenResolution(String screenResolution) {
    this.screenResolution = screenResolution;
  }

  public String getNickName() {
    return nickName;
  }

  /**
   * No value is checked here: empty or null strings are kept exactly as given.
   */
  public void setNickName(String nickName) {
    this.nickName = nickName;
  }
}
