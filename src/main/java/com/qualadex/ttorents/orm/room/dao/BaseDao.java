/*
 * Base for Room DAOs: subclasses supply insert, insertAll, delete and update, and upsert combines
 * insert with update.
 */
package com.qualadex.ttorents.orm.room.dao;

public abstract class BaseDao<T> {

  public abstract long insert(T obj);

  public abstract void insertAll(T... obj);

  public abstract void delete(T obj);

  public abstract void update(T obj);

  /**
   * Tries insert first; a returned id of -1 means no row was inserted, and update is then applied
   * to the existing row.
   */
  public void upsert(T obj) {
    long id = insert(obj);
    if (id == -1) {
      update(obj);
    }
  }
}
