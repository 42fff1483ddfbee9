package app.notification;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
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

public final class ClassNotificationDaoImpl implements NotificationDao {
  private final w_2 database;

  private final k_2<ClassNotificationEntity> insertionAdapter;

  private final c0_2 deleteByReservationIdStatement;

  private final c0_2 deleteOlderThanStatement;

  public ClassNotificationDaoImpl(final w_2 database) {
    this.database = database;
    this.insertionAdapter = new k_2<ClassNotificationEntity>(database) {
      @Override
      public String e() {
        // INSERT OR REPLACE means a row whose key collides with an existing one overwrites it
        // rather than failing, so inserting the same notification twice leaves one row holding the
        // latest values.
        return "INSERT OR REPLACE INTO `ClassNotificationEntity` (`reservationId`,`description`,`geodatetime`,`priority`,`status`,`category`,`geoCheckInStartMillis`,`geoCheckInEndMillis`,`location`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions 1 to 9 must match the column list in the INSERT text exactly;
      // reordering either side without the other writes values into the wrong columns.
      @Override
      public void i(final m_2 statement,
          final ClassNotificationEntity entity) {
        statement.J(1, entity.getReservationId());
        // Nullable text columns are bound as SQL NULL when the getter returns null, so reads get
        // null back, never an empty string.
        if (entity.getDescription() == null) {
          statement.q0(2);
        } else {
          statement.r(2, entity.getDescription());
        }
        statement.J(3, entity.getGeodatetime());
        statement.J(4, entity.getPriority());
        if (entity.getStatus() == null) {
          statement.q0(5);
        } else {
          statement.r(5, entity.getStatus());
        }
        if (entity.getCategory() == null) {
          statement.q0(6);
        } else {
          statement.r(6, entity.getCategory());
        }
        statement.J(7, entity.getGeoCheckInStartMillis());
        statement.J(8, entity.getGeoCheckInEndMillis());
        if (entity.getLocation() == null) {
          statement.q0(9);
        } else {
          statement.r(9, entity.getLocation());
        }
      }
    };
    this.deleteByReservationIdStatement = new c0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM ClassNotificationEntity WHERE reservationId = ?";
        return _query;
      }
    };
    this.deleteOlderThanStatement = new c0_2(database) {
      @Override
      public String e() {
        // The comparison is inclusive: a row whose geodatetime equals the bound value is deleted
        // too. For example, a bound value of 1000 removes rows at 999 and at 1000 but keeps 1001.
        final String _query = "DELETE FROM ClassNotificationEntity WHERE geodatetime <= ?";
        return _query;
      }
    };
  }

  /**
   * The write runs inside the callable handed to the wrapper, and the call sequence around
   * insertionAdapter stays in the same order as in the other writes of this class.
   */
  @Override
  public Object insert(final ClassNotificationEntity notification,
      final d_2<? super l0_2> $completion) {
    return f_2.b(database, true, new Callable<l0_2>() {
      @Override
      public l0_2 call() throws Exception {
        database.e();
        try {
          insertionAdapter.j(notification);
          database.D();
          return l0_2.a;
        } finally {
          database.i();
        }
      }
    }, $completion);
  }

  // Deletes every notification whose geodatetime is at or before the given value.
  @Override
  public Object deleteById(final long id, final d_2<? super l0_2> $completion) {
    return f_2.b(database, true, new Callable<l0_2>() {
      @Override
      public l0_2 call() throws Exception {
        // The statement object is acquired before the try and handed back in the finally, after
        // the other cleanup call, so it is returned even when execution throws.
        final m_2 _stmt = deleteOlderThanStatement.b();
        int _argIndex = 1;
        // The long is bound as the geodatetime cutoff, not matched against reservationId.
        _stmt.J(_argIndex, id);
        database.e();
        try {
          _stmt.t();
          database.D();
          return l0_2.a;
        } finally {
          database.i();
          deleteOlderThanStatement.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findByReservationId(final String reservationId,
      final d_2<? super ClassNotificationEntity> $completion) {
    // A null reservationId is bound as SQL NULL, and "= NULL" never matches in SQL, so a null
    // argument always yields a null result rather than an error.
    final String _sql = "SELECT * FROM ClassNotificationEntity WHERE reservationId = ?";
    final z_2 _statement = z_2.e(_sql, 1);
    int _argIndex = 1;
    if (reservationId == null) {
      _statement.q0(_argIndex);
    } else {
      _statement.r(_argIndex, reservationId);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(database, false, _cancellationSignal, new Callable<ClassNotificationEntity>() {
      @Override
      public ClassNotificationEntity call() throws Exception {
        // Column positions are looked up by name from the cursor, so they stay correct for SELECT
        // * whatever order the table's columns have.
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfReservationId = a_2.d(_cursor, "reservationId");
          final int _cursorIndexOfDescription = a_2.d(_cursor, "description");
          final int _cursorIndexOfGeodatetime = a_2.d(_cursor, "geodatetime");
          final int _cursorIndexOfPriority = a_2.d(_cursor, "priority");
          final int _cursorIndexOfStatus = a_2.d(_cursor, "status");
          final int _cursorIndexOfCategory = a_2.d(_cursor, "category");
          final int _cursorIndexOfGeoCheckInStartMillis = a_2.d(_cursor, "geoCheckInStartMillis");
          final int _cursorIndexOfGeoCheckInEndMillis = a_2.d(_cursor, "geoCheckInEndMillis");
          final int _cursorIndexOfLocation = a_2.d(_cursor, "location");
          final ClassNotificationEntity _result;
          // Only the first row is read. When no row matches, the method returns null, so callers
          // must handle a missing notification.
          if (_cursor.moveToFirst()) {
            // reservationId is read with getInt even though it is looked up by a String argument;
            // SQLite type affinity decides whether a text argument compares equal to the stored
            // value.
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
            // The long columns are read without a null check, so a NULL stored there comes back as
            // 0.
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
          // Both the cursor and the query statement are released in finally, so they are freed
          // even if building the entity throws.
          _cursor.close();
          _statement.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(
      final d_2<? super List<ClassNotificationEntity>> $completion) {
    final String _sql = "SELECT * FROM ClassNotificationEntity";
    final z_2 _statement = z_2.e(_sql, 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(database, false, _cancellationSignal, new Callable<List<ClassNotificationEntity>>() {
      @Override
      public List<ClassNotificationEntity> call() throws Exception {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfReservationId = a_2.d(_cursor, "reservationId");
          final int _cursorIndexOfDescription = a_2.d(_cursor, "description");
          final int _cursorIndexOfGeodatetime = a_2.d(_cursor, "geodatetime");
          final int _cursorIndexOfPriority = a_2.d(_cursor, "priority");
          final int _cursorIndexOfStatus = a_2.d(_cursor, "status");
          final int _cursorIndexOfCategory = a_2.d(_cursor, "category");
          final int _cursorIndexOfGeoCheckInStartMillis = a_2.d(_cursor, "geoCheckInStartMillis");
          final int _cursorIndexOfGeoCheckInEndMillis = a_2.d(_cursor, "geoCheckInEndMillis");
          final int _cursorIndexOfLocation = a_2.d(_cursor, "location");
          // The cursor's row count is used only as the initial capacity. An empty table yields an
          // empty list, never null.
          final List<ClassNotificationEntity> _result = new ArrayList<ClassNotificationEntity>(_cursor.getCount());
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
            _item = new ClassNotificationEntity(_tmpReservationId,_tmpDescription,_tmpGeodatetime,_tmpPriority,_tmpStatus,_tmpCategory,_tmpGeoCheckInStartMillis,_tmpGeoCheckInEndMillis,_tmpLocation);
            _result.add(_item);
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
  public Object deleteByReservationId(final String reservationId,
      final d_2<? super l0_2> $completion) {
    return f_2.b(database, true, new Callable<l0_2>() {
      @Override
      public l0_2 call() throws Exception {
        final m_2 _stmt = deleteByReservationIdStatement.b();
        int _argIndex = 1;
        // A null reservationId is bound as SQL NULL, which matches no row, so the delete then
        // removes nothing.
        if (reservationId == null) {
          _stmt.q0(_argIndex);
        } else {
          _stmt.r(_argIndex, reservationId);
        }
        database.e();
        try {
          _stmt.t();
          database.D();
          return l0_2.a;
        } finally {
          database.i();
          deleteByReservationIdStatement.h(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * No type converters are needed because every column maps to a primitive, a boolean stored as an
   * integer, or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
