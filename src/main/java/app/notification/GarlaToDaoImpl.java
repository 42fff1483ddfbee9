/*
 * Keeps survey records in a Room table, with an insert, an update of the completion flag and two
 * lookups that each return the newest matching survey. Writes go through CoroutinesRoom.execute
 * with the in-transaction flag and an explicit begin, mark-successful and end, using an insertion
 * adapter and a reusable UPDATE statement both built once in the constructor. Reads bind their
 * arguments on the calling thread, run with a cancellation signal and map only the first row of a
 * newest-first ordering. The boolean completion flag is stored as integer 1 or 0 and read back as
 * true for any nonzero value.
 */
package app.notification;

import android.database.Cursor;
import android.os.CancellationSignal;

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
 * Each method returns Object because a Kotlin suspend function seen from Java returns either its
 * value or a suspension marker.
 */
public final class GarlaToDaoImpl implements GarlaToDao {
  private final RoomDatabase database;

  /**
   * Inserting through this adapter uses INSERT OR REPLACE, so a row that clashes on a key
   * overwrites the stored survey.
   */
  private final EntityInsertionAdapter<GarlaToEntity> insertionAdapter;

  /**
   * One compiled UPDATE statement, acquired and released on each updateSurveyCompleted call.
   */
  private final SharedSQLiteStatement updateCompletedStatement;

  public GarlaToDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<GarlaToEntity>(database) {
      @Override
      public String createQuery() {
        // The column order fixes bind indexes 1 to 6 below; a schema change must keep the two in
        // step.
        return "INSERT OR REPLACE INTO `GarlaToEntity` (`reservationId`,`instructorId`,`classTypeId`,`classType`,`surveyDateTime`,`isSurveyCompleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final GarlaToEntity entity) {
        statement.bindLong(1, entity.getReservationId());
        statement.bindLong(2, entity.getInstructorId());
        statement.bindLong(3, entity.getClassTypeId());
        if (entity.getClassType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getClassType());
        }
        statement.bindLong(5, entity.getSurveyDateTime());
        // SQLite has no boolean type, so the flag is written as 1 for true and 0 for false.
        final int _tmp = entity.isSurveyCompleted() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.updateCompletedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the flag and placeholder 2 takes reservationId;
        // updateSurveyCompleted binds them in that order.
        final String _query = "UPDATE GarlaToEntity SET isSurveyCompleted = ? WHERE reservationId =?";
        return _query;
      }
    };
  }

  @Override
  public Object getSurveyByInstructor(final String instructorId,
      final Continuation<? super GarlaToEntity> $completion) {
    // Sorting by surveyDateTime descending and reading only the first row returns the latest
    // survey: with rows at 100 and 200, the one at 200 is returned.
    final String _sql = "SELECT * FROM GarlaToEntity WHERE instructorId = ? ORDER BY surveyDateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null instructorId binds SQL NULL, which no row equals, so the lookup returns null.
    if (instructorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instructorId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<GarlaToEntity>() {
      @Override
      public GarlaToEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfReservationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationId");
          final int _cursorIndexOfInstructorId = CursorUtil.getColumnIndexOrThrow(_cursor, "instructorId");
          final int _cursorIndexOfClassTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "classTypeId");
          final int _cursorIndexOfClassType = CursorUtil.getColumnIndexOrThrow(_cursor, "classType");
          final int _cursorIndexOfSurveyDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDateTime");
          final int _cursorIndexOfIsSurveyCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSurveyCompleted");
          final GarlaToEntity _result;
          // When no row matches, the result is null rather than an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpReservationId = _cursor.getInt(_cursorIndexOfReservationId);
            final int _tmpInstructorId = _cursor.getInt(_cursorIndexOfInstructorId);
            final int _tmpClassTypeId = _cursor.getInt(_cursorIndexOfClassTypeId);
            final String _tmpClassType;
            if (_cursor.isNull(_cursorIndexOfClassType)) {
              _tmpClassType = null;
            } else {
              _tmpClassType = _cursor.getString(_cursorIndexOfClassType);
            }
            final long _tmpSurveyDateTime = _cursor.getLong(_cursorIndexOfSurveyDateTime);
            final boolean _tmpIsSurveyCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSurveyCompleted);
            // Any nonzero stored value reads as true, so 1 and 2 both give true and only 0 gives
            // false.
            _tmpIsSurveyCompleted = _tmp != 0;
            _result = new GarlaToEntity(_tmpReservationId,_tmpInstructorId,_tmpClassTypeId,_tmpClassType,_tmpSurveyDateTime,_tmpIsSurveyCompleted);
          } else {
            _result = null;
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
  public Object insertSurvey(final GarlaToEntity survey,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert commits only if setTransactionSuccessful runs; an exception rolls it back in
        // endTransaction.
        database.beginTransaction();
        try {
          insertionAdapter.insert(survey);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSurveyCompleted(final int reservationId, final boolean isCompleted,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = updateCompletedStatement.acquire();
        int _argIndex = 1;
        // The flag is converted to 1 or 0 to match how the insertion adapter stores it.
        final int _tmp = isCompleted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, reservationId);
        database.beginTransaction();
        try {
          // The returned count is the number of rows changed; it is 0 when no survey has this
          // reservationId, which lets the caller tell that nothing was updated.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // Releasing in finally returns the shared statement even if the update throws.
          updateCompletedStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getSurveyByInstructorAndClass(final int instructorId, final int classTypeId,
      final Continuation<? super GarlaToEntity> $completion) {
    // Both arguments are ints bound with bindLong, so unlike the String lookup there is no null
    // case to handle.
    final String _sql = "SELECT * FROM GarlaToEntity WHERE instructorId = ? AND classTypeId = ? ORDER BY surveyDateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, instructorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, classTypeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<GarlaToEntity>() {
      @Override
      public GarlaToEntity call() throws Exception {
        // The query runs outside a transaction, and the cursor is always closed in the finally
        // block below.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfReservationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationId");
          final int _cursorIndexOfInstructorId = CursorUtil.getColumnIndexOrThrow(_cursor, "instructorId");
          final int _cursorIndexOfClassTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "classTypeId");
          final int _cursorIndexOfClassType = CursorUtil.getColumnIndexOrThrow(_cursor, "classType");
          final int _cursorIndexOfSurveyDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDateTime");
          final int _cursorIndexOfIsSurveyCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSurveyCompleted");
          final GarlaToEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpReservationId = _cursor.getInt(_cursorIndexOfReservationId);
            final int _tmpInstructorId = _cursor.getInt(_cursorIndexOfInstructorId);
            final int _tmpClassTypeId = _cursor.getInt(_cursorIndexOfClassTypeId);
            final String _tmpClassType;
            if (_cursor.isNull(_cursorIndexOfClassType)) {
              _tmpClassType = null;
            } else {
              _tmpClassType = _cursor.getString(_cursorIndexOfClassType);
            }
            final long _tmpSurveyDateTime = _cursor.getLong(_cursorIndexOfSurveyDateTime);
            final boolean _tmpIsSurveyCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSurveyCompleted);
            _tmpIsSurveyCompleted = _tmp != 0;
            _result = new GarlaToEntity(_tmpReservationId,_tmpInstructorId,_tmpClassTypeId,_tmpClassType,_tmpSurveyDateTime,_tmpIsSurveyCompleted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list: the only non-primitive mapping, the boolean flag, is converted inline
   * in bind and in the read methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
