package com.qualadex.ttorents.orm.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.qualadex.ttorents.orm.room.dao.AppConfigDao;
import com.qualadex.ttorents.orm.room.dao.MagnetDao;
import com.qualadex.ttorents.orm.room.models.AppConfig;
import com.qualadex.ttorents.orm.room.models.MagnetRoom;

/**
 * The local cache of synced magnets and this device's app config. Room.databaseBuilder loads
 * TorrentsDatabase_Impl from this package by name.
 */
@Database(entities = {MagnetRoom.class, AppConfig.class}, version = 1, exportSchema = false)
public abstract class TorrentsDatabase extends RoomDatabase {

  private static final String DATABASE_NAME = "torrents_database";

  private static TorrentsDatabase INSTANCE;

  public abstract MagnetDao magnetDao();

  public abstract AppConfigDao appConfigDao();

  /**
   * One instance per process, built on first use with the application context. Queries are not
   * allowed on the main thread, so callers run them on a worker thread or through LiveData.
   */
  public static synchronized TorrentsDatabase getInstance(Context context) {
    if (INSTANCE == null) {
      INSTANCE = Room.databaseBuilder(context.getApplicationContext(), TorrentsDatabase.class, DATABASE_NAME)
          .build();
    }
    return INSTANCE;
  }
}
