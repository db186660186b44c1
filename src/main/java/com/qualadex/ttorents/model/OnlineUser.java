package com.qualadex.ttorents.model;

/**
 * A chat room member that is online now, stored in Firestore under its user id.
 */
public class OnlineUser {

  private String userId;

  private String userNickName;

  /**
   * Needed by Firestore to map a document into an OnlineUser.
   */
  public OnlineUser() {
  }

  public OnlineUser(String userId, String userNickName) {
    this.userId = userId;
    this.userNickName = userNickName;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getUserNickName() {
    return userNickName;
  }

  public void setUserNickName(String userNickName) {
    this.userNickName = userNickName;
  }
}
