package com.qualadex.ttorents.model;

/**
 * A chat user as stored in Firestore. The id is set once the document reference is made.
 */
public class User {

  private String userId;

  private String nickName;

  private String deviceInfo;

  public User() {
  }

  public User(String nickName) {
    this.nickName = nickName;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public String getDeviceInfo() {
    return deviceInfo;
  }

  public void setDeviceInfo(String deviceInfo) {
    this.deviceInfo = deviceInfo;
  }
}
