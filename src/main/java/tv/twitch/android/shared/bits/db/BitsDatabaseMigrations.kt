/*
 * Holds the schema migrations for the pending bits purchase table, applied by BitsDatabase when it
 * opens.
 */
package tv.twitch.android.shared.bits.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object BitsDatabaseMigrations {

    /**
     * Adds the offer_id and channel_id columns
     * @see [BitsPurchaseEntity.offerId]
     * @see [BitsPurchaseEntity.channelId]
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Adding a NOT NULL column to existing rows requires a default. Rows saved at version
            // 1 therefore get an empty offer_id.
            database.execSQL("""ALTER TABLE pending_bits_purchases ADD COLUMN offer_id TEXT NOT NULL DEFAULT ''""")
            // Left nullable, so rows from version 1 read back with a null channelId.
            database.execSQL("""ALTER TABLE pending_bits_purchases ADD COLUMN channel_id TEXT""")
        }
    }
}
