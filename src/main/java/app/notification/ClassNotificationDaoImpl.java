/*
 * Stores and reads class notification rows in a Room table, running every operation through
 * CoroutinesRoom.execute so that a suspending caller receives the result through its Continuation.
 * Writes wrap their one statement in an explicit begin, mark-successful and end transaction, with
 * the in-transaction flag set. Reads run without a transaction but with a cancellation signal, and
 * map cursor rows to ClassNotificationEntity by column name. The constructor builds the insertion
 * adapter and two reusable delete statements once. The delete methods then acquire and release
 * those statements on each call, so one compiled statement serves every call.
 */
package app.notification;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each DAO method returns Object because a Kotlin suspend function seen from Java returns either
 * its result or a suspension marker.
 */
public final class ClassNotificationDaoImpl implements NotificationDao {
  /**
   * The database that every statement and transaction here runs against; the adapter and both
   * shared statements are bound to it in the constructor.
   */
  private final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so a new row that clashes on a unique or primary key replaces the
   * stored row instead of raising a constraint error.
   */
  private final EntityInsertionAdapter<ClassNotificationEntity> insertionAdapter;

  /**
   * Compiled once and handed out by acquire; deleteByReservationId must pair each acquire with a
   * release.
   */
  private final SharedSQLiteStatement deleteByReservationIdStatement;

  /**
   * Takes one cutoff parameter that is compared against geodatetime; only deleteById uses it.
   */
  private final SharedSQLiteStatement deleteOlderThanStatement;

  public ClassNotificationDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ClassNotificationEntity>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 9 in bind below, so adding or reordering a
        // column means changing both together.
        return "INSERT OR REPLACE INTO `ClassNotificationEntity` (`reservationId`,`description`,`geodatetime`,`priority`,`status`,`category`,`geoCheckInStartMillis`,`geoCheckInEndMillis`,`location`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ClassNotificationEntity entity) {
        // Primitive fields go straight to bindLong; each nullable string is checked first so that
        // a null field is stored as SQL NULL instead of being passed to bindString.
        statement.bindLong(1, entity.getReservationId());
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        statement.bindLong(3, entity.getGeodatetime());
        statement.bindLong(4, entity.getPriority());
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCategory());
        }
        statement.bindLong(7, entity.getGeoCheckInStartMillis());
        statement.bindLong(8, entity.getGeoCheckInEndMillis());
        if (entity.getLocation() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocation());
        }
      }
    };
    this.deleteByReservationIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ClassNotificationEntity WHERE reservationId = ?";
        return _query;
      }
    };
    this.deleteOlderThanStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ClassNotificationEntity WHERE geodatetime <= ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ClassNotificationEntity notification,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable as a write on its transaction dispatcher; the
    // inner transaction commits only if setTransactionSuccessful is reached, so an exception from
    // insert rolls the row back.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(notification);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction sits in finally so the transaction is closed on failure as well;
          // otherwise it would stay open on the connection.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every notification whose geodatetime is at or before the given value.
  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id argument is bound as the cutoff, so with id 1000 the rows with geodatetime 999
        // and 1000 are removed and a row with 1001 stays.
        final SupportSQLiteStatement _stmt = deleteOlderThanStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
          // The count of removed rows is not returned; a cutoff that matches nothing just commits
          // an empty change.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Releasing in finally, after endTransaction, returns the shared statement even when the
          // delete throws, so later calls can acquire it again.
          deleteOlderThanStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findByReservationId(final String reservationId,
      final Continuation<? super ClassNotificationEntity> $completion) {
    // The pooled query is acquired and bound on the calling thread before dispatch, and released
    // only in the callable's finally block, so it stays owned by this call until the cursor is
    // done.
    final String _sql = "SELECT * FROM ClassNotificationEntity WHERE reservationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and "reservationId = NULL" matches no row in SQL, so this
    // case always yields null.
    if (reservationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction for this read; the cancellation signal lets Room stop
    // the running query if the coroutine is cancelled.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ClassNotificationEntity>() {
      @Override
      public ClassNotificationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are resolved by name once per cursor; if a column is missing,
          // getColumnIndexOrThrow throws IllegalArgumentException instead of reading a wrong
          // position.
          final int _cursorIndexOfReservationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfGeodatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "geodatetime");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfGeoCheckInStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "geoCheckInStartMillis");
          final int _cursorIndexOfGeoCheckInEndMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "geoCheckInEndMillis");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final ClassNotificationEntity _result;
          // Only the first row is mapped; any further matches are ignored, and an empty cursor
          // gives a null result.
          if (_cursor.moveToFirst()) {
            final int _tmpReservationId = _cursor.getInt(_cursorIndexOfReservationId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final long _tmpGeodatetime = _cursor.getLong(_cursorIndexOfGeodatetime);
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final long _tmpGeoCheckInStartMillis = _cursor.getLong(_cursorIndexOfGeoCheckInStartMillis);
            final long _tmpGeoCheckInEndMillis = _cursor.getLong(_cursorIndexOfGeoCheckInEndMillis);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _result = new ClassNotificationEntity(_tmpReservationId,_tmpDescription,_tmpGeodatetime,_tmpPriority,_tmpStatus,_tmpCategory,_tmpGeoCheckInStartMillis,_tmpGeoCheckInEndMillis,_tmpLocation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, including when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(
      final Continuation<? super List<ClassNotificationEntity>> $completion) {
    final String _sql = "SELECT * FROM ClassNotificationEntity";
    // The query has no placeholders, so it is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ClassNotificationEntity>>() {
      @Override
      public List<ClassNotificationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfReservationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfGeodatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "geodatetime");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfGeoCheckInStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "geoCheckInStartMillis");
          final int _cursorIndexOfGeoCheckInEndMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "geoCheckInEndMillis");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          // Presizing from getCount avoids regrowing the list; an empty table gives an empty list,
          // never null.
          final List<ClassNotificationEntity> _result = new ArrayList<ClassNotificationEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while (_cursor.moveToNext()) {
            final ClassNotificationEntity _item;
            final int _tmpReservationId = _cursor.getInt(_cursorIndexOfReservationId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final long _tmpGeodatetime = _cursor.getLong(_cursorIndexOfGeodatetime);
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final long _tmpGeoCheckInStartMillis = _cursor.getLong(_cursorIndexOfGeoCheckInStartMillis);
            final long _tmpGeoCheckInEndMillis = _cursor.getLong(_cursorIndexOfGeoCheckInEndMillis);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            // Nullable text columns reach the entity as null, while numeric columns are read with
            // getLong or getInt and so cannot be null here.
            _item = new ClassNotificationEntity(_tmpReservationId,_tmpDescription,_tmpGeodatetime,_tmpPriority,_tmpStatus,_tmpCategory,_tmpGeoCheckInStartMillis,_tmpGeoCheckInEndMillis,_tmpLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByReservationId(final String reservationId,
      final Continuation<? super Unit> $completion) {
    // Same transaction pattern as insert, so a failing delete leaves the table unchanged.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByReservationIdStatement.acquire();
        int _argIndex = 1;
        // A null reservationId binds SQL NULL, which matches no row, so nothing is deleted.
        if (reservationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, reservationId);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // The statement is returned after the transaction ends, on success or failure, so the
          // shared instance is never left acquired.
          deleteByReservationIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list: every column maps to a long or a String, so Room needs no type
   * converter for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
