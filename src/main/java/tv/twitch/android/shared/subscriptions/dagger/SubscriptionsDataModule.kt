package tv.twitch.android.shared.subscriptions.dagger

import dagger.Module
import dagger.Provides

import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatus
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatusProvider
import tv.twitch.android.shared.subscriptions.models.SubscriberBadgeContainerUpdate
import tv.twitch.android.shared.subscriptions.models.SubscriptionCtaContainerUpdate
import tv.twitch.android.shared.subscriptions.models.SubscriptionPageAction
import tv.twitch.android.shared.subscriptions.models.SubscriptionPresenterModel

@Module
class SubscriptionsDataModule {
    /**
     * One dispatcher per fragment, shared by all who ask for it there.
     */
    @Provides
    @FragmentScoped
    fun provideSubscriptionProductDispatcher(): SharedEventDispatcher<SubscriptionPresenterModel> {
        return SharedEventDispatcher()
    }

    /**
     * The provider and updater views come from the injected dispatcher, so updates reach
     * subscribers only when both resolve to the same instance.
     */
    @Provides
    fun provideSubscriptionProductProvider(
        dispatcher: SharedEventDispatcher<SubscriptionPresenterModel>
    ): DataProvider<SubscriptionPresenterModel> = dispatcher

    @Provides
    fun provideSubscriptionProductUpdater(
        dispatcher: SharedEventDispatcher<SubscriptionPresenterModel>
    ): DataUpdater<SubscriptionPresenterModel> = dispatcher

    /**
     * Page actions use their own dispatcher, kept apart from presenter model events.
     */
    @Provides
    @FragmentScoped
    fun provideSubscribeActionDispatcher(): SharedEventDispatcher<SubscriptionPageAction> {
        return SharedEventDispatcher()
    }

    @Provides
    fun provideSubscribeActionProvider(
        dispatcher: SharedEventDispatcher<SubscriptionPageAction>
    ): DataProvider<SubscriptionPageAction> = dispatcher

    @Provides
    fun provideSubscribeActionUpdater(
        dispatcher: SharedEventDispatcher<SubscriptionPageAction>
    ): DataUpdater<SubscriptionPageAction> = dispatcher

    /**
     * CTA container updates flow through a separate dispatcher with the same provider/updater
     * pairing.
     */
    @Provides
    @FragmentScoped
    fun provideSubscribeCtaContainerDispatcher(): SharedEventDispatcher<SubscriptionCtaContainerUpdate> {
        return SharedEventDispatcher()
    }

    @Provides
    fun provideSubscribeCtaContainerProvider(
        dispatcher: SharedEventDispatcher<SubscriptionCtaContainerUpdate>
    ): DataProvider<SubscriptionCtaContainerUpdate> = dispatcher

    @Provides
    fun provideSubscribeCtaContainerUpdater(
        dispatcher: SharedEventDispatcher<SubscriptionCtaContainerUpdate>
    ): DataUpdater<SubscriptionCtaContainerUpdate> = dispatcher

    /**
     * Badge container updates follow the same pattern: one dispatcher exposed as both a read side
     * and a write side.
     */
    @Provides
    @FragmentScoped
    fun provideSubscriberBadgeContainerDispatcher(): SharedEventDispatcher<SubscriberBadgeContainerUpdate> {
        return SharedEventDispatcher()
    }

    @Provides
    fun provideSubscriberBadgeContainerProvider(
        dispatcher: SharedEventDispatcher<SubscriberBadgeContainerUpdate>
    ): DataProvider<SubscriberBadgeContainerUpdate> = dispatcher

    @Provides
    fun provideSubscriberBadgeContainerUpdater(
        dispatcher: SharedEventDispatcher<SubscriberBadgeContainerUpdate>
    ): DataUpdater<SubscriberBadgeContainerUpdate> = dispatcher

    /**
     * Consumers depend only on the read-only DataProvider, not on the concrete status provider.
     */
    @Provides
    fun provideUserSubscriptionStatusProvider(
        userSubscriptionStatusProvider: UserSubscriptionStatusProvider
    ): DataProvider<UserSubscriptionStatus> {
        return userSubscriptionStatusProvider
    }
}
