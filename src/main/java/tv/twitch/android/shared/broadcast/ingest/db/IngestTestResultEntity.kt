package tv.twitch.android.shared.broadcast.ingest.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key keeps one row per network address and ingest server, so a repeat test replaces
 * that pair.
 */
@Entity(primaryKeys = ["ipAddress", "ingestServerId"])
data class IngestTestResultEntity(
        @ColumnInfo(name = "ipAddress") val ipAddress: String,
        @ColumnInfo(name = "ingestServerId") val ingestServerId: Int,
        @ColumnInfo(name = "ingestServerName") val ingestServerName: String,
        @ColumnInfo(name = "ingestServerUrl") val ingestServerUrl: String,
        @ColumnInfo(name = "ingestServerPriority") val ingestServerPriority: Int,
        @ColumnInfo(name = "ingestedBitrate", index = true) val ingestedBitrate: Int,
        @ColumnInfo(name = "timestamp", index = true) val timestamp: Long
)
