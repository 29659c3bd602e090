package tv.twitch.android.feature.sponsored.streams

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.models.ads.SponsoredStream

/**
 * Consumers must follow the lifecycle, as the stream is tied to the current channel.
 */
interface SponsoredStreamsDataSource : LifecycleAware {

    /**
     * Observe the [SponsoredStream] for the current channel.
     */
    fun observeModelUpdates(): Flowable<SponsoredStream>
}
