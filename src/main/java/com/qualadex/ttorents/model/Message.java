package com.qualadex.ttorents.model;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;
import java.util.Objects;

/**
 * One chat room message as stored in Firestore. Message type 3 is a normal message and 4 an
 * enter or exit alert. Two messages are equal when their ids are, so a modified document replaces
 * the message with the same id.
 */
public class Message {

  private String id;

  private String userId;

  private String userNickName;

  private String message;

  private int messageType;

  /**
   * Left null on write so the server fills in its own time. Until it does, a local copy reads
   * null.
   */
  @ServerTimestamp
  private Date createdAt;

  /**
   * Needed by Firestore to map a document into a Message.
   */
  public Message() {
  }

  public Message(String id, String userId, String userNickName, String message, int messageType) {
    this.id = id;
    this.userId = userId;
    this.userNickName = userNickName;
    this.message = message;
    this.messageType = messageType;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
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

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public int getMessageType() {
    return messageType;
  }

  public void setMessageType(int messageType) {
    this.messageType = messageType;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Message other = (Message) o;
    return Objects.equals(id, other.id);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(id);
  }
}
