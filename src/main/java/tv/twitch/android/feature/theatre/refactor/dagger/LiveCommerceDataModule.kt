/*
 * Binds the live-subscription channel provider as the generic subscription-channel data provider,
 * so anything injecting that interface receives this implementation.
 */
package tv.twitch.android.feature.theatre.refactor.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.feature.theatre.refactor.datasource.LiveSubscriptionsChannelProvider
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel

@Module
class LiveCommerceDataModule {

    @Provides
    fun provideSubscriptionsChannelProvider(provider: LiveSubscriptionsChannelProvider): DataProvider<SubscriptionChannelModel> =
        provider
}
