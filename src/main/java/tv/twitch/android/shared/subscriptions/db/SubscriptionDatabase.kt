/*
 * Provides one process-wide Room database that holds both pending purchase tables and hands out
 * their DAOs. Callers get it through getInstance, which builds it on first use with the three
 * migrations registered. clearAll empties both tables for the ISubscriptionDatabase interface.
 */
package tv.twitch.android.shared.subscriptions.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.reactivex.Completable
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionDatabase

/**
 * Version 4 must match the highest migration target, and raising it needs a matching migration
 * added in buildDatabase.
 */
@Database(
    entities = [
        SubscriptionPurchaseEntity::class,
        GiftSubscriptionPurchaseEntity::class
    ],
    version = 4,
)
internal abstract class SubscriptionDatabase : RoomDatabase(), ISubscriptionDatabase {
    abstract fun purchaseDao(): SubscriptionPurchaseDao

    abstract fun giftPurchaseDao(): GiftSubscriptionPurchaseDao

    /**
     * Both clears run and errors wait until both finish, then any error is dropped, so callers see
     * completion even if a table was not cleared.
     */
    override fun clearAll(): Completable = Completable
        .mergeArrayDelayError(
            purchaseDao().clear(),
            giftPurchaseDao().clear()
        )
        .onErrorComplete()

    companion object {
        @Volatile
        private var INSTANCE: SubscriptionDatabase? = null

        // The volatile read skips the lock once the database is built, and the second check inside
        // synchronized stops two threads from each building one.
        fun getInstance(context: Context): SubscriptionDatabase = INSTANCE
            ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        // Using applicationContext keeps the singleton from holding on to an Activity.
        private fun buildDatabase(context: Context): SubscriptionDatabase =
            Room.databaseBuilder(
                context.applicationContext,
                SubscriptionDatabase::class.java,
                "subscription.db"
            ).addMigrations(
                SubscriptionDatabaseMigrations.MIGRATION_1_2,
                SubscriptionDatabaseMigrations.MIGRATION_2_3,
                SubscriptionDatabaseMigrations.MIGRATION_3_4
            ).build()
    }

}
