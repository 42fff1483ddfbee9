/*
 * Backs the app's Room database. It builds the two DAO implementations on first request, empties
 * both tables on demand, and gives Room the open helper that creates, migrates and validates the
 * schema. The open helper's delegate holds the whole table layout. Its CREATE statements, its
 * validation column maps and its stored hash must agree, or opening fails. The invalidation
 * tracker watches the same two table names, so observers hear about writes to either table.
 */
package com.caldano.gritty.room;

import app.notification.ClassNotificationDaoImpl;
import app.notification.GarlaToDao;
import app.notification.GarlaToDaoImpl;
import app.notification.NotificationDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room database implementation with two tables, ClassNotificationEntity and GarlaToEntity,
 * both keyed by reservationId. Schema version is 6; the identity hash written to room_master_table
 * must match the one passed to RoomOpenHelper or opening fails.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO; volatile so a thread that reads it outside the lock sees a fully built instance.
   */
  private volatile NotificationDao _classNotificationDao;

  private volatile GarlaToDao _garlaToDao;

  @Override
  public NotificationDao classNotificationDao() {
    // Double-checked locking: the unlocked read covers the common case. The second check inside
    // the lock stops two racing threads from each building an instance, so every caller gets the
    // same DAO.
    if (_classNotificationDao != null) {
      return _classNotificationDao;
    } else {
      synchronized(this) {
        if(_classNotificationDao == null) {
          _classNotificationDao = new ClassNotificationDaoImpl(this);
        }
        return _classNotificationDao;
      }
    }
  }

  @Override
  public GarlaToDao garlaToDao() {
    // Same double-checked pattern as classNotificationDao, locking on the same monitor.
    if (_garlaToDao != null) {
      return _garlaToDao;
    } else {
      synchronized(this) {
        if(_garlaToDao == null) {
          _garlaToDao = new GarlaToDaoImpl(this);
        }
        return _garlaToDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, because the deletes and VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: either both tables are emptied or, if one statement
      // throws, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ClassNotificationEntity`");
      _db.execSQL("DELETE FROM `GarlaToEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the deletes failed; the full checkpoint copies the write-ahead log back
      // into the database file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits inside an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the two named
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ClassNotificationEntity", "GarlaToEntity");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 6 is compared with the version on disk to choose between creating, migrating or
    // simply opening. Of the two strings after the delegate, the first is the identity hash, which
    // must match the value stored in room_master_table; the second is a legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ClassNotificationEntity` (`reservationId` INTEGER NOT NULL, `description` TEXT NOT NULL, `geodatetime` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `status` TEXT NOT NULL, `category` TEXT NOT NULL, `geoCheckInStartMillis` INTEGER NOT NULL, `geoCheckInEndMillis` INTEGER NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`reservationId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GarlaToEntity` (`reservationId` INTEGER NOT NULL, `instructorId` INTEGER NOT NULL, `classTypeId` INTEGER NOT NULL, `classType` TEXT NOT NULL, `surveyDateTime` INTEGER NOT NULL, `isSurveyCompleted` INTEGER NOT NULL, PRIMARY KEY(`reservationId`))");
        // room_master_table keeps the schema identity under the fixed row id 42, and INSERT OR
        // REPLACE overwrites that row instead of adding another.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdeeb4c187a9afc7bcc0e80fa10d16a8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used on destructive migration: the tables are dropped first, then each registered
        // callback is told, in list order.
        db.execSQL("DROP TABLE IF EXISTS `ClassNotificationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GarlaToEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle and the invalidation tracker are set up before user callbacks run, so a
        // callback that queries or observes tables finds them ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migrations run; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column gives the name, SQL type, NOT NULL flag, primary-key position (1 for
        // reservationId, 0 for columns outside the key) and a null default. These must mirror the
        // CREATE statement above, or TableInfo.equals fails.
        final HashMap<String, TableInfo.Column> _columnsClassNotificationEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsClassNotificationEntity.put("reservationId", new TableInfo.Column("reservationId", "INTEGER", true, 1, null, 1));
        _columnsClassNotificationEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsClassNotificationEntity.put("geodatetime", new TableInfo.Column("geodatetime", "INTEGER", true, 0, null, 1));
        _columnsClassNotificationEntity.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        _columnsClassNotificationEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsClassNotificationEntity.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsClassNotificationEntity.put("geoCheckInStartMillis", new TableInfo.Column("geoCheckInStartMillis", "INTEGER", true, 0, null, 1));
        _columnsClassNotificationEntity.put("geoCheckInEndMillis", new TableInfo.Column("geoCheckInEndMillis", "INTEGER", true, 0, null, 1));
        _columnsClassNotificationEntity.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassNotificationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassNotificationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassNotificationEntity = new TableInfo("ClassNotificationEntity", _columnsClassNotificationEntity, _foreignKeysClassNotificationEntity, _indicesClassNotificationEntity);
        // Reads the live table's columns, foreign keys and indices from the open database, for
        // comparison with the expected layout.
        final TableInfo _existingClassNotificationEntity = TableInfo.read(db, "ClassNotificationEntity");
        // The first table that differs ends validation with a message showing both layouts; later
        // tables are not checked.
        if (! _infoClassNotificationEntity.equals(_existingClassNotificationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ClassNotificationEntity(com.caldano.gritty.room.ClassNotificationEntity).\n"
                  + " Expected:\n" + _infoClassNotificationEntity + "\n"
                  + " Found:\n" + _existingClassNotificationEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsGarlaToEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsGarlaToEntity.put("reservationId", new TableInfo.Column("reservationId", "INTEGER", true, 1, null, 1));
        _columnsGarlaToEntity.put("instructorId", new TableInfo.Column("instructorId", "INTEGER", true, 0, null, 1));
        _columnsGarlaToEntity.put("classTypeId", new TableInfo.Column("classTypeId", "INTEGER", true, 0, null, 1));
        _columnsGarlaToEntity.put("classType", new TableInfo.Column("classType", "TEXT", true, 0, null, 1));
        _columnsGarlaToEntity.put("surveyDateTime", new TableInfo.Column("surveyDateTime", "INTEGER", true, 0, null, 1));
        _columnsGarlaToEntity.put("isSurveyCompleted", new TableInfo.Column("isSurveyCompleted", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGarlaToEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGarlaToEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGarlaToEntity = new TableInfo("GarlaToEntity", _columnsGarlaToEntity, _foreignKeysGarlaToEntity, _indicesGarlaToEntity);
        final TableInfo _existingGarlaToEntity = TableInfo.read(db, "GarlaToEntity");
        if (! _infoGarlaToEntity.equals(_existingGarlaToEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GarlaToEntity(com.caldano.gritty.room.GarlaToEntity).\n"
                  + " Expected:\n" + _infoGarlaToEntity + "\n"
                  + " Found:\n" + _existingGarlaToEntity);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bdeeb4c187a9afc7bcc0e80fa10d16a8", "643a80586c84a4ff69d2a95ac39f3095");
    // The open helper gets the database name and uses RoomOpenHelper as its callback, so create,
    // upgrade and open events reach the delegate above. The configured factory picks the SQLite
    // implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Empty, so no schema version step is handled by an auto migration here.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the type converter classes its implementation asks for, so Room
    // can check that the required converters were provided.
    _typeConvertersMap.put(NotificationDao.class, ClassNotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GarlaToDao.class, GarlaToDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
