package app.notification;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import si.l0_2;

import u3.c0_2;
import u3.f_2;
import u3.k_2;
import u3.w_2;
import u3.z_2;

import w3.a_2;
import w3.b_2;

import xi.d_2;

import y3.m_2;

public final class GarlaToDaoImpl implements GarlaToDao {
  private final w_2 database;

  private final k_2<GarlaToEntity> insertionAdapter;

  private final c0_2 updateCompletedStatement;

  public GarlaToDaoImpl(final w_2 database) {
    this.database = database;
    this.insertionAdapter = new k_2<GarlaToEntity>(database) {
      @Override
      public String e() {
        // INSERT OR REPLACE overwrites any existing row with the same key, so re-inserting a
        // survey resets isSurveyCompleted to the value in the new entity.
        return "INSERT OR REPLACE INTO `GarlaToEntity` (`reservationId`,`instructorId`,`classTypeId`,`classType`,`surveyDateTime`,`isSurveyCompleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void i(final m_2 statement,
          final GarlaToEntity entity) {
        statement.J(1, entity.getReservationId());
        statement.J(2, entity.getInstructorId());
        statement.J(3, entity.getClassTypeId());
        if (entity.getClassType() == null) {
          statement.q0(4);
        } else {
          statement.r(4, entity.getClassType());
        }
        statement.J(5, entity.getSurveyDateTime());
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The read side
        // treats any non-zero value as true.
        final int _tmp = entity.isSurveyCompleted() ? 1 : 0;
        statement.J(6, _tmp);
      }
    };
    this.updateCompletedStatement = new c0_2(database) {
      @Override
      public String e() {
        // Placeholder 1 is the completed flag and placeholder 2 is the reservationId. The binding
        // below follows this order, so swapping them would update the wrong rows.
        final String _query = "UPDATE GarlaToEntity SET isSurveyCompleted = ? WHERE reservationId =?";
        return _query;
      }
    };
  }

  @Override
  public Object getSurveyByInstructor(final String instructorId,
      final d_2<? super GarlaToEntity> $completion) {
    // Ordering by surveyDateTime DESC together with reading only the first row returns the most
    // recent survey for the instructor, or null when there is none.
    final String _sql = "SELECT * FROM GarlaToEntity WHERE instructorId = ? ORDER BY surveyDateTime DESC";
    final z_2 _statement = z_2.e(_sql, 1);
    int _argIndex = 1;
    // A null instructorId is bound as SQL NULL and matches no row, so the result is null.
    if (instructorId == null) {
      _statement.q0(_argIndex);
    } else {
      _statement.r(_argIndex, instructorId);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(database, false, _cancellationSignal, new Callable<GarlaToEntity>() {
      @Override
      public GarlaToEntity call() throws Exception {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfReservationId = a_2.d(_cursor, "reservationId");
          final int _cursorIndexOfInstructorId = a_2.d(_cursor, "instructorId");
          final int _cursorIndexOfClassTypeId = a_2.d(_cursor, "classTypeId");
          final int _cursorIndexOfClassType = a_2.d(_cursor, "classType");
          final int _cursorIndexOfSurveyDateTime = a_2.d(_cursor, "surveyDateTime");
          final int _cursorIndexOfIsSurveyCompleted = a_2.d(_cursor, "isSurveyCompleted");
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
            // The stored integer is turned back into a boolean: 0 is false, and any other value,
            // such as 1 or 2, is true.
            _tmp = _cursor.getInt(_cursorIndexOfIsSurveyCompleted);
            _tmpIsSurveyCompleted = _tmp != 0;
            _result = new GarlaToEntity(_tmpReservationId,_tmpInstructorId,_tmpClassTypeId,_tmpClassType,_tmpSurveyDateTime,_tmpIsSurveyCompleted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSurvey(final GarlaToEntity survey,
      final d_2<? super l0_2> $completion) {
    return f_2.b(database, true, new Callable<l0_2>() {
      @Override
      public l0_2 call() throws Exception {
        database.e();
        try {
          insertionAdapter.j(survey);
          database.D();
          return l0_2.a;
        } finally {
          database.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSurveyCompleted(final int reservationId, final boolean isCompleted,
      final d_2<? super Integer> $completion) {
    return f_2.b(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the try and returned in the finally, so it is handed
        // back even when the update throws.
        final m_2 _stmt = updateCompletedStatement.b();
        int _argIndex = 1;
        final int _tmp = isCompleted ? 1 : 0;
        _stmt.J(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.J(_argIndex, reservationId);
        database.e();
        try {
          // The returned Integer is the value from executing the statement, which the caller
          // receives as the update's result, for example 0 when no row has that reservationId.
          final Integer _result = _stmt.t();
          database.D();
          return _result;
        } finally {
          database.i();
          updateCompletedStatement.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getSurveyByInstructorAndClass(final int instructorId, final int classTypeId,
      final d_2<? super GarlaToEntity> $completion) {
    // Both filters must match. Among rows for the pair, the one with the largest surveyDateTime is
    // returned; when several share that time, which of them comes first is not defined by the
    // query.
    final String _sql = "SELECT * FROM GarlaToEntity WHERE instructorId = ? AND classTypeId = ? ORDER BY surveyDateTime DESC";
    final z_2 _statement = z_2.e(_sql, 2);
    int _argIndex = 1;
    _statement.J(_argIndex, instructorId);
    _argIndex = 2;
    _statement.J(_argIndex, classTypeId);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(database, false, _cancellationSignal, new Callable<GarlaToEntity>() {
      @Override
      public GarlaToEntity call() throws Exception {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfReservationId = a_2.d(_cursor, "reservationId");
          final int _cursorIndexOfInstructorId = a_2.d(_cursor, "instructorId");
          final int _cursorIndexOfClassTypeId = a_2.d(_cursor, "classTypeId");
          final int _cursorIndexOfClassType = a_2.d(_cursor, "classType");
          final int _cursorIndexOfSurveyDateTime = a_2.d(_cursor, "surveyDateTime");
          final int _cursorIndexOfIsSurveyCompleted = a_2.d(_cursor, "isSurveyCompleted");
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
          // The cursor and the query statement are released in finally whether or not a row was
          // found.
          _cursor.close();
          _statement.i();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
