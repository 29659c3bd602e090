/*
 * Stores and reads ingest test results in the SQLite table ingest_test_results through Room. The
 * constructor compiles one insert adapter and two shared delete statements against the same
 * RoomDatabase. Each write method wraps its statement in a Completable that runs it inside a
 * transaction when subscribed. The lookup binds its arguments at once and returns a Maybe that
 * queries and maps at most one row into an IngestTestResultEntity. Nothing touches the database
 * until a caller subscribes, and each subscription repeats the work.
 */
package tv.twitch.android.shared.broadcast.ingest.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class IngestTestingResultsDao_Impl implements IngestTestingResultsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IngestTestResultEntity> __insertionAdapterOfIngestTestResultEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldIngestTestResults;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIngestTestResults;

  public IngestTestingResultsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIngestTestResultEntity = new EntityInsertionAdapter<IngestTestResultEntity>(__db) {
      @Override
      public String createQuery() {
        // A new row whose primary or unique key matches an existing row replaces that row instead
        // of failing, so reinserting an entity overwrites it.
        return "INSERT OR REPLACE INTO `ingest_test_results` (`ip_address`,`ingest_server_id`,`ingest_server_name`,`ingest_server_url`,`ingest_server_priority`,`ingested_bitrate`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IngestTestResultEntity value) {
        // Placeholders 1 to 7 follow the column order in the insert query; the three string fields
        // bind NULL when absent, and the numeric fields are always bound as longs.
        if (value.getIpAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIpAddress());
        }
        stmt.bindLong(2, value.getIngestServerId());
        if (value.getIngestServerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIngestServerName());
        }
        if (value.getIngestServerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIngestServerUrl());
        }
        stmt.bindLong(5, value.getIngestServerPriority());
        stmt.bindLong(6, value.getIngestedBitrate());
        stmt.bindLong(7, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteOldIngestTestResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound is inclusive: with rows stamped 100 and 200, a bound of 100 deletes only the
        // row at 100.
        final String _query = "DELETE FROM ingest_test_results WHERE timestamp <= (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllIngestTestResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ingest_test_results";
        return _query;
      }
    };
  }

  @Override
  public Completable insertIngestTestResult(final IngestTestResultEntity ingestTestResult) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, endTransaction runs without the success mark, so the transaction rolls
        // back and the error reaches the subscriber.
        __db.beginTransaction();
        try {
          __insertionAdapterOfIngestTestResultEntity.insert(ingestTestResult);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteOldIngestTestResults(final long timestamp) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is checked out for this call and bound before the transaction
        // opens; the finally block hands it back even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldIngestTestResults.acquire();
        _stmt.bindLong(1, timestamp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOldIngestTestResults.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAllIngestTestResults() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Uses the same acquire, run and release order as the dated delete, with nothing to bind,
        // so every row is removed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIngestTestResults.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllIngestTestResults.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<IngestTestResultEntity> getIngestTestingResultsByIpAddress(final String ipAddress,
      final long minimumTimestamp) {
    // The timestamp bound is inclusive: for rows stamped 100 and 200 with the same address, a
    // minimum of 150 matches only the 200 row.
    final String _sql = "SELECT * FROM ingest_test_results WHERE ip_address = (?) AND timestamp >= (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null address binds NULL, and ip_address = NULL is never true in SQL, so the Maybe then
    // completes empty.
    if (ipAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ipAddress);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, minimumTimestamp);
    // The query is bound once here and reused on every subscription; returning null from the
    // callable makes the Maybe complete empty instead of emitting.
    return Maybe.fromCallable(new Callable<IngestTestResultEntity>() {
      @Override
      public IngestTestResultEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so a missing column throws rather than reading
          // the wrong field.
          final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
          final int _cursorIndexOfIngestServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingest_server_id");
          final int _cursorIndexOfIngestServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ingest_server_name");
          final int _cursorIndexOfIngestServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ingest_server_url");
          final int _cursorIndexOfIngestServerPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "ingest_server_priority");
          final int _cursorIndexOfIngestedBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "ingested_bitrate");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final IngestTestResultEntity _result;
          // Only the first row is read; the query has no ORDER BY, so when several rows match, the
          // SQL does not fix which one comes first.
          if(_cursor.moveToFirst()) {
            final String _tmpIpAddress;
            if (_cursor.isNull(_cursorIndexOfIpAddress)) {
              _tmpIpAddress = null;
            } else {
              _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
            }
            final int _tmpIngestServerId;
            _tmpIngestServerId = _cursor.getInt(_cursorIndexOfIngestServerId);
            final String _tmpIngestServerName;
            if (_cursor.isNull(_cursorIndexOfIngestServerName)) {
              _tmpIngestServerName = null;
            } else {
              _tmpIngestServerName = _cursor.getString(_cursorIndexOfIngestServerName);
            }
            final String _tmpIngestServerUrl;
            if (_cursor.isNull(_cursorIndexOfIngestServerUrl)) {
              _tmpIngestServerUrl = null;
            } else {
              _tmpIngestServerUrl = _cursor.getString(_cursorIndexOfIngestServerUrl);
            }
            final int _tmpIngestServerPriority;
            _tmpIngestServerPriority = _cursor.getInt(_cursorIndexOfIngestServerPriority);
            final int _tmpIngestedBitrate;
            _tmpIngestedBitrate = _cursor.getInt(_cursorIndexOfIngestedBitrate);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new IngestTestResultEntity(_tmpIpAddress,_tmpIngestServerId,_tmpIngestServerName,_tmpIngestServerUrl,_tmpIngestServerPriority,_tmpIngestedBitrate,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to the pool only when this callable is collected, since each
        // subscription reuses the same bound statement.
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps to a String, int or long without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
