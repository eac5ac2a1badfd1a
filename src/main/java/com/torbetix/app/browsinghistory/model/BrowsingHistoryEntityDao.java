/*
 * Maps BrowsingHistoryEntity to table BROWSING_HISTORY_ENTITY for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, readEntity builds or refills an entity from cursor
 * columns, bindValues writes an entity into insert and update statements, and the key methods let
 * AbstractDao use id as the row id. All of them share one column order: _id at 0, then the eight
 * text columns in Properties order; cursor positions equal each Property's ordinal and statement
 * parameters are ordinal plus one. A column change has to be made in createTable, both readEntity
 * methods, both bindValues methods and Properties together.
 */
package com.torbetix.app.browsinghistory.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BrowsingHistoryEntityDao extends AbstractDao<BrowsingHistoryEntity, Long> {
   public static final String TABLENAME = "BROWSING_HISTORY_ENTITY";

   public static void createTable(Database db, boolean ifNotExists) {
      // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so creating
      // twice does not fail.
      String constraint = ifNotExists ? "IF NOT EXISTS " : "";
      // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
      db.execSQL("CREATE TABLE " + constraint + "\"BROWSING_HISTORY_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
          "\"DETAIL_ID\" TEXT," +
          "\"IMAGE\" TEXT," +
          "\"TITLE\" TEXT," +
          "\"TYPE\" TEXT," +
          "\"TYPE_NAME\" TEXT," +
          "\"DATE\" TEXT," +
          "\"MONTH\" TEXT," +
          "\"THEME_TYPE\" TEXT);");
   }

   public static void dropTable(Database db, boolean ifExists) {
      String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROWSING_HISTORY_ENTITY\"";
      db.execSQL(sql);
   }

   @Override
   public final boolean isEntityUpdateable() {
      return true;
   }

   @Override
   public Long getKey(BrowsingHistoryEntity entity) {
      // A null entity yields a null key instead of throwing.
      return entity != null ? entity.getId() : null;
   }

   @Override
   public boolean hasKey(BrowsingHistoryEntity entity) {
      // The entity must not be null here.
      return entity.getId() != null;
   }

   @Override
   public final Long updateKeyAfterInsert(BrowsingHistoryEntity entity, long rowId) {
      // The new row id is copied into the entity so later updates and deletes find the row.
      entity.setId(rowId);
      return rowId;
   }

   @Override
   public Long readKey(Cursor cursor, int offset) {
      // offset is the cursor column holding _id.
      return cursor.isNull(offset) ? (Long)null : Long.valueOf(cursor.getLong(offset));
   }

   @Override
   public BrowsingHistoryEntity readEntity(Cursor cursor, int offset) {
      // Columns are read from offset on: with offset 0, _id is column 0 and THEME_TYPE column 8.
      // Null columns stay null rather than taking the constructor's "" defaults.
      BrowsingHistoryEntity entity = new BrowsingHistoryEntity(
          cursor.isNull(offset + 0) ? (Long)null : Long.valueOf(cursor.getLong(offset + 0)),
          cursor.isNull(offset + 1) ? (String)null : cursor.getString(offset + 1),
          cursor.isNull(offset + 2) ? (String)null : cursor.getString(offset + 2),
          cursor.isNull(offset + 3) ? (String)null : cursor.getString(offset + 3),
          cursor.isNull(offset + 4) ? (String)null : cursor.getString(offset + 4),
          cursor.isNull(offset + 5) ? (String)null : cursor.getString(offset + 5),
          cursor.isNull(offset + 6) ? (String)null : cursor.getString(offset + 6),
          cursor.isNull(offset + 7) ? (String)null : cursor.getString(offset + 7),
          cursor.isNull(offset + 8) ? (String)null : cursor.getString(offset + 8));
      return entity;
   }

   @Override
   public void readEntity(Cursor cursor, BrowsingHistoryEntity entity, int offset) {
      // Refills an existing entity in place, in the same column order as the constructor call
      // above.
      entity.setId(cursor.isNull(offset + 0) ? (Long)null : Long.valueOf(cursor.getLong(offset + 0)));
      entity.setDetail_id(cursor.isNull(offset + 1) ? (String)null : cursor.getString(offset + 1));
      entity.setImage(cursor.isNull(offset + 2) ? (String)null : cursor.getString(offset + 2));
      entity.setTitle(cursor.isNull(offset + 3) ? (String)null : cursor.getString(offset + 3));
      entity.setType(cursor.isNull(offset + 4) ? (String)null : cursor.getString(offset + 4));
      entity.setTypeName(cursor.isNull(offset + 5) ? (String)null : cursor.getString(offset + 5));
      entity.setDate(cursor.isNull(offset + 6) ? (String)null : cursor.getString(offset + 6));
      entity.setMonth(cursor.isNull(offset + 7) ? (String)null : cursor.getString(offset + 7));
      entity.setThemeType(cursor.isNull(offset + 8) ? (String)null : cursor.getString(offset + 8));
   }

   @Override
   public final void bindValues(SQLiteStatement stmt, BrowsingHistoryEntity entity) {
      // Bindings are cleared first so a field left null does not keep the previous entity's value;
      // unbound parameters are bound as NULL.
      stmt.clearBindings();
      Long id = entity.getId();
      // A null id leaves parameter 1 NULL, so SQLite assigns the next id on insert.
      if (id != null) {
         stmt.bindLong(1, id);
      }

      String detailId = entity.getDetail_id();
      if (detailId != null) {
         stmt.bindString(2, detailId);
      }

      String value = entity.getImage();
      if (value != null) {
         stmt.bindString(3, value);
      }

      value = entity.getTitle();
      if (value != null) {
         stmt.bindString(4, value);
      }

      value = entity.getType();
      if (value != null) {
         stmt.bindString(5, value);
      }

      value = entity.getTypeName();
      if (value != null) {
         stmt.bindString(6, value);
      }

      value = entity.getDate();
      if (value != null) {
         stmt.bindString(7, value);
      }

      value = entity.getMonth();
      if (value != null) {
         stmt.bindString(8, value);
      }

      value = entity.getThemeType();
      if (value != null) {
         stmt.bindString(9, value);
      }

   }

   /**
    * Same binding as above for greenDAO's Database statement wrapper.
    */
   @Override
   public final void bindValues(DatabaseStatement stmt, BrowsingHistoryEntity entity) {
      stmt.clearBindings();
      Long id = entity.getId();
      if (id != null) {
         stmt.bindLong(1, id.longValue());
      }

      String detailId = entity.getDetail_id();
      if (detailId != null) {
         stmt.bindString(2, detailId);
      }

      String value = entity.getImage();
      if (value != null) {
         stmt.bindString(3, value);
      }

      value = entity.getTitle();
      if (value != null) {
         stmt.bindString(4, value);
      }

      value = entity.getType();
      if (value != null) {
         stmt.bindString(5, value);
      }

      value = entity.getTypeName();
      if (value != null) {
         stmt.bindString(6, value);
      }

      value = entity.getDate();
      if (value != null) {
         stmt.bindString(7, value);
      }

      value = entity.getMonth();
      if (value != null) {
         stmt.bindString(8, value);
      }

      value = entity.getThemeType();
      if (value != null) {
         stmt.bindString(9, value);
      }

   }

   public BrowsingHistoryEntityDao(DaoConfig config) {
      super(config);
   }

   public BrowsingHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
      super(config, daoSession);
   }

   public static class Properties {
      /**
       * Arguments are ordinal, Java type, field name, whether it is the primary key, and column
       * name; the ordinal is the cursor position used in readEntity.
       */
      public static final Property Id = new Property(0, Long.class, "id", true, "_id");
      public static final Property Detail_id = new Property(1, String.class, "detail_id", false, "DETAIL_ID");
      public static final Property Image = new Property(2, String.class, "image", false, "IMAGE");
      public static final Property Title = new Property(3, String.class, "title", false, "TITLE");
      public static final Property Type = new Property(4, String.class, "type", false, "TYPE");
      public static final Property TypeName = new Property(5, String.class, "typeName", false, "TYPE_NAME");
      public static final Property Date = new Property(6, String.class, "date", false, "DATE");
      public static final Property Month = new Property(7, String.class, "month", false, "MONTH");
      public static final Property ThemeType = new Property(8, String.class, "themeType", false, "THEME_TYPE");
   }
}
