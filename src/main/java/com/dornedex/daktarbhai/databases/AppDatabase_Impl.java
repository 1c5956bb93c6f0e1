package com.dornedex.daktarbhai.databases;

import Z.q_2;
import Z.w_2;
import Z.y_2;

import app.reminder.dao.DivisionDao;
import app.reminder.dao.DivisionDaoImpl;
import app.reminder.dao.MedicineReminderDaoImpl;
import app.reminder.dao.NotificationDao;
import app.reminder.dao.NotificationDaoImpl;
import app.reminder.dao.ReminderDao;

import b0.d_2;

import d0.g_2;
import d0.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The DAO fields are volatile to support lazy double-checked creation in their getters.
  private volatile NotificationDao _notificationDao;

  private volatile DivisionDao _divisionDao;

  private volatile ReminderDao _medicineReminderDao;

  @Override
  protected q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names passed here are the tables the tracker watches for changes; add any new
    // table to this list.
    return new q_2(this, _shadowTablesMap, _viewTables, "notifications","divisions","districts","medicine_reminders");
  }

  @Override
  protected h_2 h(Z.h_2 config) {
    // Schema version 1; changing any table below means raising this number and updating both
    // hashes.
    final y_2 _openCallback = new y_2(config, new y_2.b_2(1) {
      @Override
      public void a(g_2 db) {
        db.v("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `actionTypeId` TEXT, `actionType` TEXT, `imageUrl` TEXT, `time` INTEGER)");
        db.v("CREATE TABLE IF NOT EXISTS `divisions` (`divisionId` INTEGER NOT NULL, `divisionName` TEXT, `divisionBnName` TEXT, `bbsCode` TEXT, `latitude` TEXT, `longitude` TEXT, PRIMARY KEY(`divisionId`))");
        db.v("CREATE TABLE IF NOT EXISTS `districts` (`districtId` INTEGER NOT NULL, `districtName` TEXT, `districtBnName` TEXT, `divisionId` INTEGER, `divisionName` TEXT, `bbsCode` TEXT, `latitude` TEXT, `longitude` TEXT, PRIMARY KEY(`districtId`))");
        db.v("CREATE TABLE IF NOT EXISTS `medicine_reminders` (`medicineID` TEXT NOT NULL, `medicineCode` TEXT, `jointTimeFrequency` TEXT, `medicineName` TEXT, `startDate` TEXT, `endDate` TEXT, `duration` INTEGER, `weekFrequency` TEXT, `timeFrequency` TEXT, `dayQuantity` TEXT, `dosageType` TEXT, `pillInstruction` TEXT, `quantityFrequency` TEXT, `membershipID` INTEGER, `id` INTEGER, `syncStatus` INTEGER NOT NULL, `isEnable` INTEGER NOT NULL, PRIMARY KEY(`medicineID`))");
        db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must equal the first hash passed to the callback below, or
        // opening the database fails the identity check.
        db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cddb7cf0b97d8b2d42dc9ef94450590c')");
      }

      @Override
      public void b(g_2 db) {
        // Drops every table, and the loop that follows then runs each registered callback's b()
        // with the database.
        db.v("DROP TABLE IF EXISTS `notifications`");
        db.v("DROP TABLE IF EXISTS `divisions`");
        db.v("DROP TABLE IF EXISTS `districts`");
        db.v("DROP TABLE IF EXISTS `medicine_reminders`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((w_2.b_2) AppDatabase_Impl.this.h.get(_i)).b(db);
          }
        }
      }

      @Override
      public void c(g_2 db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((w_2.b_2) AppDatabase_Impl.this.h.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // The opened database is stored before w() runs and before the callbacks are notified, so
        // that code sees it.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.w(db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((w_2.b_2) AppDatabase_Impl.this.h.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        // Runs before tables are created, so the b0.b_2.b step happens on the fresh database.
        b0.b_2.b(db);
      }

      @Override
      public y_2.c_2 g(g_2 db) {
        // Every column is checked: name, type, not-null flag, position in the primary key and
        // default value. Any mismatch fails the open with an Expected/Found message.
        final HashMap<String, d_2.a_2> _columnsNotifications = new HashMap<String, d_2.a_2>(7);
        _columnsNotifications.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNotifications.put("title", new d_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("content", new d_2.a_2("content", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("actionTypeId", new d_2.a_2("actionTypeId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("actionType", new d_2.a_2("actionType", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("imageUrl", new d_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("time", new d_2.a_2("time", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysNotifications = new HashSet(0);
        final HashSet _indicesNotifications = new HashSet(0);
        final d_2 _infoNotifications = new d_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final d_2 _existingNotifications = d_2.a(db, "notifications");
        // Tables are checked in order and the first mismatch returns at once, so later tables go
        // unchecked.
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new y_2.c_2(false, "notifications(com.dornedex.daktarbhai.model.notification.UserNotification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, d_2.a_2> _columnsDivisions = new HashMap<String, d_2.a_2>(6);
        _columnsDivisions.put("divisionId", new d_2.a_2("divisionId", "INTEGER", true, 1, null, 1));
        _columnsDivisions.put("divisionName", new d_2.a_2("divisionName", "TEXT", false, 0, null, 1));
        _columnsDivisions.put("divisionBnName", new d_2.a_2("divisionBnName", "TEXT", false, 0, null, 1));
        _columnsDivisions.put("bbsCode", new d_2.a_2("bbsCode", "TEXT", false, 0, null, 1));
        _columnsDivisions.put("latitude", new d_2.a_2("latitude", "TEXT", false, 0, null, 1));
        _columnsDivisions.put("longitude", new d_2.a_2("longitude", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysDivisions = new HashSet(0);
        final HashSet _indicesDivisions = new HashSet(0);
        final d_2 _infoDivisions = new d_2("divisions", _columnsDivisions, _foreignKeysDivisions, _indicesDivisions);
        final d_2 _existingDivisions = d_2.a(db, "divisions");
        if (!_infoDivisions.equals(_existingDivisions)) {
          return new y_2.c_2(false, "divisions(com.dornedex.daktarbhai.model.common.Division).\n"
                  + " Expected:\n" + _infoDivisions + "\n"
                  + " Found:\n" + _existingDivisions);
        }
        final HashMap<String, d_2.a_2> _columnsDistricts = new HashMap<String, d_2.a_2>(8);
        _columnsDistricts.put("districtId", new d_2.a_2("districtId", "INTEGER", true, 1, null, 1));
        _columnsDistricts.put("districtName", new d_2.a_2("districtName", "TEXT", false, 0, null, 1));
        _columnsDistricts.put("districtBnName", new d_2.a_2("districtBnName", "TEXT", false, 0, null, 1));
        _columnsDistricts.put("divisionId", new d_2.a_2("divisionId", "INTEGER", false, 0, null, 1));
        _columnsDistricts.put("divisionName", new d_2.a_2("divisionName", "TEXT", false, 0, null, 1));
        _columnsDistricts.put("bbsCode", new d_2.a_2("bbsCode", "TEXT", false, 0, null, 1));
        _columnsDistricts.put("latitude", new d_2.a_2("latitude", "TEXT", false, 0, null, 1));
        _columnsDistricts.put("longitude", new d_2.a_2("longitude", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysDistricts = new HashSet(0);
        final HashSet _indicesDistricts = new HashSet(0);
        final d_2 _infoDistricts = new d_2("districts", _columnsDistricts, _foreignKeysDistricts, _indicesDistricts);
        final d_2 _existingDistricts = d_2.a(db, "districts");
        if (!_infoDistricts.equals(_existingDistricts)) {
          return new y_2.c_2(false, "districts(com.dornedex.daktarbhai.model.common.District).\n"
                  + " Expected:\n" + _infoDistricts + "\n"
                  + " Found:\n" + _existingDistricts);
        }
        // Only syncStatus, isEnable and the medicineID key are not-null here, matching the CREATE
        // statement for medicine_reminders.
        final HashMap<String, d_2.a_2> _columnsMedicineReminders = new HashMap<String, d_2.a_2>(17);
        _columnsMedicineReminders.put("medicineID", new d_2.a_2("medicineID", "TEXT", true, 1, null, 1));
        _columnsMedicineReminders.put("medicineCode", new d_2.a_2("medicineCode", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("jointTimeFrequency", new d_2.a_2("jointTimeFrequency", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("medicineName", new d_2.a_2("medicineName", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("startDate", new d_2.a_2("startDate", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("endDate", new d_2.a_2("endDate", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("duration", new d_2.a_2("duration", "INTEGER", false, 0, null, 1));
        _columnsMedicineReminders.put("weekFrequency", new d_2.a_2("weekFrequency", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("timeFrequency", new d_2.a_2("timeFrequency", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("dayQuantity", new d_2.a_2("dayQuantity", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("dosageType", new d_2.a_2("dosageType", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("pillInstruction", new d_2.a_2("pillInstruction", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("quantityFrequency", new d_2.a_2("quantityFrequency", "TEXT", false, 0, null, 1));
        _columnsMedicineReminders.put("membershipID", new d_2.a_2("membershipID", "INTEGER", false, 0, null, 1));
        _columnsMedicineReminders.put("id", new d_2.a_2("id", "INTEGER", false, 0, null, 1));
        _columnsMedicineReminders.put("syncStatus", new d_2.a_2("syncStatus", "INTEGER", true, 0, null, 1));
        _columnsMedicineReminders.put("isEnable", new d_2.a_2("isEnable", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMedicineReminders = new HashSet(0);
        final HashSet _indicesMedicineReminders = new HashSet(0);
        final d_2 _infoMedicineReminders = new d_2("medicine_reminders", _columnsMedicineReminders, _foreignKeysMedicineReminders, _indicesMedicineReminders);
        final d_2 _existingMedicineReminders = d_2.a(db, "medicine_reminders");
        if (!_infoMedicineReminders.equals(_existingMedicineReminders)) {
          return new y_2.c_2(false, "medicine_reminders(com.dornedex.daktarbhai.model.reminder_model.MedicineReminder).\n"
                  + " Expected:\n" + _infoMedicineReminders + "\n"
                  + " Found:\n" + _existingMedicineReminders);
        }
        // All four tables match the expected schema.
        return new y_2.c_2(true, null);
      }
    }, "cddb7cf0b97d8b2d42dc9ef94450590c", "c0f1c49cd7d89df35828592541203265");
    // The callback is wrapped with the context and the name from config, and the helper factory
    // from config builds the actual helper.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List j(Map autoMigrationSpecs) {
    // There are no automatic migrations, so the list is always empty.
    return Arrays.asList(new a0.b_2[0]);
  }

  @Override
  public Set p() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO to the type converters it needs; the reminder DAO gets its list from
    // emptyReminders().
    _typeConvertersMap.put(ReminderDao.class, MedicineReminderDaoImpl.emptyReminders());
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DivisionDao.class, DivisionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public NotificationDao notificationDao() {
    // Fast path without a lock; the lock is taken only while the DAO is still null.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads never create separate DAO instances.
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public DivisionDao divisionDao() {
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
