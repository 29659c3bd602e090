/*
 * Declares the Room database, stored in the file broadcasting.db, that holds ingest test results
 * and exposes them through one DAO.
 */
package tv.twitch.android.shared.broadcast.ingest.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [IngestTestResultEntity::class], version = 2, exportSchema = true)
abstract class BroadcastingDatabase : RoomDatabase() {

    abstract fun ingestTestingResultsDao(): IngestTestingResultsDao

    companion object {

        /**
         * Every call builds a new instance; the lock only serializes building. Version changes
         * drop stored results instead of migrating them.
         */
        fun buildDatabase(context: Context): BroadcastingDatabase = synchronized(this) {
            Room.databaseBuilder(
                    context.applicationContext,
                    BroadcastingDatabase::class.java,
                    "broadcasting.db"
            )
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }
}
