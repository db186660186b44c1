/*
 * Room maps each private field through its getter and setter to the column named in its
 * ColumnInfo, and those names must equal the ones the CREATE TABLE statement for app_config uses.
 */
package com.qualadex.ttorents.orm.room.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * This device's row of app_config: app-open counters and the flag that is true while a sync with
 * Firebase runs.
 */
@Entity(tableName = "app_config")
public class AppConfig {

  /**
   * A non-null String primary key gives one row per Android id; inserting a row whose id is null
   * fails on the NOT NULL column.
   */
  @PrimaryKey
  @NonNull
  @ColumnInfo(name = "user_android_id")
  private String userAndroidId;

  @ColumnInfo(name = "last_app_opened_time")
  private long lastAppOpenedTime;

  /**
   * The counters are long to fit the INTEGER columns and start at 0 in a new instance; nothing
   * here increments or resets them.
   */
  @ColumnInfo(name = "num_of_app_opened_times_in_a_day")
  private long numOfAppOpenedTimesInADay;

  @ColumnInfo(name = "total_app_opened_times_from_app_install")
  private long totalAppOpenedTimesFromAppInstall;

  // Stored as 1 or 0.
  @ColumnInfo(name = "app_syncing_with_firebase")
  private boolean appSyncingWithFirebase;

  /**
   * Room builds each row with this constructor and then fills it through the setters.
   */
  public AppConfig() {
  }

  @NonNull
  public String getUserAndroidId() {
    return userAndroidId;
  }

  public void setUserAndroidId(@NonNull String userAndroidId) {
    this.userAndroidId = userAndroidId;
  }

  public long getLastAppOpenedTime() {
    return lastAppOpenedTime;
  }

  public void setLastAppOpenedTime(long lastAppOpenedTime) {
    this.lastAppOpenedTime = lastAppOpenedTime;
  }

  public long getNumOfAppOpenedTimesInADay() {
    return numOfAppOpenedTimesInADay;
  }

  public void setNumOfAppOpenedTimesInADay(long numOfAppOpenedTimesInADay) {
    this.numOfAppOpenedTimesInADay = numOfAppOpenedTimesInADay;
  }

  public long getTotalAppOpenedTimesFromAppInstall() {
    return totalAppOpenedTimesFromAppInstall;
  }

  public void setTotalAppOpenedTimesFromAppInstall(long totalAppOpenedTimesFromAppInstall) {
    this.totalAppOpenedTimesFromAppInstall = totalAppOpenedTimesFromAppInstall;
  }

  public boolean isAppSyncingWithFirebase() {
    return appSyncingWithFirebase;
  }

  public void setAppSyncingWithFirebase(boolean appSyncingWithFirebase) {
    this.appSyncingWithFirebase = appSyncingWithFirebase;
  }
}
