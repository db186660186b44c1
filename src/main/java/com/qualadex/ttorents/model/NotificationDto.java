package com.qualadex.ttorents.model;

import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;

/**
 * What a posted notification shows: title, body and, for a push message, its picture.
 */
public class NotificationDto {

  private String title;

  private String body;

  private Uri imageUri;

  private String torrentHash;

  /**
   * Takes the title, body and image of a push message's notification payload. The image is null
   * when the payload has none.
   */
  public NotificationDto(RemoteMessage.Notification notification) {
    this.title = notification.getTitle();
    this.body = notification.getBody();
    this.imageUri = notification.getImageUrl();
  }

  /**
   * For a notification made in the app; it has no image.
   */
  public NotificationDto(String body, String title, String torrentHash) {
    this.body = body;
    this.title = title;
    this.torrentHash = torrentHash;
  }

  public String getTitle() {
    return title;
  }

  public String getBody() {
    return body;
  }

  public Uri getImageUri() {
    return imageUri;
  }
}
