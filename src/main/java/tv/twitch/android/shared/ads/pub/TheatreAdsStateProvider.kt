/*
 * Exposes the current ad state as RxJava streams, both the full state and boolean views of it, to
 * lifecycle-aware consumers.
 */
package tv.twitch.android.shared.ads.pub

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware

interface TheatreAdsStateProvider : LifecycleAware {
    fun getDetailedAdState(): Flowable<TheatreAdsState>

    fun isAudioAdActive(): Flowable<Boolean>
    fun isVideoAdActive(): Flowable<Boolean>
    fun isInterruptiveAdActive(): Flowable<Boolean>
    fun isChannelSkinsActive(): Flowable<Boolean>
}
