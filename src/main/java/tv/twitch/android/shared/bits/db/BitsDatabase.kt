/*
 * Keeps one Room database per process. It is built lazily from the application context with the
 * version 1 to 2 migration registered.
 */
package tv.twitch.android.shared.bits.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Room database for pending bits purchases
 */
@Database(entities = [BitsPurchaseEntity::class], version = 2)
abstract class BitsDatabase : RoomDatabase() {

    abstract fun purchaseDao(): BitsPurchaseDao

    companion object {
        @Volatile
        private var INSTANCE: BitsDatabase? = null

        /**
         * Uses double-checked locking. The volatile read skips the lock once the database is
         * built, and the second check inside synchronized stops two racing threads from building
         * two databases.
         */
        fun getInstance(context: Context): BitsDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        private fun buildDatabase(context: Context): BitsDatabase {
            // The application context keeps this long-lived singleton from holding on to whatever
            // activity was passed in.
            return Room.databaseBuilder(
                context.applicationContext,
                BitsDatabase::class.java,
                "bits.db"
            )
                .addMigrations(BitsDatabaseMigrations.MIGRATION_1_2)
                .build()
        }

    }

}
