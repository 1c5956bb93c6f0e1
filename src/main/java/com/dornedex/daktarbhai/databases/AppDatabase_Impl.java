/*
 * Room database implementation behind AppDatabase, covering four tables: notifications, divisions,
 * districts and medicine_reminders. createOpenHelper wires a RoomOpenHelper delegate for schema
 * version 1 that creates, drops and validates these tables and forwards lifecycle events to the
 * registered RoomDatabase callbacks. The configured helper factory then builds the SQLite helper
 * from that delegate. The invalidation tracker watches the same four tables, and clearAllTables
 * deletes their rows in one transaction. Each DAO accessor creates its implementation once, bound
 * to this database, and returns that object on every later call.
 */
package com.dornedex.daktarbhai.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.reminder.dao.DivisionDao;
import app.reminder.dao.DivisionDaoImpl;
import app.reminder.dao.MedicineReminderDaoImpl;
import app.reminder.dao.NotificationDao;
import app.reminder.dao.NotificationDaoImpl;
import app.reminder.dao.ReminderDao;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once under the lock on this database. volatile
  // lets the unlocked read in the accessor see a fully constructed object.
  private volatile NotificationDao _notificationDao;

  private volatile DivisionDao _divisionDao;

  private volatile ReminderDao _medicineReminderDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no shadow tables or views are registered and only the four named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created in createAllTables; writes to any of them notify
    // observers of this tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications","divisions","districts","medicine_reminders");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1, which RoomOpenHelper compares with the version stored
    // in the file to decide whether onCreate or a migration path runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT on notifications.id stops SQLite from reusing the id of a deleted row. The
        // other three tables declare their keys without it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `actionTypeId` TEXT, `actionType` TEXT, `imageUrl` TEXT, `time` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `divisions` (`divisionId` INTEGER NOT NULL, `divisionName` TEXT, `divisionBnName` TEXT, `bbsCode` TEXT, `latitude` TEXT, `longitude` TEXT, PRIMARY KEY(`divisionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `districts` (`districtId` INTEGER NOT NULL, `districtName` TEXT, `districtBnName` TEXT, `divisionId` INTEGER, `divisionName` TEXT, `bbsCode` TEXT, `latitude` TEXT, `longitude` TEXT, PRIMARY KEY(`districtId`))");
        // medicine_reminders is keyed by the text column medicineID. Apart from the key,
        // syncStatus and isEnable are its only NOT NULL columns, which matches their true not-null
        // flags in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `medicine_reminders` (`medicineID` TEXT NOT NULL, `medicineCode` TEXT, `jointTimeFrequency` TEXT, `medicineName` TEXT, `startDate` TEXT, `endDate` TEXT, `duration` INTEGER, `weekFrequency` TEXT, `timeFrequency` TEXT, `dayQuantity` TEXT, `dosageType` TEXT, `pillInstruction` TEXT, `quantityFrequency` TEXT, `membershipID` INTEGER, `id` INTEGER, `syncStatus` INTEGER NOT NULL, `isEnable` INTEGER NOT NULL, PRIMARY KEY(`medicineID`))");
        // room_master_table keeps one row holding the schema identity hash. The string inserted
        // here equals the first hash handed to RoomOpenHelper below, which checks it on later
        // opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cddb7cf0b97d8b2d42dc9ef94450590c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops every table, and the loop that follows then runs each registered callback's onDestructiveMigration()
        // with the database.
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        db.execSQL("DROP TABLE IF EXISTS `divisions`");
        db.execSQL("DROP TABLE IF EXISTS `districts`");
        db.execSQL("DROP TABLE IF EXISTS `medicine_reminders`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      // This runs after createAllTables when the database file is new, so each callback's onCreate
      // finds the tables already in place.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The opened database is stored before the invalidation tracker is set up and before the callbacks are notified, so
        // that code sees it.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before a migration: drops the FTS sync triggers, which are made again afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table's expected TableInfo is built in turn and compared with the live schema that
        // TableInfo.read returns. The first mismatch returns false with an Expected/Found message,
        // and the tables after it are not checked. Column arguments are name, declared type,
        // not-null flag, primary key position (0 means the column is not in the key), default
        // value and a created-from code.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(7);
        // For example, id is INTEGER, not null and the first key column (position 1), which
        // matches its declaration in createAllTables. A stored id that allowed null would make
        // equals fail.
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("actionTypeId", new TableInfo.Column("actionTypeId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        // The expected notifications schema declares no foreign keys and no indices.
        final HashSet _foreignKeysNotifications = new HashSet(0);
        final HashSet _indicesNotifications = new HashSet(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          // The entity class name is included so that RoomOpenHelper's failure report shows which
          // model no longer matches the stored table.
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.dornedex.daktarbhai.model.notification.UserNotification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsDivisions = new HashMap<String, TableInfo.Column>(6);
        // divisionId is the only key column of divisions.
        _columnsDivisions.put("divisionId", new TableInfo.Column("divisionId", "INTEGER", true, 1, null, 1));
        _columnsDivisions.put("divisionName", new TableInfo.Column("divisionName", "TEXT", false, 0, null, 1));
        _columnsDivisions.put("divisionBnName", new TableInfo.Column("divisionBnName", "TEXT", false, 0, null, 1));
        _columnsDivisions.put("bbsCode", new TableInfo.Column("bbsCode", "TEXT", false, 0, null, 1));
        _columnsDivisions.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        _columnsDivisions.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysDivisions = new HashSet(0);
        final HashSet _indicesDivisions = new HashSet(0);
        final TableInfo _infoDivisions = new TableInfo("divisions", _columnsDivisions, _foreignKeysDivisions, _indicesDivisions);
        final TableInfo _existingDivisions = TableInfo.read(db, "divisions");
        if (!_infoDivisions.equals(_existingDivisions)) {
          return new RoomOpenHelper.ValidationResult(false, "divisions(com.dornedex.daktarbhai.model.common.Division).\n"
                  + " Expected:\n" + _infoDivisions + "\n"
                  + " Found:\n" + _existingDivisions);
        }
        final HashMap<String, TableInfo.Column> _columnsDistricts = new HashMap<String, TableInfo.Column>(8);
        _columnsDistricts.put("districtId", new TableInfo.Column("districtId", "INTEGER", true, 1, null, 1));
        _columnsDistricts.put("districtName", new TableInfo.Column("districtName", "TEXT", false, 0, null, 1));
        _columnsDistricts.put("districtBnName", new TableInfo.Column("districtBnName", "TEXT", false, 0, null, 1));
        // districts.divisionId is an ordinary nullable INTEGER. The empty foreign key set below
        // means nothing links it to divisions.
        _columnsDistricts.put("divisionId", new TableInfo.Column("divisionId", "INTEGER", false, 0, null, 1));
        _columnsDistricts.put("divisionName", new TableInfo.Column("divisionName", "TEXT", false, 0, null, 1));
        _columnsDistricts.put("bbsCode", new TableInfo.Column("bbsCode", "TEXT", false, 0, null, 1));
        _columnsDistricts.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        _columnsDistricts.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysDistricts = new HashSet(0);
        final HashSet _indicesDistricts = new HashSet(0);
        final TableInfo _infoDistricts = new TableInfo("districts", _columnsDistricts, _foreignKeysDistricts, _indicesDistricts);
        final TableInfo _existingDistricts = TableInfo.read(db, "districts");
        if (!_infoDistricts.equals(_existingDistricts)) {
          return new RoomOpenHelper.ValidationResult(false, "districts(com.dornedex.daktarbhai.model.common.District).\n"
                  + " Expected:\n" + _infoDistricts + "\n"
                  + " Found:\n" + _existingDistricts);
        }
        final HashMap<String, TableInfo.Column> _columnsMedicineReminders = new HashMap<String, TableInfo.Column>(17);
        // medicineID is TEXT and the sole key column, at position 1.
        _columnsMedicineReminders.put("medicineID", new TableInfo.Column("medicineID", "TEXT", true, 1, null, 1));
        _columnsMedicineReminders.put("medicineCode", new TableInfo.Column("medicineCode", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("jointTimeFrequency", new TableInfo.Column("jointTimeFrequency", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("medicineName", new TableInfo.Column("medicineName", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsMedicineReminders.put("weekFrequency", new TableInfo.Column("weekFrequency", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("timeFrequency", new TableInfo.Column("timeFrequency", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("dayQuantity", new TableInfo.Column("dayQuantity", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("dosageType", new TableInfo.Column("dosageType", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("pillInstruction", new TableInfo.Column("pillInstruction", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("quantityFrequency", new TableInfo.Column("quantityFrequency", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("membershipID", new TableInfo.Column("membershipID", "INTEGER", false, 0, null, 1));
        _columnsMedicineReminders.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        // syncStatus and isEnable are not null but outside the key (position 0), matching their
        // NOT NULL declarations.
        _columnsMedicineReminders.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, 1));
        _columnsMedicineReminders.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMedicineReminders = new HashSet(0);
        final HashSet _indicesMedicineReminders = new HashSet(0);
        final TableInfo _infoMedicineReminders = new TableInfo("medicine_reminders", _columnsMedicineReminders, _foreignKeysMedicineReminders, _indicesMedicineReminders);
        final TableInfo _existingMedicineReminders = TableInfo.read(db, "medicine_reminders");
        if (!_infoMedicineReminders.equals(_existingMedicineReminders)) {
          return new RoomOpenHelper.ValidationResult(false, "medicine_reminders(com.dornedex.daktarbhai.model.reminder_model.MedicineReminder).\n"
                  + " Expected:\n" + _infoMedicineReminders + "\n"
                  + " Found:\n" + _existingMedicineReminders);
        }
        // Reached only when all four tables matched their expected schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cddb7cf0b97d8b2d42dc9ef94450590c", "c0f1c49cd7d89df35828592541203265");
    // The helper receives the configured file name and the callback above, and config's factory
    // decides which SQLite implementation opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed in the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running all four deletes in one transaction means they commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `divisions`");
      _db.execSQL("DELETE FROM `districts`");
      _db.execSQL("DELETE FROM `medicine_reminders`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back unless setTransactionSuccessful was reached, and the clean-up
      // below runs even when a delete threw.
      super.endTransaction();
      // The full WAL checkpoint copies logged pages into the main file before VACUUM rebuilds it
      // to release freed space. SQLite refuses VACUUM inside a transaction, so it is skipped while
      // an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // No automatic migrations are declared, and getRequiredAutoMigrationSpecs below also returns
    // an empty set.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the list that a static method of its implementation returns.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReminderDao.class, MedicineReminderDaoImpl.emptyReminders());
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DivisionDao.class, DivisionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public NotificationDao notificationDao() {
    // Once the DAO exists it is returned without locking. Otherwise the second null check under
    // the lock keeps two threads from each building an instance.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public DivisionDao divisionDao() {
    // This follows the same pattern as notificationDao: an unlocked fast path, then a locked
    // second check, so only one DivisionDaoImpl is ever stored.
    if (_divisionDao != null) {
      return _divisionDao;
    } else {
      synchronized(this) {
        if(_divisionDao == null) {
          _divisionDao = new DivisionDaoImpl(this);
        }
        return _divisionDao;
      }
    }
  }

  @Override
  public ReminderDao medicineReminderDao() {
    // This follows the same pattern again, so every caller shares a single MedicineReminderDaoImpl
    // for this database.
    if (_medicineReminderDao != null) {
      return _medicineReminderDao;
    } else {
      synchronized(this) {
        if(_medicineReminderDao == null) {
          _medicineReminderDao = new MedicineReminderDaoImpl(this);
        }
        return _medicineReminderDao;
      }
    }
  }
}
