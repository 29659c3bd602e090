/*
 * Supplies the offer purchase DAO to Dagger from the single Room database instance.
 */
package tv.twitch.android.shared.purchaser.dagger

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tv.twitch.android.shared.purchaser.db.OfferPurchaseDao
import tv.twitch.android.shared.purchaser.db.OfferPurchaseDatabase

@Module
class PurchaseModule {
    @Provides
    @Singleton
    fun provideOfferPurchaseDao(context: Context): OfferPurchaseDao {
        // getInstance builds the database only on its first call, so every injected DAO shares it.
        return OfferPurchaseDatabase.getInstance(context).purchaseDao()
    }
}
