/*
 * Bundles a feedback text with who sent it; the four-argument constructor fills every field at
 * once, while the empty one leaves all four null for the setters to fill.
 */
package com.qualadex.ttorents.model;

/**
 * A feedback text sent from the settings screen, with the device that sent it.
 */
public class Feedback {

  private String deviceId;

  private String deviceNickName;

  private String feedback;

  private String deviceInfo;

  public Feedback() {
  }

  /**
   * All four arguments are strings, so a swapped pair in a call still compiles; the order is id,
   * nick name, text, device info.
   */
  public Feedback(String deviceId, String deviceNickName, String feedback, String deviceInfo) {
    this.deviceId = deviceId;
    this.deviceNickName = deviceNickName;
    this.feedback = feedback;
    this.deviceInfo = deviceInfo;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getDeviceNickName() {
    return deviceNickName;
  }

  public void setDeviceNickName(String deviceNickName) {
    this.deviceNickName = deviceNickName;
  }

  public String getFeedback() {
    return feedback;
  }

  public void setFeedback(String feedback) {
    this.feedback = feedback;
  }

  public String getDeviceInfo() {
    return deviceInfo;
  }

  public void setDeviceInfo(String deviceInfo) {
    this.deviceInfo = deviceInfo;
  }
}
