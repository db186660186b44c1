package com.qualadex.ttorents.orm.room.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.qualadex.ttorents.orm.room.TorrentsDatabase;
import com.qualadex.ttorents.orm.room.dao.AppConfigDao;
import com.qualadex.ttorents.orm.room.models.AppConfig;

/**
 * Hands calls on to AppConfigDao. getSyncBool is LiveData; every other method blocks and runs on
 * the caller's thread, so it must not be called on the main thread.
 */
public class AppConfigRepository {

  private AppConfigDao appConfigDao;

  public AppConfigRepository(Application application) {
    TorrentsDatabase database = TorrentsDatabase.getInstance(application);
    appConfigDao = database.appConfigDao();
  }

  public LiveData<Boolean> getSyncBool(String androidId) {
    return appConfigDao.getSyncBool(androidId);
  }

  public int getAndroidIdRowCount() {
    return appConfigDao.getAndroidIdRowCount();
  }

  public AppConfig getAppConfig(String androidId) {
    return appConfigDao.getAppConfig(androidId);
  }

  public void insertAll(AppConfig... appConfigs) {
    appConfigDao.insertAll(appConfigs);
  }

  public void update(AppConfig appConfig) {
    appConfigDao.update(appConfig);
  }

  public void setSyncStarted(String androidId, boolean isSyncing) {
    appConfigDao.setSyncStarted(androidId, isSyncing);
  }
}
