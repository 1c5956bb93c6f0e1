/*
 * Stores, changes, removes and reads MedicineReminder rows in the SQLite table medicine_reminders
 * through Room, as the implementation of ReminderDao. The constructor builds the insert and update
 * adapters and the shared delete/update statements once; every method then uses the single
 * RoomDatabase field. Suspending methods wrap their work in a Callable and pass it with the
 * caller's Continuation to CoroutinesRoom.execute, which runs it and resumes the caller with the
 * result. The two observe methods instead return Flows that re-run their query whenever
 * medicine_reminders is written. Writes run inside begin/setTransactionSuccessful/end, so an
 * exception before the success mark rolls the change back, and every read maps cursor rows field
 * by field into MedicineReminder objects.
 */
package app.reminder.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornedex.daktarbhai.model.reminder_model.MedicineReminder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Unchecked and deprecation warnings are suppressed for the whole class, so new code added here
 * will not show those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MedicineReminderDaoImpl implements ReminderDao {
  // The one database every adapter, shared statement, transaction and query in this class goes
  // through; it is fixed at construction and never replaced.
  private final RoomDatabase database;

  // Writes a whole MedicineReminder with INSERT OR IGNORE, so a row that would break a constraint
  // of the table is skipped instead of raising an error; insertReminder is its caller here.
  private final EntityInsertionAdapter<MedicineReminder> insertAdapter;

  // Same 17-column insert as insertAdapter but with INSERT OR REPLACE, so SQLite first deletes any
  // existing row that conflicts on a unique key and then writes the new one.
  private final EntityInsertionAdapter<MedicineReminder> insertOrReplaceAdapter;

  // Rewrites all 17 columns of the row whose medicineID matches the entity's own medicineID;
  // updateReminder uses it and gets back the number of rows changed.
  private final EntityDeletionOrUpdateAdapter<MedicineReminder> updateAdapter;

  // Compiled once and handed out through acquire/release; it deletes rows by medicineID and is
  // what deleteByMedicineId binds and runs.
  private final SharedSQLiteStatement deleteByIdQuery;

  // Holds a statement that empties the whole table; it takes no arguments, so it needs no binding
  // before running.
  private final SharedSQLiteStatement deleteAllQuery;

  // Holds a statement whose parameter 1 is the new syncStatus and parameter 2 the medicineID of
  // the rows to change.
  private final SharedSQLiteStatement updateSyncStatusQuery;

  // Holds a statement whose parameter 1 is the new isEnable value and parameter 2 the medicineID
  // of the rows to change.
  private final SharedSQLiteStatement updateEnableQuery;

  // Builds every statement holder against the given database up front, so the methods below only
  // bind values and run; the SQL text is not compiled until each holder first creates its
  // statement.
  public MedicineReminderDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    // The anonymous adapter supplies two things: the SQL text and a bind step that fills its 17
    // placeholders from one entity.
    this.insertAdapter = new EntityInsertionAdapter<MedicineReminder>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The column list fixes the placeholder numbers used in bind: position 1 is medicineID up
        // to position 17, which is isEnable, so reordering the list means renumbering every bind
        // call.
        return "INSERT OR IGNORE INTO `medicine_reminders` (`medicineID`,`medicineCode`,`jointTimeFrequency`,`medicineName`,`startDate`,`endDate`,`duration`,`weekFrequency`,`timeFrequency`,`dayQuantity`,`dosageType`,`pillInstruction`,`quantityFrequency`,`membershipID`,`id`,`syncStatus`,`isEnable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 17 from the entity in the same order as the column list; nullable
      // fields go through a null check because bindString and bindLong take non-null values.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MedicineReminder entity) {
        // A null medicineID is written as SQL NULL rather than skipped, so the row still gets all
        // 17 values.
        if (entity.getMedicineID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMedicineID());
        }
        if (entity.getMedicineCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMedicineCode());
        }
        if (entity.getJointTimeFrequency() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJointTimeFrequency());
        }
        if (entity.getMedicineName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMedicineName());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEndDate());
        }
        // duration is a nullable number on the entity; its value is widened to long for bindLong,
        // so for example a duration of 7 is stored as the integer 7.
        if (entity.getDuration() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDuration());
        }
        if (entity.getWeekFrequency() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getWeekFrequency());
        }
        if (entity.getTimeFrequency() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTimeFrequency());
        }
        if (entity.getDayQuantity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDayQuantity());
        }
        if (entity.getDosageType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDosageType());
        }
        if (entity.getPillInstruction() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPillInstruction());
        }
        if (entity.getQuantityFrequency() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getQuantityFrequency());
        }
        // membershipID is stored as an integer column; a null object is written as SQL NULL
        // instead of being unboxed, which avoids a NullPointerException.
        if (entity.getMembershipID() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getMembershipID());
        }
        // id is also bound explicitly, so a null id reaches the table as NULL and a non-null id is
        // written as given rather than chosen by the database.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getId());
        }
        // syncStatus needs no null check because getSyncStatus is bound directly as a number; it
        // always goes into placeholder 16.
        statement.bindLong(16, entity.getSyncStatus());
        // isEnable is bound as a number, which is how the later queries compare it, for example
        // WHERE isEnable = 1.
        statement.bindLong(17, entity.isEnable());
      }
    };
    // Only the conflict clause differs from insertAdapter; the bind order below must stay in step
    // with its own column list in the same way.
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<MedicineReminder>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, inserting a reminder whose unique key already exists removes the old
        // row and inserts this one, instead of leaving the old row as insertAdapter would.
        return "INSERT OR REPLACE INTO `medicine_reminders` (`medicineID`,`medicineCode`,`jointTimeFrequency`,`medicineName`,`startDate`,`endDate`,`duration`,`weekFrequency`,`timeFrequency`,`dayQuantity`,`dosageType`,`pillInstruction`,`quantityFrequency`,`membershipID`,`id`,`syncStatus`,`isEnable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the same 17 values in the same order as insertAdapter's bind, so a change to the
      // column list must be made in both adapters.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MedicineReminder entity) {
        // As in the other adapters, each nullable field is tested first and written as NULL when
        // absent.
        if (entity.getMedicineID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMedicineID());
        }
        if (entity.getMedicineCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMedicineCode());
        }
        if (entity.getJointTimeFrequency() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJointTimeFrequency());
        }
        if (entity.getMedicineName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMedicineName());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEndDate());
        }
        // duration is widened to long for binding and read back later with getInt, so values
        // beyond the int range would not survive the round trip.
        if (entity.getDuration() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDuration());
        }
        if (entity.getWeekFrequency() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getWeekFrequency());
        }
        if (entity.getTimeFrequency() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTimeFrequency());
        }
        if (entity.getDayQuantity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDayQuantity());
        }
        if (entity.getDosageType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDosageType());
        }
        if (entity.getPillInstruction() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPillInstruction());
        }
        if (entity.getQuantityFrequency() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getQuantityFrequency());
        }
        // membershipID follows the same null-to-NULL rule as in insertAdapter.
        if (entity.getMembershipID() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getMembershipID());
        }
        // When id is null, NULL is stored in the id column as given; the table definition decides
        // what that leads to.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getId());
        }
        // The two plain numeric fields close the list at positions 16 and 17, matching the last
        // two column names.
        statement.bindLong(16, entity.getSyncStatus());
        statement.bindLong(17, entity.isEnable());
      }
    };
    // Unlike the inserters, this adapter's handle call returns how many rows the statement
    // changed, which updateReminder passes back to its caller.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MedicineReminder>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT stops this statement and raises an error on a constraint violation;
        // because updateReminder runs it inside a transaction, that error also skips
        // setTransactionSuccessful and the update is rolled back.
        return "UPDATE OR ABORT `medicine_reminders` SET `medicineID` = ?,`medicineCode` = ?,`jointTimeFrequency` = ?,`medicineName` = ?,`startDate` = ?,`endDate` = ?,`duration` = ?,`weekFrequency` = ?,`timeFrequency` = ?,`dayQuantity` = ?,`dosageType` = ?,`pillInstruction` = ?,`quantityFrequency` = ?,`membershipID` = ?,`id` = ?,`syncStatus` = ?,`isEnable` = ? WHERE `medicineID` = ?";
      }

      // Binds 18 values: the 17 new column values in SET order, then the entity's medicineID again
      // as the row selector.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MedicineReminder entity) {
        // medicineID is also one of the columns being set, so the statement rewrites it with the
        // same value it matches on.
        if (entity.getMedicineID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMedicineID());
        }
        if (entity.getMedicineCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMedicineCode());
        }
        if (entity.getJointTimeFrequency() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJointTimeFrequency());
        }
        if (entity.getMedicineName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMedicineName());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEndDate());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDuration());
        }
        if (entity.getWeekFrequency() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getWeekFrequency());
        }
        if (entity.getTimeFrequency() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTimeFrequency());
        }
        if (entity.getDayQuantity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDayQuantity());
        }
        if (entity.getDosageType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDosageType());
        }
        if (entity.getPillInstruction() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPillInstruction());
        }
        if (entity.getQuantityFrequency() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getQuantityFrequency());
        }
        if (entity.getMembershipID() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getMembershipID());
        }
        // id appears in the SET list too, so updating a reminder also overwrites its stored id
        // with the entity's current id, including NULL when the field is null.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getId());
        }
        // syncStatus and isEnable are always overwritten by an update, even when only another
        // field was meant to change.
        statement.bindLong(16, entity.getSyncStatus());
        statement.bindLong(17, entity.isEnable());
        // Key for the WHERE clause
        if (entity.getMedicineID() == null) {
          // When the entity's medicineID is null, the WHERE clause becomes medicineID = NULL,
          // which is never true in SQL, so no row is updated and handle returns 0.
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getMedicineID());
        }
      }
    };
    // The statement is shared: acquire hands out the compiled statement and release returns it, so
    // callers must bind before each use and release afterwards.
    this.deleteByIdQuery = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row whose medicineID equals parameter 1; if none match, the statement
        // still succeeds and removes nothing.
        return "DELETE FROM medicine_reminders WHERE medicineID = ?";
      }
    };
    // Same shared-statement pattern as deleteByIdQuery, holding a delete with no WHERE clause.
    this.deleteAllQuery = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause every row of medicine_reminders is removed, and any Flow watching
        // the table is told to re-run.
        return "DELETE FROM medicine_reminders";
      }
    };
    // Shares its compiled form the same way; the caller binds the new status and the target
    // medicineID before running it.
    this.updateSyncStatusQuery = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets syncStatus on every row with the given medicineID; for example status 1 for
        // medicineID "M1" changes only the rows whose medicineID is "M1".
        return "UPDATE medicine_reminders SET syncStatus = ? WHERE medicineID = ?";
      }
    };
    // Follows the same acquire, bind, run, release cycle as the other shared statements.
    this.updateEnableQuery = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only isEnable for the matching medicineID, leaving the other 16 columns
        // untouched, unlike updateReminder, which rewrites all of them.
        return "UPDATE medicine_reminders SET isEnable = ? WHERE medicineID = ?";
      }
    };
  }

  // Suspends until the insert finishes and resumes with the new row id; because insertAdapter uses
  // OR IGNORE, a row skipped on a constraint conflict yields -1 instead of an error.
  @Override
  public Object insertReminder(final MedicineReminder medicine,
      final Continuation<? super Long> $completion) {
    // The second argument true asks Room to treat this as a write inside a transaction; the
    // Callable holds the work that runs there.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction pairs with the finally block: if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        database.beginTransaction();
        try {
          // insertAndReturnId binds the entity through the adapter's bind, runs the INSERT OR
          // IGNORE and returns the SQLite rowid of the written row.
          final Long _result = insertAdapter.insertAndReturnId(medicine);
          // Marking success must come after the insert and before endTransaction; without it
          // endTransaction would discard the row even though no exception occurred.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          // Always ends the transaction, committing when marked successful and rolling back
          // otherwise, so the database is not left with an open transaction.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the update runs and resumes with the number of rows changed; 0 means no row had
  // the reminder's medicineID, including the case where that medicineID is null.
  @Override
  public Object updateReminder(final MedicineReminder reminder,
      final Continuation<? super Integer> $completion) {
    // Runs as a transactional write through the same CoroutinesRoom.execute path as
    // insertReminder.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // handle binds all 18 values from the reminder and executes the UPDATE OR ABORT,
          // returning the changed-row count; a constraint error is thrown from here.
          final Integer _total = updateAdapter.handle(reminder);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          // Runs whether handle returned or threw, so a constraint error leaves the table as it
          // was before the call.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every reminder with the given medicineID and resumes with Unit; a null or unknown id
  // removes nothing and raises no error.
  @Override
  public Object deleteByMedicineId(final String medicineId,
      final Continuation<? super Unit> $completion) {
    // Marked as a write with true, like the other mutating methods, so Room treats it as a change
    // to the table.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction starts and must be released in
        // the finally block below, or the next acquire cannot reuse it.
        final SupportSQLiteStatement _stmt = deleteByIdQuery.acquire();
        // The argument position is kept in a variable; this statement has one placeholder, so the
        // index stays 1.
        int _argIndex = 1;
        // Binding NULL makes the WHERE clause medicineID = NULL, which matches no row, so a null
        // id deletes nothing.
        if (medicineId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, medicineId);
        }
        // Binding happens before beginTransaction, so only the execution itself is inside the
        // transaction.
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but the method discards it and
          // reports only completion.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          // Unit.INSTANCE is the value resumed to a Kotlin caller whose suspend function returns
          // nothing.
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Release comes after endTransaction in the same finally block, so the statement goes
          // back to the holder whether the delete committed or failed.
          deleteByIdQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns every reminder whose stored isEnable equals value, in the order SQLite returns them
  // since the query has no ORDER BY; for example value 1 with two enabled rows yields a
  // two-element list.
  @Override
  public Object getEnabledReminders(final int value,
      final Continuation<? super List<MedicineReminder>> $completion) {
    // acquire takes a pooled query object sized for one argument; it must be released exactly
    // once, which the finally block in the Callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medicine_reminders WHERE isEnable = ?", 1);
    // value is bound as a long, so the comparison is numeric: rows stored with isEnable 1 match
    // value 1, and rows holding 0 match value 0.
    _statement.bindLong(1, value);
    // The cancellation signal is created here and handed to CoroutinesRoom.execute together with
    // the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read outside a transaction; the Callable runs the query and its list
    // becomes the coroutine's result.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MedicineReminder>>() {
      @Override
      public List<MedicineReminder> call() throws Exception {
        // The query runs without copying the cursor and without a cancellation signal, so the
        // cursor must be closed in the finally block below.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; if any of the 17 names is
          // absent from the result, the lookup throws before any row is read.
          final int _cursorIndexOfMedicineID = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineID");
          final int _cursorIndexOfMedicineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineCode");
          final int _cursorIndexOfJointTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "jointTimeFrequency");
          final int _cursorIndexOfMedicineName = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineName");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfWeekFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "weekFrequency");
          final int _cursorIndexOfTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrequency");
          final int _cursorIndexOfDayQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "dayQuantity");
          final int _cursorIndexOfDosageType = CursorUtil.getColumnIndexOrThrow(_cursor, "dosageType");
          final int _cursorIndexOfPillInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "pillInstruction");
          final int _cursorIndexOfQuantityFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityFrequency");
          final int _cursorIndexOfMembershipID = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          // Sizing the list from getCount avoids regrowth; an empty result gives an empty list,
          // never null.
          final List<MedicineReminder> _result = new ArrayList<MedicineReminder>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row once and skips
          // the body when there are none.
          while (_cursor.moveToNext()) {
            final MedicineReminder _item;
            final String _tmpMedicineID;
            // Each nullable column is tested with isNull first, because getString on a NULL column
            // would not give a clear null and the entity keeps the distinction.
            if (_cursor.isNull(_cursorIndexOfMedicineID)) {
              _tmpMedicineID = null;
            } else {
              _tmpMedicineID = _cursor.getString(_cursorIndexOfMedicineID);
            }
            final String _tmpMedicineCode;
            if (_cursor.isNull(_cursorIndexOfMedicineCode)) {
              _tmpMedicineCode = null;
            } else {
              _tmpMedicineCode = _cursor.getString(_cursorIndexOfMedicineCode);
            }
            final String _tmpJointTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfJointTimeFrequency)) {
              _tmpJointTimeFrequency = null;
            } else {
              _tmpJointTimeFrequency = _cursor.getString(_cursorIndexOfJointTimeFrequency);
            }
            final String _tmpMedicineName;
            if (_cursor.isNull(_cursorIndexOfMedicineName)) {
              _tmpMedicineName = null;
            } else {
              _tmpMedicineName = _cursor.getString(_cursorIndexOfMedicineName);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            // Numeric nullable columns are read with getInt into an Integer, so NULL stays null
            // while for example a stored 14 becomes Integer 14.
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpWeekFrequency;
            if (_cursor.isNull(_cursorIndexOfWeekFrequency)) {
              _tmpWeekFrequency = null;
            } else {
              _tmpWeekFrequency = _cursor.getString(_cursorIndexOfWeekFrequency);
            }
            final String _tmpTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfTimeFrequency)) {
              _tmpTimeFrequency = null;
            } else {
              _tmpTimeFrequency = _cursor.getString(_cursorIndexOfTimeFrequency);
            }
            final String _tmpDayQuantity;
            if (_cursor.isNull(_cursorIndexOfDayQuantity)) {
              _tmpDayQuantity = null;
            } else {
              _tmpDayQuantity = _cursor.getString(_cursorIndexOfDayQuantity);
            }
            final String _tmpDosageType;
            if (_cursor.isNull(_cursorIndexOfDosageType)) {
              _tmpDosageType = null;
            } else {
              _tmpDosageType = _cursor.getString(_cursorIndexOfDosageType);
            }
            final String _tmpPillInstruction;
            if (_cursor.isNull(_cursorIndexOfPillInstruction)) {
              _tmpPillInstruction = null;
            } else {
              _tmpPillInstruction = _cursor.getString(_cursorIndexOfPillInstruction);
            }
            final String _tmpQuantityFrequency;
            if (_cursor.isNull(_cursorIndexOfQuantityFrequency)) {
              _tmpQuantityFrequency = null;
            } else {
              _tmpQuantityFrequency = _cursor.getString(_cursorIndexOfQuantityFrequency);
            }
            final Integer _tmpMembershipID;
            if (_cursor.isNull(_cursorIndexOfMembershipID)) {
              _tmpMembershipID = null;
            } else {
              _tmpMembershipID = _cursor.getInt(_cursorIndexOfMembershipID);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            // syncStatus and isEnable are read without a null check into plain ints, matching the
            // non-null way they are bound on insert.
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final int _tmpIsEnable;
            _tmpIsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            // The constructor takes the 17 values in table column order, the same order the
            // adapters bind them; swapping two arguments of the same type here would compile but
            // silently mix fields.
            _item = new MedicineReminder(_tmpMedicineID,_tmpMedicineCode,_tmpJointTimeFrequency,_tmpMedicineName,_tmpStartDate,_tmpEndDate,_tmpDuration,_tmpWeekFrequency,_tmpTimeFrequency,_tmpDayQuantity,_tmpDosageType,_tmpPillInstruction,_tmpQuantityFrequency,_tmpMembershipID,_tmpId,_tmpSyncStatus,_tmpIsEnable);
            _result.add(_item);
          }
          // The list is returned after the loop, and the finally block then closes the cursor and
          // frees the query.
          return _result;
        } finally {
          // Cursor first, then statement: the pooled query must not go back to the pool while a
          // cursor made from it is still open.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the same query with the same argument binding and row mapping as getEnabledReminders, so
  // both return equal lists for the same value and table contents.
  @Override
  public Object fetchEnabledReminders(final int value,
      final Continuation<? super List<MedicineReminder>> $completion) {
    // A fresh pooled query is acquired on each call, since the one from an earlier call is
    // released once that call's read finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medicine_reminders WHERE isEnable = ?", 1);
    _statement.bindLong(1, value);
    // As in the other reads, the signal goes only to CoroutinesRoom.execute.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MedicineReminder>>() {
      @Override
      public List<MedicineReminder> call() throws Exception {
        // Reads through the shared database without a transaction, since the Callable was
        // submitted with false.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // As elsewhere, a missing column name makes this lookup throw before any row is mapped.
          final int _cursorIndexOfMedicineID = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineID");
          final int _cursorIndexOfMedicineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineCode");
          final int _cursorIndexOfJointTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "jointTimeFrequency");
          final int _cursorIndexOfMedicineName = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineName");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfWeekFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "weekFrequency");
          final int _cursorIndexOfTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrequency");
          final int _cursorIndexOfDayQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "dayQuantity");
          final int _cursorIndexOfDosageType = CursorUtil.getColumnIndexOrThrow(_cursor, "dosageType");
          final int _cursorIndexOfPillInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "pillInstruction");
          final int _cursorIndexOfQuantityFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityFrequency");
          final int _cursorIndexOfMembershipID = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          // Capacity equals the number of matching rows, so a table with no enabled rows returns
          // an empty list.
          final List<MedicineReminder> _result = new ArrayList<MedicineReminder>(_cursor.getCount());
          // Every matching row becomes one MedicineReminder; rows are not deduplicated.
          while (_cursor.moveToNext()) {
            final MedicineReminder _item;
            final String _tmpMedicineID;
            if (_cursor.isNull(_cursorIndexOfMedicineID)) {
              _tmpMedicineID = null;
            } else {
              _tmpMedicineID = _cursor.getString(_cursorIndexOfMedicineID);
            }
            final String _tmpMedicineCode;
            if (_cursor.isNull(_cursorIndexOfMedicineCode)) {
              _tmpMedicineCode = null;
            } else {
              _tmpMedicineCode = _cursor.getString(_cursorIndexOfMedicineCode);
            }
            final String _tmpJointTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfJointTimeFrequency)) {
              _tmpJointTimeFrequency = null;
            } else {
              _tmpJointTimeFrequency = _cursor.getString(_cursorIndexOfJointTimeFrequency);
            }
            final String _tmpMedicineName;
            if (_cursor.isNull(_cursorIndexOfMedicineName)) {
              _tmpMedicineName = null;
            } else {
              _tmpMedicineName = _cursor.getString(_cursorIndexOfMedicineName);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            // duration is narrowed to int when read, matching the Integer type the constructor
            // takes.
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpWeekFrequency;
            if (_cursor.isNull(_cursorIndexOfWeekFrequency)) {
              _tmpWeekFrequency = null;
            } else {
              _tmpWeekFrequency = _cursor.getString(_cursorIndexOfWeekFrequency);
            }
            final String _tmpTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfTimeFrequency)) {
              _tmpTimeFrequency = null;
            } else {
              _tmpTimeFrequency = _cursor.getString(_cursorIndexOfTimeFrequency);
            }
            final String _tmpDayQuantity;
            if (_cursor.isNull(_cursorIndexOfDayQuantity)) {
              _tmpDayQuantity = null;
            } else {
              _tmpDayQuantity = _cursor.getString(_cursorIndexOfDayQuantity);
            }
            final String _tmpDosageType;
            if (_cursor.isNull(_cursorIndexOfDosageType)) {
              _tmpDosageType = null;
            } else {
              _tmpDosageType = _cursor.getString(_cursorIndexOfDosageType);
            }
            final String _tmpPillInstruction;
            if (_cursor.isNull(_cursorIndexOfPillInstruction)) {
              _tmpPillInstruction = null;
            } else {
              _tmpPillInstruction = _cursor.getString(_cursorIndexOfPillInstruction);
            }
            final String _tmpQuantityFrequency;
            if (_cursor.isNull(_cursorIndexOfQuantityFrequency)) {
              _tmpQuantityFrequency = null;
            } else {
              _tmpQuantityFrequency = _cursor.getString(_cursorIndexOfQuantityFrequency);
            }
            final Integer _tmpMembershipID;
            if (_cursor.isNull(_cursorIndexOfMembershipID)) {
              _tmpMembershipID = null;
            } else {
              _tmpMembershipID = _cursor.getInt(_cursorIndexOfMembershipID);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            // A NULL in syncStatus or isEnable is not turned into null here, since the target type
            // is a primitive int.
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final int _tmpIsEnable;
            _tmpIsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            // The entity is built from exactly the columns read above, in the order shared by all
            // read methods here.
            _item = new MedicineReminder(_tmpMedicineID,_tmpMedicineCode,_tmpJointTimeFrequency,_tmpMedicineName,_tmpStartDate,_tmpEndDate,_tmpDuration,_tmpWeekFrequency,_tmpTimeFrequency,_tmpDayQuantity,_tmpDosageType,_tmpPillInstruction,_tmpQuantityFrequency,_tmpMembershipID,_tmpId,_tmpSyncStatus,_tmpIsEnable);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The pooled query is released on every path, including when a lookup or read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the whole table as a list each time it is collected and again after
  // every committed write to medicine_reminders, so collectors see inserts, updates and deletes
  // without asking again.
  @Override
  public Flow<List<MedicineReminder>> observeAllReminders() {
    // Unlike the suspending reads, this pooled query is held for as long as the Flow exists,
    // because each new emission runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medicine_reminders", 0);
    // The table-name array tells Room which table's changes trigger a re-run; a write to a table
    // not listed here would not cause a new emission.
    return CoroutinesRoom.createFlow(database, false, new String[]{"medicine_reminders"}, new Callable<List<MedicineReminder>>() {
      @Override
      public List<MedicineReminder> call() throws Exception {
        // Called once per emission; the same bound statement serves every run because it has no
        // arguments to change.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfMedicineID = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineID");
          final int _cursorIndexOfMedicineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineCode");
          final int _cursorIndexOfJointTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "jointTimeFrequency");
          final int _cursorIndexOfMedicineName = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineName");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfWeekFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "weekFrequency");
          final int _cursorIndexOfTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrequency");
          final int _cursorIndexOfDayQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "dayQuantity");
          final int _cursorIndexOfDosageType = CursorUtil.getColumnIndexOrThrow(_cursor, "dosageType");
          final int _cursorIndexOfPillInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "pillInstruction");
          final int _cursorIndexOfQuantityFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityFrequency");
          final int _cursorIndexOfMembershipID = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          // A fresh list is built for every emission, so a list already handed to a collector is
          // not changed by later writes.
          final List<MedicineReminder> _result = new ArrayList<MedicineReminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MedicineReminder _item;
            final String _tmpMedicineID;
            if (_cursor.isNull(_cursorIndexOfMedicineID)) {
              _tmpMedicineID = null;
            } else {
              _tmpMedicineID = _cursor.getString(_cursorIndexOfMedicineID);
            }
            final String _tmpMedicineCode;
            if (_cursor.isNull(_cursorIndexOfMedicineCode)) {
              _tmpMedicineCode = null;
            } else {
              _tmpMedicineCode = _cursor.getString(_cursorIndexOfMedicineCode);
            }
            final String _tmpJointTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfJointTimeFrequency)) {
              _tmpJointTimeFrequency = null;
            } else {
              _tmpJointTimeFrequency = _cursor.getString(_cursorIndexOfJointTimeFrequency);
            }
            final String _tmpMedicineName;
            if (_cursor.isNull(_cursorIndexOfMedicineName)) {
              _tmpMedicineName = null;
            } else {
              _tmpMedicineName = _cursor.getString(_cursorIndexOfMedicineName);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpWeekFrequency;
            if (_cursor.isNull(_cursorIndexOfWeekFrequency)) {
              _tmpWeekFrequency = null;
            } else {
              _tmpWeekFrequency = _cursor.getString(_cursorIndexOfWeekFrequency);
            }
            final String _tmpTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfTimeFrequency)) {
              _tmpTimeFrequency = null;
            } else {
              _tmpTimeFrequency = _cursor.getString(_cursorIndexOfTimeFrequency);
            }
            final String _tmpDayQuantity;
            if (_cursor.isNull(_cursorIndexOfDayQuantity)) {
              _tmpDayQuantity = null;
            } else {
              _tmpDayQuantity = _cursor.getString(_cursorIndexOfDayQuantity);
            }
            final String _tmpDosageType;
            if (_cursor.isNull(_cursorIndexOfDosageType)) {
              _tmpDosageType = null;
            } else {
              _tmpDosageType = _cursor.getString(_cursorIndexOfDosageType);
            }
            final String _tmpPillInstruction;
            if (_cursor.isNull(_cursorIndexOfPillInstruction)) {
              _tmpPillInstruction = null;
            } else {
              _tmpPillInstruction = _cursor.getString(_cursorIndexOfPillInstruction);
            }
            final String _tmpQuantityFrequency;
            if (_cursor.isNull(_cursorIndexOfQuantityFrequency)) {
              _tmpQuantityFrequency = null;
            } else {
              _tmpQuantityFrequency = _cursor.getString(_cursorIndexOfQuantityFrequency);
            }
            final Integer _tmpMembershipID;
            if (_cursor.isNull(_cursorIndexOfMembershipID)) {
              _tmpMembershipID = null;
            } else {
              _tmpMembershipID = _cursor.getInt(_cursorIndexOfMembershipID);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final int _tmpIsEnable;
            _tmpIsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            _item = new MedicineReminder(_tmpMedicineID,_tmpMedicineCode,_tmpJointTimeFrequency,_tmpMedicineName,_tmpStartDate,_tmpEndDate,_tmpDuration,_tmpWeekFrequency,_tmpTimeFrequency,_tmpDayQuantity,_tmpDosageType,_tmpPillInstruction,_tmpQuantityFrequency,_tmpMembershipID,_tmpId,_tmpSyncStatus,_tmpIsEnable);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; releasing the statement here would break the
          // next emission, which reuses it.
          _cursor.close();
        }
      }

      // The statement is released only when this Callable object is finalized, that is, after the
      // Flow no longer references it and the garbage collector runs.
      @Override
      protected void finalize() {
        // Returns the pooled query once the Flow that used it can no longer run it again.
        _statement.release();
      }
    });
  }

  // Emits the number of rows with a non-null medicineID, and emits again after every write to
  // medicine_reminders.
  @Override
  public Flow<Integer> observeReminderCount() {
    // COUNT(medicineID) skips NULLs, so three rows of which one has a NULL medicineID count as 2,
    // not 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(medicineID) FROM medicine_reminders", 0);
    // Watches the same table as observeAllReminders, so any write there also re-runs this count.
    return CoroutinesRoom.createFlow(database, false, new String[]{"medicine_reminders"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is reused across emissions, as in observeAllReminders.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query returns one row even for an empty table, in which case the count is
          // 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The first and only column is read by position 0 because the result column has no
            // mapped name.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // This branch only runs if the cursor has no row; the Flow then emits null instead of
            // a number.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each emission, while the statement stays held for the next
          // run.
          _cursor.close();
        }
      }

      // Same lifetime rule as in observeAllReminders: the statement goes back to the pool only
      // when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the reminders whose syncStatus equals value, for example every row with status 0 when
  // value is 0; an empty list means none match.
  @Override
  public Object getRemindersBySyncStatus(final int value,
      final Continuation<? super List<MedicineReminder>> $completion) {
    // One placeholder is reserved and filled on the next line before the read is submitted.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medicine_reminders WHERE syncStatus = ?", 1);
    // Bound numerically, matching the integer form in which the adapters write syncStatus.
    _statement.bindLong(1, value);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MedicineReminder>>() {
      @Override
      public List<MedicineReminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfMedicineID = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineID");
          final int _cursorIndexOfMedicineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineCode");
          final int _cursorIndexOfJointTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "jointTimeFrequency");
          final int _cursorIndexOfMedicineName = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineName");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfWeekFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "weekFrequency");
          final int _cursorIndexOfTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrequency");
          final int _cursorIndexOfDayQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "dayQuantity");
          final int _cursorIndexOfDosageType = CursorUtil.getColumnIndexOrThrow(_cursor, "dosageType");
          final int _cursorIndexOfPillInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "pillInstruction");
          final int _cursorIndexOfQuantityFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityFrequency");
          final int _cursorIndexOfMembershipID = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          // The list gets one entry per row that matches, in the order the cursor returns them.
          final List<MedicineReminder> _result = new ArrayList<MedicineReminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MedicineReminder _item;
            final String _tmpMedicineID;
            if (_cursor.isNull(_cursorIndexOfMedicineID)) {
              _tmpMedicineID = null;
            } else {
              _tmpMedicineID = _cursor.getString(_cursorIndexOfMedicineID);
            }
            final String _tmpMedicineCode;
            if (_cursor.isNull(_cursorIndexOfMedicineCode)) {
              _tmpMedicineCode = null;
            } else {
              _tmpMedicineCode = _cursor.getString(_cursorIndexOfMedicineCode);
            }
            final String _tmpJointTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfJointTimeFrequency)) {
              _tmpJointTimeFrequency = null;
            } else {
              _tmpJointTimeFrequency = _cursor.getString(_cursorIndexOfJointTimeFrequency);
            }
            final String _tmpMedicineName;
            if (_cursor.isNull(_cursorIndexOfMedicineName)) {
              _tmpMedicineName = null;
            } else {
              _tmpMedicineName = _cursor.getString(_cursorIndexOfMedicineName);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpWeekFrequency;
            if (_cursor.isNull(_cursorIndexOfWeekFrequency)) {
              _tmpWeekFrequency = null;
            } else {
              _tmpWeekFrequency = _cursor.getString(_cursorIndexOfWeekFrequency);
            }
            final String _tmpTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfTimeFrequency)) {
              _tmpTimeFrequency = null;
            } else {
              _tmpTimeFrequency = _cursor.getString(_cursorIndexOfTimeFrequency);
            }
            final String _tmpDayQuantity;
            if (_cursor.isNull(_cursorIndexOfDayQuantity)) {
              _tmpDayQuantity = null;
            } else {
              _tmpDayQuantity = _cursor.getString(_cursorIndexOfDayQuantity);
            }
            final String _tmpDosageType;
            if (_cursor.isNull(_cursorIndexOfDosageType)) {
              _tmpDosageType = null;
            } else {
              _tmpDosageType = _cursor.getString(_cursorIndexOfDosageType);
            }
            final String _tmpPillInstruction;
            if (_cursor.isNull(_cursorIndexOfPillInstruction)) {
              _tmpPillInstruction = null;
            } else {
              _tmpPillInstruction = _cursor.getString(_cursorIndexOfPillInstruction);
            }
            final String _tmpQuantityFrequency;
            if (_cursor.isNull(_cursorIndexOfQuantityFrequency)) {
              _tmpQuantityFrequency = null;
            } else {
              _tmpQuantityFrequency = _cursor.getString(_cursorIndexOfQuantityFrequency);
            }
            final Integer _tmpMembershipID;
            if (_cursor.isNull(_cursorIndexOfMembershipID)) {
              _tmpMembershipID = null;
            } else {
              _tmpMembershipID = _cursor.getInt(_cursorIndexOfMembershipID);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            // As in the other reads, the status columns go into primitive ints without a null
            // check.
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final int _tmpIsEnable;
            _tmpIsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            _item = new MedicineReminder(_tmpMedicineID,_tmpMedicineCode,_tmpJointTimeFrequency,_tmpMedicineName,_tmpStartDate,_tmpEndDate,_tmpDuration,_tmpWeekFrequency,_tmpTimeFrequency,_tmpDayQuantity,_tmpDosageType,_tmpPillInstruction,_tmpQuantityFrequency,_tmpMembershipID,_tmpId,_tmpSyncStatus,_tmpIsEnable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returning the query object to the pool here means the same instance must not be used
          // again by this call.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the same query with the same binding and mapping as getRemindersBySyncStatus, so for
  // equal value and table contents both return equal lists.
  @Override
  public Object fetchRemindersBySyncStatus(final int value,
      final Continuation<? super List<MedicineReminder>> $completion) {
    // Each call uses its own pooled query, released at the end of that call's read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medicine_reminders WHERE syncStatus = ?", 1);
    _statement.bindLong(1, value);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MedicineReminder>>() {
      @Override
      public List<MedicineReminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfMedicineID = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineID");
          final int _cursorIndexOfMedicineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineCode");
          final int _cursorIndexOfJointTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "jointTimeFrequency");
          final int _cursorIndexOfMedicineName = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineName");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfWeekFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "weekFrequency");
          final int _cursorIndexOfTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrequency");
          final int _cursorIndexOfDayQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "dayQuantity");
          final int _cursorIndexOfDosageType = CursorUtil.getColumnIndexOrThrow(_cursor, "dosageType");
          final int _cursorIndexOfPillInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "pillInstruction");
          final int _cursorIndexOfQuantityFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityFrequency");
          final int _cursorIndexOfMembershipID = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          // Sized from the cursor count, so no matches give an empty list rather than null.
          final List<MedicineReminder> _result = new ArrayList<MedicineReminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MedicineReminder _item;
            final String _tmpMedicineID;
            if (_cursor.isNull(_cursorIndexOfMedicineID)) {
              _tmpMedicineID = null;
            } else {
              _tmpMedicineID = _cursor.getString(_cursorIndexOfMedicineID);
            }
            final String _tmpMedicineCode;
            if (_cursor.isNull(_cursorIndexOfMedicineCode)) {
              _tmpMedicineCode = null;
            } else {
              _tmpMedicineCode = _cursor.getString(_cursorIndexOfMedicineCode);
            }
            final String _tmpJointTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfJointTimeFrequency)) {
              _tmpJointTimeFrequency = null;
            } else {
              _tmpJointTimeFrequency = _cursor.getString(_cursorIndexOfJointTimeFrequency);
            }
            final String _tmpMedicineName;
            if (_cursor.isNull(_cursorIndexOfMedicineName)) {
              _tmpMedicineName = null;
            } else {
              _tmpMedicineName = _cursor.getString(_cursorIndexOfMedicineName);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpWeekFrequency;
            if (_cursor.isNull(_cursorIndexOfWeekFrequency)) {
              _tmpWeekFrequency = null;
            } else {
              _tmpWeekFrequency = _cursor.getString(_cursorIndexOfWeekFrequency);
            }
            final String _tmpTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfTimeFrequency)) {
              _tmpTimeFrequency = null;
            } else {
              _tmpTimeFrequency = _cursor.getString(_cursorIndexOfTimeFrequency);
            }
            final String _tmpDayQuantity;
            if (_cursor.isNull(_cursorIndexOfDayQuantity)) {
              _tmpDayQuantity = null;
            } else {
              _tmpDayQuantity = _cursor.getString(_cursorIndexOfDayQuantity);
            }
            final String _tmpDosageType;
            if (_cursor.isNull(_cursorIndexOfDosageType)) {
              _tmpDosageType = null;
            } else {
              _tmpDosageType = _cursor.getString(_cursorIndexOfDosageType);
            }
            final String _tmpPillInstruction;
            if (_cursor.isNull(_cursorIndexOfPillInstruction)) {
              _tmpPillInstruction = null;
            } else {
              _tmpPillInstruction = _cursor.getString(_cursorIndexOfPillInstruction);
            }
            final String _tmpQuantityFrequency;
            if (_cursor.isNull(_cursorIndexOfQuantityFrequency)) {
              _tmpQuantityFrequency = null;
            } else {
              _tmpQuantityFrequency = _cursor.getString(_cursorIndexOfQuantityFrequency);
            }
            final Integer _tmpMembershipID;
            if (_cursor.isNull(_cursorIndexOfMembershipID)) {
              _tmpMembershipID = null;
            } else {
              _tmpMembershipID = _cursor.getInt(_cursorIndexOfMembershipID);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            // syncStatus is mapped back as a plain int, the same number used in the WHERE filter.
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final int _tmpIsEnable;
            _tmpIsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            _item = new MedicineReminder(_tmpMedicineID,_tmpMedicineCode,_tmpJointTimeFrequency,_tmpMedicineName,_tmpStartDate,_tmpEndDate,_tmpDuration,_tmpWeekFrequency,_tmpTimeFrequency,_tmpDayQuantity,_tmpDosageType,_tmpPillInstruction,_tmpQuantityFrequency,_tmpMembershipID,_tmpId,_tmpSyncStatus,_tmpIsEnable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor is closed before the query is released, keeping the same order as every other
          // read here.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every row of medicine_reminders once, with no filter or ordering; unlike
  // observeAllReminders it does not re-run when the table changes later.
  @Override
  public Object getAllReminders(final Continuation<? super List<MedicineReminder>> $completion) {
    // The argument count is 0 because the SQL has no placeholders, so nothing is bound before
    // running.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medicine_reminders", 0);
    // The signal goes to CoroutinesRoom.execute together with the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MedicineReminder>>() {
      @Override
      public List<MedicineReminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfMedicineID = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineID");
          final int _cursorIndexOfMedicineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineCode");
          final int _cursorIndexOfJointTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "jointTimeFrequency");
          final int _cursorIndexOfMedicineName = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineName");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfWeekFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "weekFrequency");
          final int _cursorIndexOfTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrequency");
          final int _cursorIndexOfDayQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "dayQuantity");
          final int _cursorIndexOfDosageType = CursorUtil.getColumnIndexOrThrow(_cursor, "dosageType");
          final int _cursorIndexOfPillInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "pillInstruction");
          final int _cursorIndexOfQuantityFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityFrequency");
          final int _cursorIndexOfMembershipID = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          // With an empty table the loop never runs and the caller gets an empty list.
          final List<MedicineReminder> _result = new ArrayList<MedicineReminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MedicineReminder _item;
            final String _tmpMedicineID;
            if (_cursor.isNull(_cursorIndexOfMedicineID)) {
              _tmpMedicineID = null;
            } else {
              _tmpMedicineID = _cursor.getString(_cursorIndexOfMedicineID);
            }
            final String _tmpMedicineCode;
            if (_cursor.isNull(_cursorIndexOfMedicineCode)) {
              _tmpMedicineCode = null;
            } else {
              _tmpMedicineCode = _cursor.getString(_cursorIndexOfMedicineCode);
            }
            final String _tmpJointTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfJointTimeFrequency)) {
              _tmpJointTimeFrequency = null;
            } else {
              _tmpJointTimeFrequency = _cursor.getString(_cursorIndexOfJointTimeFrequency);
            }
            final String _tmpMedicineName;
            if (_cursor.isNull(_cursorIndexOfMedicineName)) {
              _tmpMedicineName = null;
            } else {
              _tmpMedicineName = _cursor.getString(_cursorIndexOfMedicineName);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpWeekFrequency;
            if (_cursor.isNull(_cursorIndexOfWeekFrequency)) {
              _tmpWeekFrequency = null;
            } else {
              _tmpWeekFrequency = _cursor.getString(_cursorIndexOfWeekFrequency);
            }
            final String _tmpTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfTimeFrequency)) {
              _tmpTimeFrequency = null;
            } else {
              _tmpTimeFrequency = _cursor.getString(_cursorIndexOfTimeFrequency);
            }
            final String _tmpDayQuantity;
            if (_cursor.isNull(_cursorIndexOfDayQuantity)) {
              _tmpDayQuantity = null;
            } else {
              _tmpDayQuantity = _cursor.getString(_cursorIndexOfDayQuantity);
            }
            final String _tmpDosageType;
            if (_cursor.isNull(_cursorIndexOfDosageType)) {
              _tmpDosageType = null;
            } else {
              _tmpDosageType = _cursor.getString(_cursorIndexOfDosageType);
            }
            final String _tmpPillInstruction;
            if (_cursor.isNull(_cursorIndexOfPillInstruction)) {
              _tmpPillInstruction = null;
            } else {
              _tmpPillInstruction = _cursor.getString(_cursorIndexOfPillInstruction);
            }
            final String _tmpQuantityFrequency;
            if (_cursor.isNull(_cursorIndexOfQuantityFrequency)) {
              _tmpQuantityFrequency = null;
            } else {
              _tmpQuantityFrequency = _cursor.getString(_cursorIndexOfQuantityFrequency);
            }
            final Integer _tmpMembershipID;
            if (_cursor.isNull(_cursorIndexOfMembershipID)) {
              _tmpMembershipID = null;
            } else {
              _tmpMembershipID = _cursor.getInt(_cursorIndexOfMembershipID);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final int _tmpIsEnable;
            _tmpIsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            // Every row yields a new MedicineReminder, so the caller owns a list that later writes
            // do not affect.
            _item = new MedicineReminder(_tmpMedicineID,_tmpMedicineCode,_tmpJointTimeFrequency,_tmpMedicineName,_tmpStartDate,_tmpEndDate,_tmpDuration,_tmpWeekFrequency,_tmpTimeFrequency,_tmpDayQuantity,_tmpDosageType,_tmpPillInstruction,_tmpQuantityFrequency,_tmpMembershipID,_tmpId,_tmpSyncStatus,_tmpIsEnable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released after this single read, unlike the Flow variants, which
          // keep theirs.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resumes with the first reminder whose medicineID equals medicineId, or null when there is
  // none, including when medicineId itself is null.
  @Override
  public Object getReminderByMedicineId(final String medicineId,
      final Continuation<? super MedicineReminder> $completion) {
    // The WHERE clause has no LIMIT, so several rows sharing the id may come back, but only the
    // first is used below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medicine_reminders WHERE medicineID = ?", 1);
    // Binding NULL makes the comparison medicineID = NULL, which is never true, so a null argument
    // always leads to a null result.
    if (medicineId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, medicineId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MedicineReminder>() {
      @Override
      public MedicineReminder call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfMedicineID = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineID");
          final int _cursorIndexOfMedicineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineCode");
          final int _cursorIndexOfJointTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "jointTimeFrequency");
          final int _cursorIndexOfMedicineName = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineName");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfWeekFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "weekFrequency");
          final int _cursorIndexOfTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrequency");
          final int _cursorIndexOfDayQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "dayQuantity");
          final int _cursorIndexOfDosageType = CursorUtil.getColumnIndexOrThrow(_cursor, "dosageType");
          final int _cursorIndexOfPillInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "pillInstruction");
          final int _cursorIndexOfQuantityFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityFrequency");
          final int _cursorIndexOfMembershipID = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          // Declared without a value because each branch below assigns it exactly once, either the
          // mapped row or null.
          final MedicineReminder _result;
          // moveToFirst is used instead of a loop: if two rows share the medicineID, the second
          // and later ones are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpMedicineID;
            if (_cursor.isNull(_cursorIndexOfMedicineID)) {
              _tmpMedicineID = null;
            } else {
              _tmpMedicineID = _cursor.getString(_cursorIndexOfMedicineID);
            }
            final String _tmpMedicineCode;
            if (_cursor.isNull(_cursorIndexOfMedicineCode)) {
              _tmpMedicineCode = null;
            } else {
              _tmpMedicineCode = _cursor.getString(_cursorIndexOfMedicineCode);
            }
            final String _tmpJointTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfJointTimeFrequency)) {
              _tmpJointTimeFrequency = null;
            } else {
              _tmpJointTimeFrequency = _cursor.getString(_cursorIndexOfJointTimeFrequency);
            }
            final String _tmpMedicineName;
            if (_cursor.isNull(_cursorIndexOfMedicineName)) {
              _tmpMedicineName = null;
            } else {
              _tmpMedicineName = _cursor.getString(_cursorIndexOfMedicineName);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpWeekFrequency;
            if (_cursor.isNull(_cursorIndexOfWeekFrequency)) {
              _tmpWeekFrequency = null;
            } else {
              _tmpWeekFrequency = _cursor.getString(_cursorIndexOfWeekFrequency);
            }
            final String _tmpTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfTimeFrequency)) {
              _tmpTimeFrequency = null;
            } else {
              _tmpTimeFrequency = _cursor.getString(_cursorIndexOfTimeFrequency);
            }
            final String _tmpDayQuantity;
            if (_cursor.isNull(_cursorIndexOfDayQuantity)) {
              _tmpDayQuantity = null;
            } else {
              _tmpDayQuantity = _cursor.getString(_cursorIndexOfDayQuantity);
            }
            final String _tmpDosageType;
            if (_cursor.isNull(_cursorIndexOfDosageType)) {
              _tmpDosageType = null;
            } else {
              _tmpDosageType = _cursor.getString(_cursorIndexOfDosageType);
            }
            final String _tmpPillInstruction;
            if (_cursor.isNull(_cursorIndexOfPillInstruction)) {
              _tmpPillInstruction = null;
            } else {
              _tmpPillInstruction = _cursor.getString(_cursorIndexOfPillInstruction);
            }
            final String _tmpQuantityFrequency;
            if (_cursor.isNull(_cursorIndexOfQuantityFrequency)) {
              _tmpQuantityFrequency = null;
            } else {
              _tmpQuantityFrequency = _cursor.getString(_cursorIndexOfQuantityFrequency);
            }
            final Integer _tmpMembershipID;
            if (_cursor.isNull(_cursorIndexOfMembershipID)) {
              _tmpMembershipID = null;
            } else {
              _tmpMembershipID = _cursor.getInt(_cursorIndexOfMembershipID);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final int _tmpIsEnable;
            _tmpIsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            // The found row is mapped with the same 17-argument constructor order as the list
            // queries.
            _result = new MedicineReminder(_tmpMedicineID,_tmpMedicineCode,_tmpJointTimeFrequency,_tmpMedicineName,_tmpStartDate,_tmpEndDate,_tmpDuration,_tmpWeekFrequency,_tmpTimeFrequency,_tmpDayQuantity,_tmpDosageType,_tmpPillInstruction,_tmpQuantityFrequency,_tmpMembershipID,_tmpId,_tmpSyncStatus,_tmpIsEnable);
          } else {
            // No matching row gives null rather than an exception, so callers must check the
            // result.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released once the single row has been read or found missing.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns reminders whose timeFrequency contains searchTerm anywhere, for example "08" matches
  // "08:00" and "20:08"; an empty string matches every non-null timeFrequency.
  @Override
  public Object searchByTimeFrequency(final String searchTerm,
      final Continuation<? super List<MedicineReminder>> $completion) {
    // The pattern is built in SQL by concatenating '%' on both sides of the bound term, so % or _
    // inside searchTerm act as LIKE wildcards, and SQLite's LIKE ignores ASCII letter case by
    // default.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medicine_reminders WHERE timeFrequency LIKE '%' || ? || '%'", 1);
    // A null term makes the concatenated pattern NULL, and LIKE NULL is never true, so the result
    // is an empty list.
    if (searchTerm == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, searchTerm);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MedicineReminder>>() {
      @Override
      public List<MedicineReminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfMedicineID = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineID");
          final int _cursorIndexOfMedicineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineCode");
          final int _cursorIndexOfJointTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "jointTimeFrequency");
          final int _cursorIndexOfMedicineName = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineName");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfWeekFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "weekFrequency");
          final int _cursorIndexOfTimeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrequency");
          final int _cursorIndexOfDayQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "dayQuantity");
          final int _cursorIndexOfDosageType = CursorUtil.getColumnIndexOrThrow(_cursor, "dosageType");
          final int _cursorIndexOfPillInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "pillInstruction");
          final int _cursorIndexOfQuantityFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityFrequency");
          final int _cursorIndexOfMembershipID = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          // Sized from the number of matches, which may be zero.
          final List<MedicineReminder> _result = new ArrayList<MedicineReminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MedicineReminder _item;
            final String _tmpMedicineID;
            if (_cursor.isNull(_cursorIndexOfMedicineID)) {
              _tmpMedicineID = null;
            } else {
              _tmpMedicineID = _cursor.getString(_cursorIndexOfMedicineID);
            }
            final String _tmpMedicineCode;
            if (_cursor.isNull(_cursorIndexOfMedicineCode)) {
              _tmpMedicineCode = null;
            } else {
              _tmpMedicineCode = _cursor.getString(_cursorIndexOfMedicineCode);
            }
            final String _tmpJointTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfJointTimeFrequency)) {
              _tmpJointTimeFrequency = null;
            } else {
              _tmpJointTimeFrequency = _cursor.getString(_cursorIndexOfJointTimeFrequency);
            }
            final String _tmpMedicineName;
            if (_cursor.isNull(_cursorIndexOfMedicineName)) {
              _tmpMedicineName = null;
            } else {
              _tmpMedicineName = _cursor.getString(_cursorIndexOfMedicineName);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpWeekFrequency;
            if (_cursor.isNull(_cursorIndexOfWeekFrequency)) {
              _tmpWeekFrequency = null;
            } else {
              _tmpWeekFrequency = _cursor.getString(_cursorIndexOfWeekFrequency);
            }
            // The column used for matching is read back unchanged, so callers see the full stored
            // timeFrequency, not just the matched part.
            final String _tmpTimeFrequency;
            if (_cursor.isNull(_cursorIndexOfTimeFrequency)) {
              _tmpTimeFrequency = null;
            } else {
              _tmpTimeFrequency = _cursor.getString(_cursorIndexOfTimeFrequency);
            }
            final String _tmpDayQuantity;
            if (_cursor.isNull(_cursorIndexOfDayQuantity)) {
              _tmpDayQuantity = null;
            } else {
              _tmpDayQuantity = _cursor.getString(_cursorIndexOfDayQuantity);
            }
            final String _tmpDosageType;
            if (_cursor.isNull(_cursorIndexOfDosageType)) {
              _tmpDosageType = null;
            } else {
              _tmpDosageType = _cursor.getString(_cursorIndexOfDosageType);
            }
            final String _tmpPillInstruction;
            if (_cursor.isNull(_cursorIndexOfPillInstruction)) {
              _tmpPillInstruction = null;
            } else {
              _tmpPillInstruction = _cursor.getString(_cursorIndexOfPillInstruction);
            }
            final String _tmpQuantityFrequency;
            if (_cursor.isNull(_cursorIndexOfQuantityFrequency)) {
              _tmpQuantityFrequency = null;
            } else {
              _tmpQuantityFrequency = _cursor.getString(_cursorIndexOfQuantityFrequency);
            }
            final Integer _tmpMembershipID;
            if (_cursor.isNull(_cursorIndexOfMembershipID)) {
              _tmpMembershipID = null;
            } else {
              _tmpMembershipID = _cursor.getInt(_cursorIndexOfMembershipID);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final int _tmpIsEnable;
            _tmpIsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            // Mapped the same way as every other list query, so search results and getAllReminders
            // entries have identical shape.
            _item = new MedicineReminder(_tmpMedicineID,_tmpMedicineCode,_tmpJointTimeFrequency,_tmpMedicineName,_tmpStartDate,_tmpEndDate,_tmpDuration,_tmpWeekFrequency,_tmpTimeFrequency,_tmpDayQuantity,_tmpDosageType,_tmpPillInstruction,_tmpQuantityFrequency,_tmpMembershipID,_tmpId,_tmpSyncStatus,_tmpIsEnable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released last, after the cursor built from it has been closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty, unmodifiable list typed as classes; it reads nothing from the database and
  // does not depend on any instance state.
  public static @NonNull List<Class<?>> emptyReminders() {
    // Collections.emptyList returns a shared immutable instance, so calling add on the result
    // throws UnsupportedOperationException.
    return Collections.emptyList();
  }
}
