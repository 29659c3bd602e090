/*
 * Binds the subscription channel data source to an empty provider.
 */
package tv.twitch.android.feature.theatre.refactor.dagger

import dagger.Module
import dagger.Provides

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel

@Module
class EmptyCommerceDataModule {
    /**
     * The type argument is nullable, so it must match injection sites that request
     * DataProvider<SubscriptionChannelModel?>.
     */
    @Provides
    fun provideSubscriptionsChannelProvider(): DataProvider<SubscriptionChannelModel?> = EmptyDataProvider()
}
