/*
 * Stores administrative divisions and their districts in SQLite through Room, with upserts,
 * one-shot reads and a live count. The constructor builds two insertion adapters, one per table,
 * and each holds the SQL and the column-by-column binding for its table. The insert methods run
 * those adapters inside a write transaction on the database passed in. The read methods each
 * acquire a pooled RoomSQLiteQuery, run it through CoroutinesRoom on the same RoomDatabase and map
 * every cursor row to a model object, finding each column's index by name. The count query is
 * different: it is wrapped in a Flow that runs again whenever the divisions table changes.
 */
package app.reminder.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dornedex.daktarbhai.model.common.District;
import com.dornedex.daktarbhai.model.common.Division;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DivisionDaoImpl implements DivisionDao {
    /**
     * Database that every query, adapter and transaction in this class runs against; both adapters
     * are bound to it at construction.
     */
    private final RoomDatabase __db;
    /**
     * Upsert adapter for the districts table; only insertDistricts uses it.
     */
    private final EntityInsertionAdapter __insertAdapterOfDistrict;
    /**
     * Upsert adapter for the divisions table; only insertDivisions uses it.
     */
    private final EntityInsertionAdapter __insertAdapterOfDivision;

    public DivisionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfDivision = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row whose divisionId already exists overwrite the
                // stored row instead of failing on the key, so inserting the same list twice
                // leaves one copy of each division holding the newer values. The six placeholders
                // are filled by bindDivision in this column order.
                return "INSERT OR REPLACE INTO `divisions` (`divisionId`,`divisionName`,`divisionBnName`,`bbsCode`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // The adapter passes entities as Object, so anything other than a Division that
                // reaches this cast throws ClassCastException.
                bindDivision(statement, (Division) entity);
            }

            // Placeholder numbers are 1-based and must follow the column order in createQuery.
            // divisionId is a primitive and is always bound; each String field is bound as SQL
            // NULL when it is null, so a missing value is stored as NULL and not as text.
            public void bindDivision(SupportSQLiteStatement statement, Division entity) {
                statement.bindLong(1, entity.getDivisionId());
                if (entity.getDivisionName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDivisionName());
                }
                if (entity.getDivisionBnName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDivisionBnName());
                }
                if (entity.getBbsCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBbsCode());
                }
                // Latitude and longitude are kept as text columns and bound as strings, not as
                // numbers.
                if (entity.getLatitude() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLatitude());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLongitude());
                }
            }
        };
        this.__insertAdapterOfDistrict = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Same replace-on-conflict rule as for divisions, keyed on districtId. Each
                // district row also stores its own divisionId and divisionName, and
                // getDistrictsByDivisionId filters on that divisionId column.
                return "INSERT OR REPLACE INTO `districts` (`districtId`,`districtName`,`districtBnName`,`divisionId`,`divisionName`,`bbsCode`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindDistrict(statement, (District) entity);
            }

            // Eight placeholders in createQuery order; every nullable field gets bindNull when
            // absent so that no null reaches bindString or bindLong.
            public void bindDistrict(SupportSQLiteStatement statement, District entity) {
                statement.bindLong(1, entity.getDistrictId());
                if (entity.getDistrictName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDistrictName());
                }
                if (entity.getDistrictBnName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDistrictBnName());
                }
                // divisionId is a nullable Integer here, unlike the primitive in Division. A
                // district without one is stored with NULL, and in SQL NULL = ? is never true, so
                // that district can never match the filter in getDistrictsByDivisionId.
                if (entity.getDivisionId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getDivisionId().intValue());
                }
                if (entity.getDivisionName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDivisionName());
                }
                if (entity.getBbsCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBbsCode());
                }
                if (entity.getLatitude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLatitude());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLongitude());
                }
            }
        };
    }

    @Override
    public Flow<Integer> observeDivisionCount() {
        // No placeholders, hence 0 arguments. COUNT returns exactly one row even on an empty
        // table, so the emitted value is 0 then, not null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(divisionId) FROM divisions", 0);
        // false means the read is not wrapped in a transaction. The table array tells Room's
        // invalidation tracker to watch divisions, so each insert into that table makes the
        // callable run again and the Flow emit a new count: after insertDivisions stores 8 new
        // divisions into an empty table, collectors see 8.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"divisions"}, new Callable() {
            // The query is shared by every run of the flow, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // moveToFirst is false on an empty cursor, and isNull protects column 0 from
                    // being read as a number; either case gives null.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run. The query itself must stay acquired,
                    // because each invalidation re-executes the same statement.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object getDistrictsByDivisionId(Integer divisionId, Continuation<? super List<District>> continuation) {
        // One placeholder, bound just below. The query comes from Room's pool and must be
        // released, which the finally block in call does after the rows are read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM districts WHERE divisionId = ?", 1);
        // A null id binds NULL. Because divisionId = NULL is never true, the result is then an
        // empty list, not the districts that have no division.
        if (divisionId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, divisionId.intValue());
        }
        // CoroutinesRoom.execute uses this signal to cancel the work when the calling coroutine is
        // cancelled.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction for this read; execute suspends the caller until the callable
        // returns the list.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable() {
            @Override
            public List<District> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up by name once, before the loop, because SELECT * fixes
                    // no column order. A missing column throws IllegalArgumentException instead of
                    // silently filling the wrong field.
                    int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "districtId");
                    int _cursorIndexOfDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "districtName");
                    int _cursorIndexOfDistrictBnName = CursorUtil.getColumnIndexOrThrow(_cursor, "districtBnName");
                    int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
                    int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
                    int _cursorIndexOfBbsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bbsCode");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    // Pre-sized to the row count. When no district matches, the result is an empty
                    // list, never null.
                    List<District> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpDistrictName;
                        // districtId is read as a plain int with no null check, matching the
                        // primitive that bindDistrict always binds.
                        int _tmpDistrictId = _cursor.getInt(_cursorIndexOfDistrictId);
                        if (_cursor.isNull(_cursorIndexOfDistrictName)) {
                            _tmpDistrictName = null;
                        } else {
                            _tmpDistrictName = _cursor.getString(_cursorIndexOfDistrictName);
                        }
                        String _tmpDistrictBnName = _cursor.isNull(_cursorIndexOfDistrictBnName) ? null : _cursor.getString(_cursorIndexOfDistrictBnName);
                        // isNull is checked before getInt so that a stored NULL stays null instead
                        // of becoming a number.
                        Integer _tmpDivisionId = _cursor.isNull(_cursorIndexOfDivisionId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDivisionId));
                        String _tmpDivisionName = _cursor.isNull(_cursorIndexOfDivisionName) ? null : _cursor.getString(_cursorIndexOfDivisionName);
                        // Constructor argument order must match the District field order used by
                        // bindDistrict: id, name, Bn name, division id, division name, code,
                        // latitude, longitude.
                        _result.add(new District(_tmpDistrictId, _tmpDistrictName, _tmpDistrictBnName, _tmpDivisionId, _tmpDivisionName, _cursor.isNull(_cursorIndexOfBbsCode) ? null : _cursor.getString(_cursorIndexOfBbsCode), _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude), _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude)));
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the pooled query goes back to the pool, on
                    // success and on any exception alike.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllDivisions(Continuation<? super List<Division>> continuation) {
        // Reads every division. With no ORDER BY, row order is whatever SQLite returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM divisions", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable() {
            @Override
            public List<Division> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
                    int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
                    int _cursorIndexOfDivisionBnName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionBnName");
                    int _cursorIndexOfBbsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bbsCode");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    List<Division> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpDivisionBnName;
                        // divisionId is read as a plain int, since bindDivision always stores it
                        // with bindLong and never as NULL.
                        int _tmpDivisionId = _cursor.getInt(_cursorIndexOfDivisionId);
                        String _tmpDivisionName = _cursor.isNull(_cursorIndexOfDivisionName) ? null : _cursor.getString(_cursorIndexOfDivisionName);
                        if (_cursor.isNull(_cursorIndexOfDivisionBnName)) {
                            _tmpDivisionBnName = null;
                        } else {
                            _tmpDivisionBnName = _cursor.getString(_cursorIndexOfDivisionBnName);
                        }
                        // Argument order must match bindDivision's column order: id, name, Bn
                        // name, code, latitude, longitude.
                        _result.add(new Division(_tmpDivisionId, _tmpDivisionName, _tmpDivisionBnName, _cursor.isNull(_cursorIndexOfBbsCode) ? null : _cursor.getString(_cursorIndexOfBbsCode), _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude), _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertDivisions(List<Division> divisions, Continuation<? super Unit> continuation) {
        final List<Division> list = divisions;
        // true marks this call as transactional work for CoroutinesRoom. The callable also opens
        // its own transaction, and the list is captured in a final local so the callable can use
        // it.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Unit call() {
                // The whole list is inserted in one transaction. If one insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the batch back:
                // with 8 divisions and a failure on the fifth, none of the 8 are stored.
                __db.beginTransaction();
                try {
                    __insertAdapterOfDivision.insert(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both paths so the transaction always ends; it commits only if it was
                    // marked successful.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertDistricts(List<District> districts, Continuation<? super Unit> continuation) {
        final List<District> list = districts;
        // Same transactional pattern as insertDivisions, but for districts.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // One transaction for the batch; an empty list commits without changing
                    // anything.
                    __insertAdapterOfDistrict.insert(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Type converters needed by this DAO; there are none.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
