/*
 * Contract for a player presenter that serves ads: it builds an ad tracking snapshot from the
 * channel and request details, streams successfully received ad session manifests, and exposes the
 * session player state, which may be null.
 */
package tv.twitch.android.shared.player.presenters

import io.reactivex.Flowable
import tv.twitch.android.models.ads.ClientAdRequestMetadata
import tv.twitch.android.models.ads.context.SessionPlayerState
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot
import tv.twitch.android.shared.ads.models.context.AdSessionManifest

interface IAdPlayerPresenter {
    fun createAdTrackingSnapshot(
        channel: ChannelModel?,
        requestMetadata: ClientAdRequestMetadata,
        isPrefetch: Boolean,
        sessionId: String?,
        requestId: String?
    ): IPlayerAdTrackingSnapshot

    fun successfulManifestObserver(): Flowable<AdSessionManifest>

    val sessionPlayerState: SessionPlayerState?
}
