/*
 * Room table of ingest test results, with one row per pair of client IP address and ingest server.
 */
package tv.twitch.android.shared.broadcast.ingest.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows only one row for each IP and server pair, and bitrate and timestamp
 * carry indexes for queries on them.
 */
@Entity(tableName = "ingest_test_results", primaryKeys = ["ip_address", "ingest_server_id"])
data class IngestTestResultEntity(
        @ColumnInfo(name = "ip_address") val ipAddress: String,
        @ColumnInfo(name = "ingest_server_id") val ingestServerId: Int,
        @ColumnInfo(name = "ingest_server_name") val ingestServerName: String,
        @ColumnInfo(name = "ingest_server_url") val ingestServerUrl: String,
        @ColumnInfo(name = "ingest_server_priority") val ingestServerPriority: Int,
        @ColumnInfo(name = "ingested_bitrate", index = true) val ingestedBitrate: Int,
        @ColumnInfo(name = "timestamp", index = true) val timestamp: Long
)
