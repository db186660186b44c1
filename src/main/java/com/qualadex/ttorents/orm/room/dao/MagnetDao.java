/*
 * Abstract access to stored MagnetRoom rows, adding to the BaseDao write methods. It offers
 * lookups by table name, by key, by language group and by like words, a row count, a random
 * selection, and several LiveData lists. Two concrete helpers replace stored rows: each deletes
 * first and then calls insertAll with the new magnets.
 */
package com.qualadex.ttorents.orm.room.dao;

import androidx.lifecycle.LiveData;

import com.qualadex.ttorents.orm.room.models.MagnetRoom;

import java.util.List;

public abstract class MagnetDao extends BaseDao<MagnetRoom> {

  /**
   * Empties the whole table through nukeTable before inserting; with no magnets passed, the table
   * ends empty.
   */
  public void deleteOldAndInsertNewMagnets(MagnetRoom... magnets) {
    nukeTable();
    insertAll(magnets);
  }

  /**
   * Removes only the rows for tableName and then inserts. Deleting before inserting keeps the
   * newly inserted rows from being removed again.
   */
  public void deleteAllMagnetsByTableNameAndInsertNewMagnets(String tableName, MagnetRoom... magnets) {
    deleteMagnetByTableName(tableName);
    insertAll(magnets);
  }

  public abstract void nukeTable();

  public abstract LiveData<List<MagnetRoom>> getAllMoviesMagnetsByTableName(String tableName);

  public abstract void deleteMagnetByTableName(String tableName);

  public abstract void deleteMagnetByMovieNames(String...  movieNames);

  public abstract List<MagnetRoom> getAllMoviesMagnetsByKey(String key);

  public abstract List<MagnetRoom> getAllTamilOnlyMoviesMagnetsByKey(String key);

  public abstract List<MagnetRoom> getAllTamilDubbedMoviesMagnetsByKey(String key);

  // smart search
  public abstract List<MagnetRoom> getAllMoviesMagnetsByLikeWords(String likeWords);

  // LiveData for for Tamil Movies
  public abstract LiveData<List<MagnetRoom>> getTamilOnlyMoviesMagnetList();

  // LiveData for for Tamil Dubbed Movies
  public abstract LiveData<List<MagnetRoom>> getAllTamilDubbedMoviesMagnets();

  // LiveData for for Telugu Movies
  public abstract LiveData<List<MagnetRoom>> getAllTeluguMoviesMagnets();

  // LiveData for for Hindi Movies
  public abstract LiveData<List<MagnetRoom>> getAllHindiMoviesMagnets();

  // LiveData for for English Movies
  public abstract LiveData<List<MagnetRoom>> getAllEnglishMoviesMagnets();


  public abstract List<MagnetRoom> getAllTeluguMoviesMagnetsByKey(String key);

  public abstract List<MagnetRoom> getAllHindiMoviesMagnetsByKey(String key);

  public abstract List<MagnetRoom> getAllEnglishMoviesMagnetsByKey(String key);

  public abstract int getRowCount();

  public abstract List<MagnetRoom> getRandomMagnetsForInitialSmartSearchScreen();

}
