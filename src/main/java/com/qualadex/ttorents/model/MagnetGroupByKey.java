/*
 * Holds a list of Magnet entries and takes its display data from the first entry: that entry's
 * image URL, and its key converted to title case as the movie name. The list is kept as the same
 * reference that was passed in. Parcelable support writes the list with writeTypedList and then
 * the two strings, and reads them back in that order, rebuilding each element through
 * Magnet.CREATOR.
 */
package com.qualadex.ttorents.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualadex.ttorents.utils.helper.TextHelper;

import java.util.ArrayList;

public class MagnetGroupByKey implements Parcelable {

  private ArrayList<Magnet> magnets;
  private String imageUrl;
  private String movieName;

  /**
   * If the list is empty or its first element is null, imageUrl and movieName stay null; a null
   * list throws on size(). Later entries never affect the image or the name.
   */
  public MagnetGroupByKey(ArrayList<Magnet> magnets) {
    this.magnets = magnets;

    if (magnets.size() > 0 && magnets.get(0) != null){
      if (magnets.get(0).getImageUrl() != null){
        this.imageUrl = magnets.get(0).getImageUrl();
      }
      this.movieName = TextHelper.toTitleCase(magnets.get(0).getKey());
    }
  }

  public ArrayList<Magnet> getMagnets() {
    return magnets;
  }

  public void setMagnets(ArrayList<Magnet> magnets) {
    this.magnets = magnets;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getMovieName() {
    return movieName;
  }

  public void setMovieName(String movieName) {
    this.movieName = movieName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.magnets);
    dest.writeString(this.imageUrl);
    dest.writeString(this.movieName);
  }

  protected MagnetGroupByKey(Parcel in) {
    // createTypedArrayList relies on Magnet.CREATOR to rebuild each element, and has to come first
    // because writeToParcel writes the list before the strings.
    this.magnets = in.createTypedArrayList(Magnet.CREATOR);
    this.imageUrl = in.readString();
    this.movieName = in.readString();
  }

  public static final Parcelable.Creator<MagnetGroupByKey> CREATOR = new Parcelable.Creator<MagnetGroupByKey>() {
    @Override
    public MagnetGroupByKey createFromParcel(Parcel source) {
      return new MagnetGroupByKey(source);
    }

    @Override
    public MagnetGroupByKey[] newArray(int size) {
      return new MagnetGroupByKey[size];
    }
  };
}
