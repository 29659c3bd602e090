/*
 * Converts each emission from the named stream-channel provider into one subscription channel
 * model.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.toSubscriptionChannelModel

class LiveSubscriptionsChannelProvider @Inject constructor(
    @Named("streamChannelProvider") private val channelModelProvider: DataProvider<ChannelModel>
) : DataProvider<SubscriptionChannelModel> {

    override fun dataObserver(): Flowable<SubscriptionChannelModel> =
        channelModelProvider.dataObserver().map { it.toSubscriptionChannelModel() }
}
