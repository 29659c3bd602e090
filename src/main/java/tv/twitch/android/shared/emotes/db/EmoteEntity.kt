/*
 * Describes one row of the Room table frequent_emotes, keyed by id, with a use count and a
 * last-access time in epoch seconds.
 */
package tv.twitch.android.shared.emotes.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * type and owner_id came with schema version 2, and owner_id stays nullable to match the column
 * the migration adds.
 */
@Entity(tableName = "frequent_emotes")
data class EmoteEntity(
    @PrimaryKey@ColumnInfo(name = "id") val id : String,
    @ColumnInfo(name = "token") val token : String,
    @ColumnInfo(name = "times_used") val uses : Int,
    @ColumnInfo(name = "time_accessed") val latestEpochSecondAccessed : Long,
    @ColumnInfo(name = "type") val type : String,
    @ColumnInfo(name = "owner_id") val ownerId : Int?
)
