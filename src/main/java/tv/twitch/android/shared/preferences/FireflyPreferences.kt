package tv.twitch.android.shared.preferences

import io.reactivex.Flowable

interface FireflyPreferences {
    /**
     * Override for firefly experiments. The interface documents clearFireflyOverride as the call
     * that clears it.
     */
    var forceFireflyEnabled: Boolean

    /**
     * checks whether we've ever opened the following drawer before
     */
    var hasOpenedFollowingDrawer: Boolean

    /**
     * clears the override for firefly experiments
     */
    fun clearFireflyOverride()

    /**
     * gets an Observer for the OpenedFollowingDrawer tooltip
     */
    val hasOpenedFollowingDrawerTooltipObserver: Flowable<Boolean>

    /**
     * clears the flag that we've opened the following drawer before
     */
    fun clearHasOpenedFollowingDrawer()
}
