/*
 * Holds the schema steps Room runs in order to bring an older subscription.db up to version 4.
 * Each step adds one column to a pending purchase table.
 */
package tv.twitch.android.shared.subscriptions.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object SubscriptionDatabaseMigrations {
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // A NOT NULL column added to a table that already has rows needs a DEFAULT, or SQLite
            // rejects the ALTER.
            database.execSQL("ALTER TABLE pending_gift_subscription_purchases ADD COLUMN offer_id TEXT NOT NULL DEFAULT ''")
        }
    }

    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE pending_subscription_purchases ADD COLUMN offer_id TEXT NOT NULL DEFAULT ''")
        }
    }

    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Room stores Boolean as INTEGER, so this default marks existing gift rows as not
            // anonymous.
            database.execSQL("ALTER TABLE pending_gift_subscription_purchases ADD COLUMN is_anonymous INTEGER NOT NULL DEFAULT(0)")
        }
    }
}
