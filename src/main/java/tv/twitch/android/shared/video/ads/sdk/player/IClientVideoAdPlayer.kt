/*
 * Contract for a lifecycle-aware client ad player that loads an ad pod into a view group and sets
 * volume.
 */
package tv.twitch.android.shared.video.ads.sdk.player

import android.view.ViewGroup

import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.shared.ads.models.AdPod

interface IClientVideoAdPlayer : LifecycleAware {
    fun loadPlayer(videoViewGroup: ViewGroup, adPod: AdPod)
    fun setVolume(volume: Float?)
}
