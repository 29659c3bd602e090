/*
 * Exposes the pending-purchase DAO as an app-wide singleton. It takes the DAO from the shared
 * database instance, so every consumer talks to the same Room database.
 */
package tv.twitch.android.shared.bits.dagger

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tv.twitch.android.shared.bits.db.BitsDatabase
import tv.twitch.android.shared.bits.db.BitsPurchaseDao

@Module
abstract class BitsModule {

    @Module
    companion object {
        @Provides
        @Singleton
        fun provideBitsPurchaseDao(context: Context): BitsPurchaseDao =
            BitsDatabase.getInstance(context).purchaseDao()
    }
}
