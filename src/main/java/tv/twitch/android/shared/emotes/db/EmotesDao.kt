/*
 * Declares the Room queries on frequent_emotes, each returning an RxJava Completable or Single so
 * callers run them asynchronously.
 */
package tv.twitch.android.shared.emotes.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface EmotesDao {
    /**
     * With REPLACE, inserting an id that already exists overwrites its whole row, so callers must
     * pass updated use counts and access times themselves.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEmotes(emotes: List<EmoteEntity>): Completable

    /**
     * Ids that are not in the table are skipped without error.
     */
    @Query("DELETE FROM frequent_emotes WHERE id IN (:emoteIds)")
    fun removeEmotes(emoteIds: List<String>): Completable

    @Query("DELETE FROM frequent_emotes")
    fun clear(): Completable

    /**
     * Rows with equal uses come back most recently accessed first.
     */
    @Query("SELECT * FROM frequent_emotes ORDER BY times_used DESC, time_accessed DESC")
    fun getFrequentEmotes(): Single<List<EmoteEntity>>
}
