package tv.twitch.android.shared.ui.cards.autoplay

import io.reactivex.Flowable

/**
 * A configuration object for auto play preferences / features.
 */
interface AutoPlayConfiguration {
    /**
     * A Flowable so the setting can change over time.
     */
    fun isAutoPlayEnabledObserver(): Flowable<Boolean>
}
