/*
 * Plain data holder for one magnet entry: movie name, magnet link, timestamp, image URL, key and
 * source URL. It has a no-argument constructor and setters so it can be filled one field at a
 * time. It implements Parcelable so instances can be put in Bundles and Intents. writeToParcel and
 * the Parcel constructor must use the same field order, because CREATOR rebuilds objects through
 * that constructor, also for the lists inside MagnetGroupByKey.
 */
package com.qualadex.ttorents.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Magnet implements Parcelable {

  private String movieName;

  private String magnetLink;

  private long timeStamp;

  private String imageUrl;

  private String key;

  private String sourceUrl;

  public Magnet() {
  }

  public String getMovieName() {
    return movieName;
  }

  public void setMovieName(String movieName) {
    this.movieName = movieName;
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

  @Override
  public String toString() {
    return "Magnet{" +
        "movieName='" + movieName + '\'' +
        ", timeStamp=" + timeStamp +
        ", imageUrl='" + imageUrl + '\'' +
        ", key='" + key + '\'' +
        ", sourceUrl='" + sourceUrl + '\'' +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order is movieName, magnetLink, timeStamp, imageUrl, key, sourceUrl; the Parcel
    // constructor reads in this exact sequence, so a new field must go in at the same position in
    // both places.
    dest.writeString(this.movieName);
    dest.writeString(this.magnetLink);
    dest.writeLong(this.timeStamp);
    dest.writeString(this.imageUrl);
    dest.writeString(this.key);
    dest.writeString(this.sourceUrl);
  }

  /**
   * Called only through CREATOR; each read must mirror the matching write in writeToParcel, or the
   * fields after the mismatch get wrong values.
   */
  protected Magnet(Parcel in) {
    this.movieName = in.readString();
    this.magnetLink = in.readString();
    this.timeStamp = in.readLong();
    this.imageUrl = in.readString();
    this.key = in.readString();
    this.sourceUrl = in.readString();
  }

  public static final Parcelable.Creator<Magnet> CREATOR = new Parcelable.Creator<Magnet>() {
    @Override
    public Magnet createFromParcel(Parcel source) {
      return new Magnet(source);
    }

    @Override
    public Magnet[] newArray(int size) {
      return new Magnet[size];
    }
  };

}
