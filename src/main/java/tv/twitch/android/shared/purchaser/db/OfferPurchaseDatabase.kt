/*
 * Declares the Room database that stores offer purchases and keeps one lazily built instance of
 * it.
 */
package tv.twitch.android.shared.purchaser.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [OfferPurchaseEntity::class],
    version = 1
)
abstract class OfferPurchaseDatabase : RoomDatabase() {
    abstract fun purchaseDao(): OfferPurchaseDao

    companion object {
        /**
         * The application context keeps the cached instance from holding a shorter-lived context.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context.applicationContext,
                OfferPurchaseDatabase::class.java,
                "offer_purchases.db"
            ).build()

        /**
         * Volatile makes a written instance visible to other threads without taking the lock.
         */
        @Volatile
        private var INSTANCE: OfferPurchaseDatabase? = null

        fun getInstance(context: Context): OfferPurchaseDatabase =
            INSTANCE ?: synchronized(this) {
                // The second null check stops two threads that both saw null from each building a
                // database.
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
    }
}
