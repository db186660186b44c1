package com.qualadex.ttorents.orm.room.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cached magnet row of the MagnetRoom table. The movie name is the primary key, so a synced
 * magnet with the same name replaces the stored one.
 */
@Entity(tableName = "MagnetRoom")
public class MagnetRoom {

  @PrimaryKey
  @NonNull
  @ColumnInfo(name = "movie_name")
  private String movieName;

  /**
   * The fragment code of the list this row was synced into.
   */
  @ColumnInfo(name = "table_name")
  private String tableName;

  @ColumnInfo(name = "magnet_link")
  private String magnetLink;

  @ColumnInfo(name = "time_stamp")
  private long timeStamp;

  @ColumnInfo(name = "image_url")
  private String imageUrl;

  @ColumnInfo(name = "key")
  private String key;

  @ColumnInfo(name = "source_url")
  private String sourceUrl;

  public MagnetRoom() {
  }

  @NonNull
  public String getMovieName() {
    return movieName;
  }

  public void setMovieName(@NonNull String movieName) {
    this.movieName = movieName;
  }

  public String getTableName() {
    return tableName;
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public String getMagnetLink() {
    return magnetLink;
  }

  public void setMagnetLink(String magnetLink) {
    this.magnetLink = magnetLink;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getSourceUrl() {
    return sourceUrl;
  }

  public void setSourceUrl(String sourceUrl) {
    this.sourceUrl = sourceUrl;
  }
}
