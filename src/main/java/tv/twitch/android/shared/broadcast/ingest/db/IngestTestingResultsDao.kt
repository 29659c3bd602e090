/*
 * Room access to ingest test results; each call returns an Rx type that touches the database only
 * when subscribed.
 */
package tv.twitch.android.shared.broadcast.ingest.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Stored ingest test results, one row per network address and ingest server.
 */
@Dao
interface IngestTestingResultsDao {
    /**
     * A row whose key is already stored replaces it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIngestTestResult(ingestTestResult: IngestTestResultEntity): Completable

    @Query("DELETE FROM ingest_test_results WHERE timestamp <= (:timestamp)")
    fun deleteOldIngestTestResults(timestamp: Long): Completable

    @Query("DELETE FROM ingest_test_results")
    fun deleteAllIngestTestResults(): Completable

    /**
     * Completes empty when no row for the address is stamped at or after minimumTimestamp.
     */
    @Query("SELECT * FROM ingest_test_results WHERE ip_address = (:ipAddress) AND timestamp >= (:minimumTimestamp)")
    fun getIngestTestingResultsByIpAddress(ipAddress: String, minimumTimestamp: Long): Maybe<IngestTestResultEntity>
}
