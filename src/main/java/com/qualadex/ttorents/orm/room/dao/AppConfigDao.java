/*
 * Abstract access to app_config rows keyed by Android id: update or observe the syncing flag,
 * fetch one config, count rows.
 */
package com.qualadex.ttorents.orm.room.dao;

import androidx.lifecycle.LiveData;

import com.qualadex.ttorents.orm.room.models.AppConfig;

public abstract class AppConfigDao extends BaseDao<AppConfig> {

  public abstract void setSyncStarted(String androidId, boolean isSyncing);

  public abstract AppConfig getAppConfig(String androidId);

  public abstract int getAndroidIdRowCount();

  public abstract LiveData<Boolean> getSyncBool(String androidId);

}
