/*
 * Registers the subscriptions feature's app-level services. The abstract @Binds methods map each
 * implementation class to the interface that other code injects. The companion object's @Provides
 * methods build the database handle, two DAOs, a refresh policy and a Retrofit service. Both DAOs
 * come from the same SubscriptionDatabase.getInstance call used for the database binding, and both
 * are @Singleton, so each is created once per component.
 */
package tv.twitch.android.shared.subscriptions.dagger

import android.content.Context

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit
import tv.twitch.android.core.fetchers.RefreshPolicy

import tv.twitch.android.shared.subscriptions.SubscriptionEligibilityFetcher
import tv.twitch.android.shared.subscriptions.SubscriptionEligibilityUtil
import tv.twitch.android.shared.subscriptions.SubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.SubscriptionTracker
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.api.LegacyAmazonSubscriptionApi
import tv.twitch.android.shared.subscriptions.api.UserSubscriptionPubSubClient
import tv.twitch.android.shared.subscriptions.db.GiftSubscriptionPurchaseDao
import tv.twitch.android.shared.subscriptions.db.SubscriptionDatabase
import tv.twitch.android.shared.subscriptions.db.SubscriptionPurchaseDao
import tv.twitch.android.shared.subscriptions.network.AmazonAccountConnectionApiImpl
import tv.twitch.android.shared.subscriptions.network.PaymentTransactionCountApiImpl
import tv.twitch.android.shared.subscriptions.network.PurchasableOfferApiImpl
import tv.twitch.android.shared.subscriptions.network.SubscriptionApiImpl
import tv.twitch.android.shared.subscriptions.network.SubscriptionBenefitApiImpl
import tv.twitch.android.shared.subscriptions.network.SubscriptionGiftApiImpl
import tv.twitch.android.shared.subscriptions.pub.AmazonAccountConnectionApi
import tv.twitch.android.shared.subscriptions.pub.IGooglePlaySubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionDatabase
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionEligibilityFetcher
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionEligibilityUtil
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionTracker
import tv.twitch.android.shared.subscriptions.pub.PurchasableOfferApi
import tv.twitch.android.shared.subscriptions.pub.SubscriptionApi
import tv.twitch.android.shared.subscriptions.pub.SubscriptionBenefitApi
import tv.twitch.android.shared.subscriptions.pub.SubscriptionGiftApi
import tv.twitch.android.shared.subscriptions.pub.IUserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.pub.api.IPaymentTransactionCountApi
import tv.twitch.android.shared.subscriptions.pub.api.IUserSubscriptionPubSubClient
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser

@Module
abstract class SubscriptionsModule {

    @Binds
    abstract fun bindSubscriptionProductFetcher(fetcher: SubscriptionProductFetcher): ISubscriptionProductFetcher

    @Binds
    abstract fun bindSubscriptionEligibilityUtil(util: SubscriptionEligibilityUtil): ISubscriptionEligibilityUtil

    @Binds
    abstract fun bindSubscriptionEligibilityFetcher(fetcher: SubscriptionEligibilityFetcher): ISubscriptionEligibilityFetcher

    @Binds
    abstract fun bindUserSubscriptionPubSubClient(client: UserSubscriptionPubSubClient): IUserSubscriptionPubSubClient

    @Binds
    abstract fun bindUserSubscriptionsManager(manager: UserSubscriptionsManager): IUserSubscriptionsManager

    @Binds
    abstract fun bindSubscriptionTracker(tracker: SubscriptionTracker): ISubscriptionTracker

    @Binds
    abstract fun bindGooglePlaySubscriptionPurchaser(purchaser: GooglePlaySubscriptionPurchaser): IGooglePlaySubscriptionPurchaser

    @Binds
    abstract fun bindPaymentTransactionCountApi(api: PaymentTransactionCountApiImpl): IPaymentTransactionCountApi

    @Binds
    abstract fun bindAmazonAccountConnectionApi(api: AmazonAccountConnectionApiImpl): AmazonAccountConnectionApi

    @Binds
    abstract fun bindSubscriptionGiftApi(api: SubscriptionGiftApiImpl): SubscriptionGiftApi

    @Binds
    abstract fun bindPurchasableOfferApi(api: PurchasableOfferApiImpl): PurchasableOfferApi

    @Binds
    abstract fun bindSubscriptionApi(api: SubscriptionApiImpl): SubscriptionApi

    @Binds
    abstract fun bindSubscriptionBenefitApi(api: SubscriptionBenefitApiImpl): SubscriptionBenefitApi

    companion object {
        /**
         * How soon the main activity's unacknowledged-subscriptions check may run again.
         */
        @Provides
        @Named("unacknowledgedSubscriptionsRefreshPolicy")
        fun provideUnacknowledgedSubscriptionsRefreshPolicy(): RefreshPolicy = RefreshPolicy.createDefault()

        @Provides
        fun provideSubscriptionDatabase(context: Context): ISubscriptionDatabase {
            // Unscoped, so getInstance is called on every injection; whether one database object
            // is reused depends on getInstance itself.
            return SubscriptionDatabase.getInstance(context)
        }

        @Provides
        @Singleton
        fun provideSubscriptionPurchaseDao(context: Context): SubscriptionPurchaseDao {
            // @Singleton means the DAO is fetched once per component, and the same object is
            // returned after that.
            return SubscriptionDatabase.getInstance(context).purchaseDao()
        }

        @Provides
        @Singleton
        fun provideGiftSubscriptionPurchaseDao(context: Context): GiftSubscriptionPurchaseDao {
            // Gift purchases use a separate DAO from the same database, also cached once per
            // component.
            return SubscriptionDatabase.getInstance(context).giftPurchaseDao()
        }

        @Provides
        fun provideAmazonSubscriptionService(@Named("krakenRetrofit") retrofit: Retrofit): LegacyAmazonSubscriptionApi.AmazonSubscriptionService {
            // retrofit.create builds a proxy implementing the service interface; because this
            // provider is unscoped, each injection gets a new proxy.
            return retrofit.create(LegacyAmazonSubscriptionApi.AmazonSubscriptionService::class.java)
        }
    }
}
