/*
 * Persists user notifications in a notifications table and inserts, lists, deletes and clears them
 * through suspend-style calls on a shared RoomDatabase. The constructor prepares three reusable
 * pieces: an insertion adapter that lets SQLite assign the id, a deletion adapter keyed on id, and
 * a single statement that empties the table. Each write method runs its piece inside a transaction
 * through CoroutinesRoom. getAllNotifications instead acquires a pooled query, maps every row to a
 * UserNotification and releases the query when it is done.
 */
package app.reminder.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dornedex.daktarbhai.model.notification.UserNotification;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationDaoImpl implements NotificationDao {
    private final RoomDatabase __db;
    /**
     * Deletes a single row chosen by id; only delete uses it.
     */
    private final EntityDeletionOrUpdateAdapter __deleteAdapterOfUserNotification_value;
    /**
     * Inserts one notification and reports its row id; only insert uses it.
     */
    private final EntityInsertionAdapter __insertAdapterOfUserNotification_value;
    /**
     * One compiled statement that empties the table and is reused across deleteAll calls. Each
     * call must acquire it and hand it back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll_value;

    public NotificationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfUserNotification_value = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new notification with id 0 gets a
                // fresh id from SQLite while any other id is stored as given. INSERT OR IGNORE
                // skips a row whose id already exists rather than replacing it: inserting id 0
                // might give id 5, and inserting id 5 again changes nothing.
                return "INSERT OR IGNORE INTO `notifications` (`id`,`title`,`content`,`actionTypeId`,`actionType`,`imageUrl`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindNotification(statement, (UserNotification) entity);
            }

            public void bindNotification(SupportSQLiteStatement statement, UserNotification entity) {
                // id is always bound; the nullif in the SQL is what turns 0 into an auto-assigned
                // id.
                statement.bindLong(1, entity.getId());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getContent());
                }
                if (entity.getActionTypeId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getActionTypeId());
                }
                if (entity.getActionType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getActionType());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getImageUrl());
                }
                if (entity.getTime() == null) {
                    statement.bindNull(7);
                } else {
                    // time is a nullable Long stored in an integer column; it is unboxed only
                    // after the null check above.
                    statement.bindLong(7, entity.getTime());
                }
            }
        };
        this.__deleteAdapterOfUserNotification_value = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Only the id decides which row is removed; the other fields of the passed entity
                // play no part.
                return "DELETE FROM `notifications` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindNotification(statement, (UserNotification) entity);
            }

            public void bindNotification(SupportSQLiteStatement statement, UserNotification entity) {
                // Position 1 is the only placeholder in the DELETE.
                statement.bindLong(1, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteAll_value = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM notifications";
            }
        };
    }

    @Override
    public Object insert(UserNotification userNotification, Continuation<? super Long> continuation) {
        final UserNotification entity = userNotification;
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Long call() {
                __db.beginTransaction();
                try {
                    // insertAndReturnId yields the new row id, or -1 when OR IGNORE skipped the
                    // row because that id was already present.
                    long _result = __insertAdapterOfUserNotification_value.insertAndReturnId(entity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllNotifications(Continuation<? super List<UserNotification>> continuation) {
        // No placeholders and no ORDER BY, so every stored notification comes back in whatever
        // order SQLite returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable() {
            @Override
            public List<UserNotification> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name once before the loop; a missing column throws
                    // instead of reading the wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfActionTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTypeId");
                    int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    // Pre-sized to the row count; an empty table gives an empty list, never null.
                    List<UserNotification> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpTitle;
                        final String _tmpContent;
                        final String _tmpActionTypeId;
                        final String _tmpActionType;
                        final String _tmpImageUrl;
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        if (_cursor.isNull(_cursorIndexOfActionTypeId)) {
                            _tmpActionTypeId = null;
                        } else {
                            _tmpActionTypeId = _cursor.getString(_cursorIndexOfActionTypeId);
                        }
                        if (_cursor.isNull(_cursorIndexOfActionType)) {
                            _tmpActionType = null;
                        } else {
                            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        // time is read with getLong and boxed only when not NULL, so a missing
                        // time stays null and a millisecond timestamp is not cut down to int.
                        _result.add(new UserNotification(_tmpId, _tmpTitle, _tmpContent, _tmpActionTypeId, _tmpActionType, _tmpImageUrl, _cursor.isNull(_cursorIndexOfTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTime))));
                    }
                    return _result;
                } finally {
                    // Closes the cursor, then returns the pooled query; both happen on success and
                    // on any exception.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(UserNotification userNotification, Continuation<? super Unit> continuation) {
        final UserNotification entity = userNotification;
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handle binds the entity's id and runs the DELETE. A notification whose id is
                    // not in the table deletes nothing and raises no error.
                    __deleteAdapterOfUserNotification_value.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Unit call() {
                // Acquired before the transaction begins. Both paths below release it, so the next
                // deleteAll can reuse the shared statement.
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_value.acquire();
                __db.beginTransaction();
                try {
                    // Removes every row; on an empty table it affects zero rows and still commits.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    // The transaction is ended before the statement is released, in the same order
                    // as the failure path below.
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll_value.release(_stmt);
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll_value.release(_stmt);
                    throw th;
                }
            }
        }, continuation);
    }

    // Type converters needed by this DAO; there are none.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
