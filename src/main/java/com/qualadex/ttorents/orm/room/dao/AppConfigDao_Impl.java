/*
 * Implements AppConfigDao and the BaseDao write methods on a RoomDatabase, using the app_config
 * table whose key column is user_android_id. Inserts, deletes and updates use adapters built once
 * in the constructor and each runs inside its own transaction. Reads bind the id, run the query
 * through DBUtil and copy the cursor columns onto an AppConfig. The syncing flag is stored as 1 or
 * 0 and read back with a non-zero test. getSyncBool is the only method that returns LiveData; its
 * query runs again whenever the invalidation tracker reports a change to app_config.
 */
package com.qualadex.ttorents.orm.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qualadex.ttorents.orm.room.models.AppConfig;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppConfigDao_Impl extends AppConfigDao {
  private final RoomDatabase __db;

  // Used by insert: INSERT OR IGNORE leaves an existing row with the same id untouched, and
  // insertAndReturnId then returns -1, which BaseDao.upsert uses to switch to update.
  private final EntityInsertionAdapter<AppConfig> __insertionAdapterOfAppConfig;

  // Used by insertAll: INSERT OR REPLACE overwrites any row that has the same id with the new
  // values.
  private final EntityInsertionAdapter<AppConfig> __insertionAdapterOfAppConfig_1;

  // Deletes by id only; the other fields of the passed AppConfig play no part in matching.
  private final EntityDeletionOrUpdateAdapter<AppConfig> __deletionAdapterOfAppConfig;

  // Binds the id twice, as the new key value at position 1 and as the WHERE match at position 6,
  // so the matched row keeps its own id.
  private final EntityDeletionOrUpdateAdapter<AppConfig> __updateAdapterOfAppConfig;

  // One compiled UPDATE that setSyncStarted acquires, binds and releases on each call.
  private final SharedSQLiteStatement __preparedStmtOfSetSyncStarted;

  public AppConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppConfig = new EntityInsertionAdapter<AppConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `app_config` (`user_android_id`,`last_app_opened_time`,`num_of_app_opened_times_in_a_day`,`total_app_opened_times_from_app_install`,`app_syncing_with_firebase`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfig value) {
        // A null id is bound as SQL NULL instead of a string.
        if (value.getUserAndroidId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserAndroidId());
        }
        stmt.bindLong(2, value.getLastAppOpenedTime());
        stmt.bindLong(3, value.getNumOfAppOpenedTimesInADay());
        stmt.bindLong(4, value.getTotalAppOpenedTimesFromAppInstall());
        final int _tmp;
        // The flag is stored as an integer, true as 1 and false as 0; getAppConfig turns it back
        // with a non-zero test.
        _tmp = value.isAppSyncingWithFirebase() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfAppConfig_1 = new EntityInsertionAdapter<AppConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_config` (`user_android_id`,`last_app_opened_time`,`num_of_app_opened_times_in_a_day`,`total_app_opened_times_from_app_install`,`app_syncing_with_firebase`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfig value) {
        if (value.getUserAndroidId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserAndroidId());
        }
        stmt.bindLong(2, value.getLastAppOpenedTime());
        stmt.bindLong(3, value.getNumOfAppOpenedTimesInADay());
        stmt.bindLong(4, value.getTotalAppOpenedTimesFromAppInstall());
        final int _tmp;
        _tmp = value.isAppSyncingWithFirebase() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfAppConfig = new EntityDeletionOrUpdateAdapter<AppConfig>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_config` WHERE `user_android_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfig value) {
        if (value.getUserAndroidId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserAndroidId());
        }
      }
    };
    this.__updateAdapterOfAppConfig = new EntityDeletionOrUpdateAdapter<AppConfig>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `app_config` SET `user_android_id` = ?,`last_app_opened_time` = ?,`num_of_app_opened_times_in_a_day` = ?,`total_app_opened_times_from_app_install` = ?,`app_syncing_with_firebase` = ? WHERE `user_android_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfig value) {
        if (value.getUserAndroidId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserAndroidId());
        }
        stmt.bindLong(2, value.getLastAppOpenedTime());
        stmt.bindLong(3, value.getNumOfAppOpenedTimesInADay());
        stmt.bindLong(4, value.getTotalAppOpenedTimesFromAppInstall());
        final int _tmp;
        _tmp = value.isAppSyncingWithFirebase() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Position 6 is the WHERE key, so the update touches only the row whose id equals the
        // object's own id.
        if (value.getUserAndroidId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserAndroidId());
        }
      }
    };
    this.__preparedStmtOfSetSyncStarted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE app_config SET app_syncing_with_firebase=? WHERE user_android_id = ?";
        return _query;
      }
    };
  }

  // Returns the new row id, or -1 when a row with this id already existed and the IGNORE clause
  // skipped the insert.
  @Override
  public long insert(final AppConfig magnet) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAppConfig.insertAndReturnId(magnet);
      // The transaction is marked successful only if the insert did not throw; otherwise
      // endTransaction in finally rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final AppConfig... magnets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are written in one transaction, so an exception on any item rolls back the whole
      // batch.
      __insertionAdapterOfAppConfig_1.insert(magnets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AppConfig magnet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is discarded; an id with no row deletes
      // nothing without error.
      __deletionAdapterOfAppConfig.handle(magnet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AppConfig magnet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id with no stored row matches nothing and changes nothing; OR ABORT makes a constraint
      // conflict fail the statement, and the exception leaves the transaction unmarked so it rolls
      // back.
      __updateAdapterOfAppConfig.handle(magnet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps BaseDao.upsert in one outer transaction, so the insert attempt and a possible follow-up
  // update commit or roll back together, with their own transactions nested inside it.
  @Override
  public void upsert(final AppConfig obj) {
    __db.beginTransaction();
    try {
      AppConfigDao_Impl.super.upsert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the syncing flag only on the row with this id; with no such row, zero rows change and no
  // row is created.
  @Override
  public void setSyncStarted(final String androidId, final boolean isSyncing) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncStarted.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Example: isSyncing true binds 1 and false binds 0 to the first placeholder.
    _tmp = isSyncing ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (androidId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, androidId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends so that the next call can reuse it.
      __preparedStmtOfSetSyncStarted.release(_stmt);
    }
  }

  // Returns null when no row has this id; otherwise only the first row is mapped onto a new
  // AppConfig.
  @Override
  public AppConfig getAppConfig(final String androidId) {
    final String _sql = "SELECT * FROM app_config WHERE user_android_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (androidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the named column is missing from the result, rather than reading a
      // wrong index later.
      final int _cursorIndexOfUserAndroidId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_android_id");
      final int _cursorIndexOfLastAppOpenedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_app_opened_time");
      final int _cursorIndexOfNumOfAppOpenedTimesInADay = CursorUtil.getColumnIndexOrThrow(_cursor, "num_of_app_opened_times_in_a_day");
      final int _cursorIndexOfTotalAppOpenedTimesFromAppInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "total_app_opened_times_from_app_install");
      final int _cursorIndexOfIsAppSyncingWithFirebase = CursorUtil.getColumnIndexOrThrow(_cursor, "app_syncing_with_firebase");
      final AppConfig _result;
      if(_cursor.moveToFirst()) {
        _result = new AppConfig();
        final String _tmpUserAndroidId;
        _tmpUserAndroidId = _cursor.getString(_cursorIndexOfUserAndroidId);
        _result.setUserAndroidId(_tmpUserAndroidId);
        final long _tmpLastAppOpenedTime;
        _tmpLastAppOpenedTime = _cursor.getLong(_cursorIndexOfLastAppOpenedTime);
        _result.setLastAppOpenedTime(_tmpLastAppOpenedTime);
        final long _tmpNumOfAppOpenedTimesInADay;
        _tmpNumOfAppOpenedTimesInADay = _cursor.getLong(_cursorIndexOfNumOfAppOpenedTimesInADay);
        _result.setNumOfAppOpenedTimesInADay(_tmpNumOfAppOpenedTimesInADay);
        final long _tmpTotalAppOpenedTimesFromAppInstall;
        _tmpTotalAppOpenedTimesFromAppInstall = _cursor.getLong(_cursorIndexOfTotalAppOpenedTimesFromAppInstall);
        _result.setTotalAppOpenedTimesFromAppInstall(_tmpTotalAppOpenedTimesFromAppInstall);
        final boolean _tmpIsAppSyncingWithFirebase;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAppSyncingWithFirebase);
        // Example: a stored 1 gives true and a stored 0 gives false; any non-zero value counts as
        // true.
        _tmpIsAppSyncingWithFirebase = _tmp != 0;
        _result.setAppSyncingWithFirebase(_tmpIsAppSyncingWithFirebase);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT over user_android_id counts only rows with a non-null id; an empty table yields 0.
  @Override
  public int getAndroidIdRowCount() {
    final String _sql = "SELECT COUNT(user_android_id) FROM app_config";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The query does not run when this is called; the returned LiveData runs the Callable when
  // observed and again after each change to app_config.
  @Override
  public LiveData<Boolean> getSyncBool(final String androidId) {
    final String _sql = "SELECT app_syncing_with_firebase FROM app_config WHERE user_android_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (androidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidId);
    }
    // The single-element table array is what ties invalidation to app_config; changes to other
    // tables never re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"app_config"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The column is read as a nullable Integer, so a NULL stored value reaches observers
            // as null instead of false.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            // No matching row also gives null, so observers see null both for a missing row and
            // for a NULL value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is kept for repeated runs of the query and released only when this
      // Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
