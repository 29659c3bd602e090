package tv.twitch.android.shared.subscriptions.dagger

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

import tv.twitch.android.shared.subscriptions.api.LegacyAmazonSubscriptionApi
import tv.twitch.android.shared.subscriptions.db.GiftSubscriptionPurchaseDao
import tv.twitch.android.shared.subscriptions.db.SubscriptionDatabase
import tv.twitch.android.shared.subscriptions.db.SubscriptionPurchaseDao
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionDatabase

@Module
abstract class SubscriptionsModule {

    /**
     * Static provides live in the companion object so the abstract module needs no instance.
     */
    companion object {
        @Provides
        fun provideSubscriptionDatabase(context: Context): ISubscriptionDatabase {
            // Not scoped, but getInstance hands the database out, so every call goes through it.
            return SubscriptionDatabase.getInstance(context)
        }

        @Provides
        @Singleton
        fun provideSubscriptionPurchaseDao(context: Context): SubscriptionPurchaseDao {
            return SubscriptionDatabase.getInstance(context).purchaseDao()
        }

        @Provides
        @Singleton
        fun provideGiftSubscriptionPurchaseDao(context: Context): GiftSubscriptionPurchaseDao {
            return SubscriptionDatabase.getInstance(context).giftPurchaseDao()
        }

        @Provides
        fun provideAmazonSubscriptionService(@Named retrofit: Retrofit): LegacyAmazonSubscriptionApi.AmazonSubscriptionService {
            // Retrofit builds the service from the interface; the @Named qualifier selects which
            // Retrofit instance is used.
            return retrofit.create(LegacyAmazonSubscriptionApi.AmazonSubscriptionService::class.java)
        }
    }
}
