/*
 * Defines the Room database for the frequent_emotes table and builds it once per process from the
 * application context, with the version 1 to 2 migration registered.
 */
package tv.twitch.android.shared.emotes.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import tv.twitch.android.app.core.ApplicationContext

/**
 * Raising version needs a matching Migration in buildDatabase, because Room throws when it opens
 * an older file with no migration path.
 */
@Database(entities = [EmoteEntity::class], version = 2)
abstract class EmotesDatabase : RoomDatabase() {

    abstract fun emotesDao(): EmotesDao

    companion object {

        /**
         * Built on first access, and lazy is synchronized by default, so concurrent first callers
         * all get the same DAO.
         */
        val daoInstance: EmotesDao by lazy { getDatabaseDao(ApplicationContext.getInstance().context) }

        internal fun getDatabaseDao(context: Context): EmotesDao = buildDatabase(context).emotesDao()

        private fun buildDatabase(context: Context): EmotesDatabase {
            synchronized(this) {
                // The application context is used so the database never holds on to an Activity.
                val applicationContext = context.applicationContext
                return Room.databaseBuilder(
                    applicationContext,
                    EmotesDatabase::class.java,
                    "emotes.db"
                ).addMigrations(
                    EmotesDatabaseMigrations.MIGRATION_1_2
                ).build()
            }
        }
    }
}
