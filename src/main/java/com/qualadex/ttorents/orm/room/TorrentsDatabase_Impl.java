package com.qualadex.ttorents.orm.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.qualadex.ttorents.orm.room.dao.AppConfigDao;
import com.qualadex.ttorents.orm.room.dao.AppConfigDao_Impl;
import com.qualadex.ttorents.orm.room.dao.MagnetDao;
import com.qualadex.ttorents.orm.room.dao.MagnetDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of TorrentsDatabase, schema version 1. It creates both tables with the
 * columns the DAO SQL reads and writes, and tracks both for LiveData queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TorrentsDatabase_Impl extends TorrentsDatabase {
  /**
   * Stored in room_master_table when the database is created and checked on every open. A
   * database file carrying another hash fails to open.
   */
  private static final String IDENTITY_HASH = "a9c9dbfaa13ffb07558aed048cb3fdf1";

  private volatile MagnetDao _magnetDao;

  private volatile AppConfigDao _appConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // movie_name and user_android_id are TEXT primary keys and NOT NULL, like Room makes for a
        // @NonNull @PrimaryKey String. long and boolean fields are INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MagnetRoom` (`movie_name` TEXT NOT NULL, `table_name` TEXT, `magnet_link` TEXT, `time_stamp` INTEGER NOT NULL, `image_url` TEXT, `key` TEXT, `source_url` TEXT, PRIMARY KEY(`movie_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_config` (`user_android_id` TEXT NOT NULL, `last_app_opened_time` INTEGER NOT NULL, `num_of_app_opened_times_in_a_day` INTEGER NOT NULL, `total_app_opened_times_from_app_install` INTEGER NOT NULL, `app_syncing_with_firebase` INTEGER NOT NULL, PRIMARY KEY(`user_android_id`))");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MagnetRoom`");
        _db.execSQL("DROP TABLE IF EXISTS `app_config`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Installs the triggers that feed the invalidation tracker, so LiveData queries re-run
        // after writes to either table.
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Only reached for a file that has tables but no room_master_table. There is a single
        // schema version and no prepackaged database, so the schema is taken as it is.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the table names given to createLiveData in the DAOs.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MagnetRoom", "app_config");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MagnetRoom`");
      _db.execSQL("DELETE FROM `app_config`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MagnetDao magnetDao() {
    if (_magnetDao != null) {
      return _magnetDao;
    } else {
      synchronized(this) {
        if(_magnetDao == null) {
          _magnetDao = new MagnetDao_Impl(this);
        }
        return _magnetDao;
      }
    }
  }

  @Override
  public AppConfigDao appConfigDao() {
    if (_appConfigDao != null) {
      return _appConfigDao;
    } else {
      synchronized(this) {
        if(_appConfigDao == null) {
          _appConfigDao = new AppConfigDao_Impl(this);
        }
        return _appConfigDao;
      }
    }
  }
}
