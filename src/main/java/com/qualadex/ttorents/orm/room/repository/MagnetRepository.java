/*
 * Every instance gets its DAO from the single TorrentsDatabase, so all repositories in a process
 * share one database; the methods add no logic, so filtering, ordering and conflict handling come
 * only from MagnetDao's queries.
 */
package com.qualadex.ttorents.orm.room.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.qualadex.ttorents.orm.room.TorrentsDatabase;
import com.qualadex.ttorents.orm.room.dao.MagnetDao;
import com.qualadex.ttorents.orm.room.models.MagnetRoom;

import java.util.List;

/**
 * Hands calls on to MagnetDao. LiveData queries run on Room's own executor. Every other method
 * blocks and runs on the caller's thread, so it must not be called on the main thread.
 */
public class MagnetRepository {

  /**
   * The database caches its DAO, so every repository holds the same MagnetDao object.
   */
  private MagnetDao magnetDao;

  public MagnetRepository(Application application) {
    TorrentsDatabase database = TorrentsDatabase.getInstance(application);
    magnetDao = database.magnetDao();
  }

  // LiveData

  public LiveData<List<MagnetRoom>> getAllMoviesMagnets(String tableName) {
    // Each returned LiveData re-runs its query after any write to the MagnetRoom table, since the
    // invalidation tracker watches that table.
    return magnetDao.getAllMoviesMagnetsByTableName(tableName);
  }

  public LiveData<List<MagnetRoom>> getAllTamilDubbedMoviesMagnets() {
    return magnetDao.getAllTamilDubbedMoviesMagnets();
  }

  public LiveData<List<MagnetRoom>> getAllEnglishMoviesMagnets() {
    return magnetDao.getAllEnglishMoviesMagnets();
  }

  public LiveData<List<MagnetRoom>> getAllHindiMoviesMagnets() {
    return magnetDao.getAllHindiMoviesMagnets();
  }

  public LiveData<List<MagnetRoom>> getAllTeluguMoviesMagnets() {
    return magnetDao.getAllTeluguMoviesMagnets();
  }

  public LiveData<List<MagnetRoom>> getTamilOnlyMoviesMagnetList() {
    return magnetDao.getTamilOnlyMoviesMagnetList();
  }

  // Blocking queries

  public List<MagnetRoom> getAllMoviesMagnetsByKey(String key) {
    // Called on the main thread this throws, since the database was built without allowing
    // main-thread queries.
    return magnetDao.getAllMoviesMagnetsByKey(key);
  }

  public List<MagnetRoom> getAllTamilDubbedMoviesMagnetsByKey(String key) {
    return magnetDao.getAllTamilDubbedMoviesMagnetsByKey(key);
  }

  public List<MagnetRoom> getAllEnglishMoviesMagnetsByKey(String key) {
    return magnetDao.getAllEnglishMoviesMagnetsByKey(key);
  }

  public List<MagnetRoom> getAllHindiMoviesMagnetsByKey(String key) {
    return magnetDao.getAllHindiMoviesMagnetsByKey(key);
  }

  public List<MagnetRoom> getAllTeluguMoviesMagnetsByKey(String key) {
    return magnetDao.getAllTeluguMoviesMagnetsByKey(key);
  }

  public List<MagnetRoom> getAllTamilOnlyMoviesMagnetsByKey(String key) {
    return magnetDao.getAllTamilOnlyMoviesMagnetsByKey(key);
  }

  public List<MagnetRoom> getAllMoviesMagnetsByLikeWords(String likeWords) {
    return magnetDao.getAllMoviesMagnetsByLikeWords(likeWords);
  }

  public List<MagnetRoom> getRandomMagnetsForInitialSmartSearchScreen() {
    return magnetDao.getRandomMagnetsForInitialSmartSearchScreen();
  }

  public int getRowCount() {
    return magnetDao.getRowCount();
  }

  // Blocking writes

  public void insertAll(MagnetRoom... magnets) {
    // A write here, from any thread, makes every observed LiveData list above re-query and deliver
    // its new rows.
    magnetDao.insertAll(magnets);
  }

  public void deleteMagnetByMovieNames(String... movieNames) {
    magnetDao.deleteMagnetByMovieNames(movieNames);
  }

  /**
   * Like the other writes it blocks and must run off the main thread.
   */
  public void nukeTable() {
    magnetDao.nukeTable();
  }
}
