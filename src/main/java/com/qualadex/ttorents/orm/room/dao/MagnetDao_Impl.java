/*
 * Stores and reads MagnetRoom rows in one SQLite table through Room. The constructor builds
 * insert, replace, delete and update adapters plus two reusable delete statements, and each write
 * method runs its statement inside a database transaction. Reads come in two styles: the filtered
 * list queries return LiveData that Room re-runs whenever the MagnetRoom table changes, while the
 * by-key, search, random and count queries run once on the calling thread and return plain values.
 * Each list query turns cursor rows back into new MagnetRoom objects through their setters. Three
 * composite operations delegate to the superclass inside a single transaction.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qualadex.ttorents.orm.room.models.MagnetRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete MagnetDao bound to one RoomDatabase. All adapters and shared statements are created
 * once in the constructor and reused for the life of this instance.
 */
@SuppressWarnings("unchecked")
public final class MagnetDao_Impl extends MagnetDao {
  /**
   * Database that every method here runs against. It supplies transactions, compiled statements
   * and the invalidation tracker that drives the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Used for single inserts. On a constraint conflict the new row is dropped and the existing row
   * stays unchanged.
   */
  private final EntityInsertionAdapter<MagnetRoom> __insertionAdapterOfMagnetRoom;

  /**
   * Used by insertAll. On a conflict the existing row is deleted and replaced by the new one, so
   * re-inserting a conflicting row overwrites it instead of being skipped.
   */
  private final EntityInsertionAdapter<MagnetRoom> __insertionAdapterOfMagnetRoomOrReplace;

  /**
   * Deletes by movie_name only. Every other field of the MagnetRoom passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<MagnetRoom> __deletionAdapterOfMagnetRoom;

  /**
   * Rewrites all seven columns of the row whose movie_name equals the entity's movie_name.
   */
  private final EntityDeletionOrUpdateAdapter<MagnetRoom> __updateAdapterOfMagnetRoom;

  /**
   * Reusable statement that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Reusable statement that deletes the rows with a given table_name. Its single placeholder is
   * rebound on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMagnetByTableName;

  /**
   * Builds each adapter and shared statement against the same database, so they share its
   * connection and its transaction state.
   */
  public MagnetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // insertAndReturnId runs this statement once for one entity and reports the resulting rowid.
    this.__insertionAdapterOfMagnetRoom = new EntityInsertionAdapter<MagnetRoom>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the placeholder numbers used by bind: 1 movie_name, 2
        // table_name, 3 magnet_link, 4 time_stamp, 5 image_url, 6 key, 7 source_url.
        return "INSERT OR IGNORE INTO `MagnetRoom` (`movie_name`,`table_name`,`magnet_link`,`time_stamp`,`image_url`,`key`,`source_url`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MagnetRoom value) {
        // Each nullable String is bound as SQL NULL rather than passed to bindString, because the
        // Android statement API rejects a null string argument.
        if (value.getMovieName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieName());
        }
        if (value.getTableName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTableName());
        }
        if (value.getMagnetLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMagnetLink());
        }
        // time_stamp is a primitive long, so it is always bound directly and needs no null check.
        stmt.bindLong(4, value.getTimeStamp());
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKey());
        }
        if (value.getSourceUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSourceUrl());
        }
      }
    };
    // insert(array) binds and executes this one compiled statement once per element, instead of
    // compiling a new statement per row.
    this.__insertionAdapterOfMagnetRoomOrReplace = new EntityInsertionAdapter<MagnetRoom>(__db) {
      @Override
      public String createQuery() {
        // Same column list and bind order as the ignore adapter; only the conflict clause differs.
        // Both bind bodies have to change together whenever a column is added or reordered.
        return "INSERT OR REPLACE INTO `MagnetRoom` (`movie_name`,`table_name`,`magnet_link`,`time_stamp`,`image_url`,`key`,`source_url`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MagnetRoom value) {
        if (value.getMovieName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieName());
        }
        if (value.getTableName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTableName());
        }
        if (value.getMagnetLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMagnetLink());
        }
        stmt.bindLong(4, value.getTimeStamp());
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKey());
        }
        if (value.getSourceUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSourceUrl());
        }
      }
    };
    // handle binds one entity, runs the DELETE and returns how many rows it removed.
    this.__deletionAdapterOfMagnetRoom = new EntityDeletionOrUpdateAdapter<MagnetRoom>(__db) {
      @Override
      public String createQuery() {
        // A MagnetRoom with a null movie_name binds NULL here. In SQL, NULL = NULL is not true, so
        // such a call deletes nothing.
        return "DELETE FROM `MagnetRoom` WHERE `movie_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MagnetRoom value) {
        if (value.getMovieName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieName());
        }
      }
    };
    // Shares EntityDeletionOrUpdateAdapter with the delete adapter because both bind one entity
    // and return an affected-row count.
    this.__updateAdapterOfMagnetRoom = new EntityDeletionOrUpdateAdapter<MagnetRoom>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 carry the new values and placeholder 8 carries the WHERE match. Both
        // movie_name values come from the same entity, so this update cannot rename a row. OR
        // ABORT makes a constraint violation fail the statement and undo its changes.
        return "UPDATE OR ABORT `MagnetRoom` SET `movie_name` = ?,`table_name` = ?,`magnet_link` = ?,`time_stamp` = ?,`image_url` = ?,`key` = ?,`source_url` = ? WHERE `movie_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MagnetRoom value) {
        if (value.getMovieName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieName());
        }
        if (value.getTableName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTableName());
        }
        if (value.getMagnetLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMagnetLink());
        }
        stmt.bindLong(4, value.getTimeStamp());
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKey());
        }
        if (value.getSourceUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSourceUrl());
        }
        // Binds movie_name a second time for the WHERE clause. A null name matches no row, so the
        // update then changes nothing and raises no error.
        if (value.getMovieName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMovieName());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no placeholders, so the acquired statement can run without any binding.
        final String _query = "DELETE FROM MagnetRoom";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMagnetByTableName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // table_name is the only parameter; deleteMagnetByTableName binds it before each run.
        final String _query = "DELETE FROM MagnetRoom WHERE table_name = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one row in its own transaction and returns the new rowid. With INSERT OR IGNORE, a
   * conflicting row is skipped and the returned id is -1.
   */
  @Override
  public long insert(final MagnetRoom magnetRoom) {
    // Fails fast when this blocking call is made from inside a suspending transaction, instead of
    // running it on the wrong connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMagnetRoom.insertAndReturnId(magnetRoom);
      // Success is marked before the finally block, so endTransaction commits. If the insert
      // throws, this line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all given rows with OR REPLACE in one transaction. Either every row is written, or
   * after an exception none is; an empty array commits an empty transaction.
   */
  @Override
  public void insertAll(final MagnetRoom... magnetRooms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMagnetRoomOrReplace.insert(magnetRooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The number of deleted rows that handle returns is discarded here.
   */
  @Override
  public void delete(final MagnetRoom magnetRoom) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds only movie_name. Two MagnetRoom objects that share a name but differ in
      // every other field therefore delete the same row.
      __deletionAdapterOfMagnetRoom.handle(magnetRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The affected-row count from handle is dropped. A MagnetRoom whose movie_name is not stored
   * updates nothing and raises no error.
   */
  @Override
  public void update(final MagnetRoom magnetRoom) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMagnetRoom.handle(magnetRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass body as one transaction. Android nests transactions, so any adapter calls
   * it makes join this outer one, and a failure in any step rolls all of them back.
   */
  @Override
  public void upsert(final MagnetRoom magnetRoom) {
    __db.beginTransaction();
    try {
      // This override keeps the same signature, so callers reach the superclass logic only through
      // this transactional wrapper.
      super.upsert(magnetRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass body with the same array in one transaction. An exception part-way
   * through leaves the table as it was before the call.
   */
  @Override
  public void deleteOldAndInsertNewMagnets(final MagnetRoom... magnetRooms) {
    __db.beginTransaction();
    try {
      super.deleteOldAndInsertNewMagnets(magnetRooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Passes tableName and the rows to the superclass unchanged, inside a single transaction.
   */
  @Override
  public void deleteAllMagnetsByTableNameAndInsertNewMagnets(final String tableName,
      final MagnetRoom... magnetRooms) {
    __db.beginTransaction();
    try {
      // If the superclass body throws, setTransactionSuccessful is skipped and all of its deletes
      // and inserts are rolled back together.
      super.deleteAllMagnetsByTableNameAndInsertNewMagnets(tableName, magnetRooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all rows in one statement and one transaction.
   */
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released in finally after
    // it ends, so the pooled instance goes back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the deleted row count, which is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow endTransaction; releasing first would let another caller take and
      // rebind the statement while it is still in use.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose table_name equals the argument, reusing the shared statement.
   */
  @Override
  public void deleteMagnetByTableName(final String tableName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMagnetByTableName.acquire();
    // tableName is bound before the transaction opens. A null value binds NULL, and table_name =
    // NULL matches no row, so nothing is deleted.
    if (tableName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, tableName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to its pool so the next call can reuse it with a new binding.
      __preparedStmtOfDeleteMagnetByTableName.release(_stmt);
    }
  }

  /**
   * Returns up to 100 rows for one table_name, newest first, with at most one row per distinct
   * key. Example: three rows sharing key k with timestamps 10, 20 and 30 collapse into one result
   * row, and SQLite picks which of the three supplies the other columns.
   */
  @Override
  public LiveData<List<MagnetRoom>> getAllMoviesMagnetsByTableName(String table_name) {
    // Clause order matters: WHERE filters by table_name, GROUP BY collapses by key, ORDER BY sorts
    // the groups that remain, and LIMIT keeps the first 100.
    final String _sql = "SELECT *FROM `MagnetRoom` where table_name = ? group by `key` order by time_stamp desc LIMIT 100";
    // The query object is acquired and bound once, then reused by every re-run of the callable
    // below. Its binding stays fixed for the life of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (table_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, table_name);
    }
    // While the LiveData is observed, Room re-runs call() on a background executor whenever the
    // MagnetRoom table is reported changed. The false argument means each run is a plain query,
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MagnetRoom"}, false, new Callable<List<MagnetRoom>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MagnetRoom> call() throws Exception {
        // false for maybeCopy reads straight from the database cursor; null means no cancellation
        // signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run. A missing column throws
          // IllegalArgumentException instead of silently reading the wrong field.
          final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
          final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
          final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
          // getCount only presizes the list; the loop below decides what it actually holds.
          final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MagnetRoom _item;
            _item = new MagnetRoom();
            final String _tmpMovieName;
            // getString yields null for a SQL NULL, so null text fields keep their null value when
            // read back.
            _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
            _item.setMovieName(_tmpMovieName);
            final String _tmpTableName;
            _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
            _item.setTableName(_tmpTableName);
            final String _tmpMagnetLink;
            _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
            _item.setMagnetLink(_tmpMagnetLink);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.setTimeStamp(_tmpTimeStamp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
            final String _tmpSourceUrl;
            _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
            _item.setSourceUrl(_tmpSourceUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when the mapping throws.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Matches names that contain 'Tamil +' or 'dubbed'. SQLite LIKE ignores ASCII case by default,
   * so 'Dubbed' matches too, and '+' is an ordinary character in a LIKE pattern. Results are
   * grouped by key, sorted newest first and capped at 100.
   */
  @Override
  public LiveData<List<MagnetRoom>> getAllTamilDubbedMoviesMagnets() {
    final String _sql = "SELECT *FROM `MagnetRoom` where movie_name LIKE '%Tamil +%' OR movie_name LIKE '%dubbed%'group by `key` order by time_stamp desc LIMIT 100";
    // Zero bind arguments, because every filter value is written as a literal in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MagnetRoom"}, false, new Callable<List<MagnetRoom>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MagnetRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
          final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
          final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
          // A new list is built on every run, so observers get a fresh list object with each
          // emission and no list is shared between emissions.
          final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MagnetRoom _item;
            _item = new MagnetRoom();
            final String _tmpMovieName;
            _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
            _item.setMovieName(_tmpMovieName);
            final String _tmpTableName;
            _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
            _item.setTableName(_tmpTableName);
            final String _tmpMagnetLink;
            _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
            _item.setMagnetLink(_tmpMagnetLink);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.setTimeStamp(_tmpTimeStamp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
            final String _tmpSourceUrl;
            _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
            _item.setSourceUrl(_tmpSourceUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * '%Eng%' is a substring test. A name such as 'Film [Tamil + Eng]' shows up here and also in the
   * Tamil-dubbed list, and any word containing eng in any ASCII case matches as well.
   */
  @Override
  public LiveData<List<MagnetRoom>> getAllEnglishMoviesMagnets() {
    final String _sql = "SELECT *FROM `MagnetRoom` where movie_name LIKE '%Eng%' group by `key` order by time_stamp desc LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the MagnetRoom table, so writes from this class's methods, including nukeTable,
    // trigger a fresh query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MagnetRoom"}, false, new Callable<List<MagnetRoom>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MagnetRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
          final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
          final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
          final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MagnetRoom _item;
            _item = new MagnetRoom();
            final String _tmpMovieName;
            _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
            _item.setMovieName(_tmpMovieName);
            final String _tmpTableName;
            _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
            _item.setTableName(_tmpTableName);
            final String _tmpMagnetLink;
            _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
            _item.setMagnetLink(_tmpMagnetLink);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.setTimeStamp(_tmpTimeStamp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
            final String _tmpSourceUrl;
            _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
            _item.setSourceUrl(_tmpSourceUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Same grouping, order and limit as the other language lists, filtered on a case-insensitive
   * 'Hindi' substring in movie_name.
   */
  @Override
  public LiveData<List<MagnetRoom>> getAllHindiMoviesMagnets() {
    final String _sql = "SELECT *FROM `MagnetRoom` where movie_name LIKE '%Hindi%' group by `key` order by time_stamp desc LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MagnetRoom"}, false, new Callable<List<MagnetRoom>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MagnetRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
          final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
          final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
          final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MagnetRoom _item;
            _item = new MagnetRoom();
            final String _tmpMovieName;
            _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
            _item.setMovieName(_tmpMovieName);
            final String _tmpTableName;
            _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
            _item.setTableName(_tmpTableName);
            final String _tmpMagnetLink;
            _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
            _item.setMagnetLink(_tmpMagnetLink);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.setTimeStamp(_tmpTimeStamp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
            final String _tmpSourceUrl;
            _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
            _item.setSourceUrl(_tmpSourceUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Same shape as the Hindi list with 'Telugu' as the substring. A name that contains both words
   * appears in both lists.
   */
  @Override
  public LiveData<List<MagnetRoom>> getAllTeluguMoviesMagnets() {
    final String _sql = "SELECT *FROM `MagnetRoom` where movie_name LIKE '%Telugu%' group by `key` order by time_stamp desc LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MagnetRoom"}, false, new Callable<List<MagnetRoom>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MagnetRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
          final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
          final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
          final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MagnetRoom _item;
            _item = new MagnetRoom();
            final String _tmpMovieName;
            _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
            _item.setMovieName(_tmpMovieName);
            final String _tmpTableName;
            _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
            _item.setTableName(_tmpTableName);
            final String _tmpMagnetLink;
            _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
            _item.setMagnetLink(_tmpMagnetLink);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.setTimeStamp(_tmpTimeStamp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
            final String _tmpSourceUrl;
            _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
            _item.setSourceUrl(_tmpSourceUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Keeps rows whose name contains none of the six excluded words, ignoring ASCII case. Example:
   * 'Film Tamil' passes, while 'Film Tamil + Hindi' is dropped by the Hindi test.
   */
  @Override
  public LiveData<List<MagnetRoom>> getTamilOnlyMoviesMagnetList() {
    // A row whose movie_name is NULL is also dropped, because NOT LIKE on NULL gives NULL rather
    // than true.
    final String _sql = "SELECT *FROM `MagnetRoom` where movie_name NOT LIKE '%kannada%' and movie_name NOT LIKE '%dubbed%' and movie_name NOT LIKE '%Eng%' and movie_name NOT LIKE '%Hindi%' and movie_name NOT LIKE '%Telugu%' and movie_name NOT LIKE '%Malayalam%' group by `key` order by time_stamp desc LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MagnetRoom"}, false, new Callable<List<MagnetRoom>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MagnetRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
          final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
          final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
          final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MagnetRoom _item;
            _item = new MagnetRoom();
            final String _tmpMovieName;
            _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
            _item.setMovieName(_tmpMovieName);
            final String _tmpTableName;
            _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
            _item.setTableName(_tmpTableName);
            final String _tmpMagnetLink;
            _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
            _item.setMagnetLink(_tmpMagnetLink);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.setTimeStamp(_tmpTimeStamp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
            final String _tmpSourceUrl;
            _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
            _item.setSourceUrl(_tmpSourceUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Runs synchronously on the calling thread and returns up to 100 rows with exactly this key,
   * newest first, with no grouping. A null key binds NULL, matches nothing and gives an empty
   * list.
   */
  @Override
  public List<MagnetRoom> getAllMoviesMagnetsByKey(String key) {
    final String _sql = "SELECT *FROM `MagnetRoom` where `key`=? order by time_stamp desc LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The check comes after binding but before any database access, so a wrong calling context
    // fails before anything is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
      final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
      final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MagnetRoom _item;
        _item = new MagnetRoom();
        final String _tmpMovieName;
        _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
        _item.setMovieName(_tmpMovieName);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        _item.setTableName(_tmpTableName);
        final String _tmpMagnetLink;
        _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
        _item.setMagnetLink(_tmpMagnetLink);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpSourceUrl;
        _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.setSourceUrl(_tmpSourceUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed here. Unlike the LiveData methods, nothing
      // reuses this query after the call returns, so it can be released right away.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same exclusion words as getTamilOnlyMoviesMagnetList, but limited to one key and not grouped,
   * so several rows with that key can come back.
   */
  @Override
  public List<MagnetRoom> getAllTamilOnlyMoviesMagnetsByKey(String key) {
    final String _sql = "SELECT *FROM `MagnetRoom` where `key`=? and movie_name NOT LIKE '%kannada%' and movie_name NOT LIKE '%dubbed%' and movie_name NOT LIKE '%Eng%' and movie_name NOT LIKE '%Hindi%' and movie_name NOT LIKE '%Telugu%' and movie_name NOT LIKE '%Malayalam%'order by time_stamp desc LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
      final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
      // Results are not grouped here, so the list may hold several rows for the single key, each
      // as its own MagnetRoom.
      final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MagnetRoom _item;
        _item = new MagnetRoom();
        final String _tmpMovieName;
        _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
        _item.setMovieName(_tmpMovieName);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        _item.setTableName(_tmpTableName);
        final String _tmpMagnetLink;
        _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
        _item.setMagnetLink(_tmpMagnetLink);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpSourceUrl;
        _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.setSourceUrl(_tmpSourceUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with this key whose name contains 'Tamil +' or 'dubbed', newest first, up to 100.
   */
  @Override
  public List<MagnetRoom> getAllTamilDubbedMoviesMagnetsByKey(String key) {
    // Parentheses keep each key test with its own LIKE, so a row is admitted only when it has the
    // key and matches at least one of the two name patterns.
    final String _sql = "SELECT *FROM `MagnetRoom` where (`key`=? and movie_name LIKE '%Tamil +%') OR (`key`=? and movie_name LIKE '%dubbed%' )order by time_stamp desc LIMIT 100";
    // The key appears in both OR branches, so two placeholders are allocated. Example: key 'abc'
    // is bound at index 1 and again at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The second placeholder gets the same key. SQLite treats an unbound placeholder as NULL,
    // which would make the second branch match nothing.
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
      final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
      final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MagnetRoom _item;
        _item = new MagnetRoom();
        final String _tmpMovieName;
        _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
        _item.setMovieName(_tmpMovieName);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        _item.setTableName(_tmpTableName);
        final String _tmpMagnetLink;
        _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
        _item.setMagnetLink(_tmpMagnetLink);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpSourceUrl;
        _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.setSourceUrl(_tmpSourceUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows with this key and a case-insensitive 'Eng' substring in the name, newest first, up to
   * 100, with no grouping.
   */
  @Override
  public List<MagnetRoom> getAllEnglishMoviesMagnetsByKey(String key) {
    final String _sql = "SELECT *FROM `MagnetRoom` where `key`=? and  movie_name LIKE '%Eng%' order by time_stamp desc LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
      final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
      final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MagnetRoom _item;
        _item = new MagnetRoom();
        final String _tmpMovieName;
        _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
        _item.setMovieName(_tmpMovieName);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        _item.setTableName(_tmpTableName);
        final String _tmpMagnetLink;
        _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
        _item.setMagnetLink(_tmpMagnetLink);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpSourceUrl;
        _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.setSourceUrl(_tmpSourceUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as the English by-key query with 'Hindi' as the substring.
   */
  @Override
  public List<MagnetRoom> getAllHindiMoviesMagnetsByKey(String key) {
    final String _sql = "SELECT *FROM `MagnetRoom` where `key`=? and movie_name LIKE '%Hindi%' order by time_stamp desc LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
      final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
      final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MagnetRoom _item;
        _item = new MagnetRoom();
        final String _tmpMovieName;
        _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
        _item.setMovieName(_tmpMovieName);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        _item.setTableName(_tmpTableName);
        final String _tmpMagnetLink;
        _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
        _item.setMagnetLink(_tmpMagnetLink);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpSourceUrl;
        _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.setSourceUrl(_tmpSourceUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as the English by-key query with 'Telugu' as the substring.
   */
  @Override
  public List<MagnetRoom> getAllTeluguMoviesMagnetsByKey(String key) {
    final String _sql = "SELECT *FROM `MagnetRoom` where `key`=? and movie_name LIKE '%Telugu%' order by time_stamp desc LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
      final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
      final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MagnetRoom _item;
        _item = new MagnetRoom();
        final String _tmpMovieName;
        _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
        _item.setMovieName(_tmpMovieName);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        _item.setTableName(_tmpTableName);
        final String _tmpMagnetLink;
        _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
        _item.setMagnetLink(_tmpMagnetLink);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpSourceUrl;
        _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.setSourceUrl(_tmpSourceUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Substring search over key. The expression '%' || ? || '%' wraps the argument in wildcards
   * inside SQL, so binding 'bat' matches keys such as 'batman' or 'acrobat'.
   */
  @Override
  public List<MagnetRoom> getAllMoviesMagnetsByLikeWords(String key) {
    // There is no ESCAPE clause, so % or _ inside the argument act as wildcards. A null argument
    // makes the whole pattern NULL, and no rows come back.
    final String _sql = "SELECT * FROM `MagnetRoom` where `key` LIKE '%' || ? || '%' order by time_stamp desc LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
      final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
      final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MagnetRoom _item;
        _item = new MagnetRoom();
        final String _tmpMovieName;
        _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
        _item.setMovieName(_tmpMovieName);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        _item.setTableName(_tmpTableName);
        final String _tmpMagnetLink;
        _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
        _item.setMagnetLink(_tmpMagnetLink);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpSourceUrl;
        _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.setSourceUrl(_tmpSourceUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to five rows in random order, or fewer when the table holds fewer. Each call draws
   * a new order, so the same rows may still come back on consecutive calls.
   */
  @Override
  public List<MagnetRoom> getRandomMagnetsForInitialSmartSearchScreen() {
    final String _sql = "SELECT * FROM `MagnetRoom` ORDER BY RANDOM() LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
      final int _cursorIndexOfMagnetLink = CursorUtil.getColumnIndexOrThrow(_cursor, "magnet_link");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
      // At most five elements, so the presized list stays small whatever the table size.
      final List<MagnetRoom> _result = new ArrayList<MagnetRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MagnetRoom _item;
        _item = new MagnetRoom();
        final String _tmpMovieName;
        _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
        _item.setMovieName(_tmpMovieName);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        _item.setTableName(_tmpTableName);
        final String _tmpMagnetLink;
        _tmpMagnetLink = _cursor.getString(_cursorIndexOfMagnetLink);
        _item.setMagnetLink(_tmpMagnetLink);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpSourceUrl;
        _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.setSourceUrl(_tmpSourceUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * COUNT(movie_name) skips NULL names. Example: three rows, one of them with a NULL movie_name,
   * give 2.
   */
  @Override
  public int getRowCount() {
    final String _sql = "SELECT COUNT(movie_name) FROM MagnetRoom";
    // No parameters, so the pooled query needs no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query returns one row; the fallback to 0 covers a cursor with no row at all.
      if(_cursor.moveToFirst()) {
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

  /**
   * Builds the IN list at call time with one placeholder per argument. The SQL text depends on the
   * array length, so it is compiled anew on each call rather than taken from a pool. Example:
   * three names give 'IN(?,?,?)', bound at indexes 1, 2 and 3.
   */
  @Override
  public void deleteMagnetByMovieNames(String... movieNames) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM MagnetRoom WHERE movie_name IN(");
    // movieNames is dereferenced here, so a null array throws NullPointerException. An empty array
    // gives 'IN()', which SQLite accepts and which matches no row.
    final int _inputSize = movieNames.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement prepares this call's SQL on the database connection.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : movieNames) {
      // A null element binds NULL. movie_name IN (NULL) never matches, so that element deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // Placeholder numbering starts at 1, and the index moves forward once per element so each
      // name lands on its own placeholder.
      _argIndex ++;
    }
    // Only execution runs inside the transaction; the SQL is built and bound before the
    // transaction opens.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
