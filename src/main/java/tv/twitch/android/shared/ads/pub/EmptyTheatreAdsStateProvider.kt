/*
 * Supplies a no-op TheatreAdsStateProvider that always reports no active ad. Each ad-state stream
 * emits one constant value and completes, and the lifecycle callbacks do nothing.
 */
package tv.twitch.android.shared.ads.pub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware

class EmptyTheatreAdsStateProvider @Inject constructor() : TheatreAdsStateProvider {
    /**
     * Nothing ever changes this flag, so isActive always returns false.
     */
    private var isActive = false

    override fun getDetailedAdState(): Flowable<TheatreAdsState> {
        return Flowable.just(TheatreAdsState.NoAdActive)
    }

    override fun isAudioAdActive(): Flowable<Boolean> {
        return Flowable.just(false)
    }

    override fun isVideoAdActive(): Flowable<Boolean> {
        return Flowable.just(false)
    }

    override fun isInterruptiveAdActive(): Flowable<Boolean> {
        return Flowable.just(false)
    }

    override fun isChannelSkinsActive(): Flowable<Boolean> {
        return Flowable.just(false)
    }

    override fun onActive() {
    }

    override fun onInactive() {
    }

    override fun onViewDetached() {
    }

    override fun onConfigurationChanged() {
    }

    override fun onDestroy() {
    }

    override fun lifecycleStateObserver(): Flowable<LifecycleAware.LifecycleState> {
        // This empty stream completes at once without emitting any lifecycle state.
        return Flowable.empty()
    }

    override fun isActive(): Boolean = isActive
}
