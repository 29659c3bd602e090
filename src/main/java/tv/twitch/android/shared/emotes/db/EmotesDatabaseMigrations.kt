/*
 * Holds the schema migration from version 1 to 2, which adds the type and owner_id columns to
 * frequent_emotes.
 */
package tv.twitch.android.shared.emotes.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object EmotesDatabaseMigrations {
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite needs a DEFAULT to add a NOT NULL column, so existing rows take that default.
            database.execSQL("""ALTER TABLE frequent_emotes ADD COLUMN type TEXT NOT NULL DEFAULT ''""")
            database.execSQL("""ALTER TABLE frequent_emotes ADD COLUMN owner_id INTEGER""")
        }
    }
}
