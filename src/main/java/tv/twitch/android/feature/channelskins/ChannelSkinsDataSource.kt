/*
 * Contract for a lifecycle-aware source that streams channel skin responses to its observers.
 */
package tv.twitch.android.feature.channelskins

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.shared.ads.pub.network.ChannelSkinsResponse

interface ChannelSkinsDataSource : LifecycleAware {
    fun observeModelUpdates(): Flowable<ChannelSkinsResponse>
}
