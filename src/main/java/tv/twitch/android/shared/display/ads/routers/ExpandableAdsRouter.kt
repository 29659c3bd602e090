package tv.twitch.android.shared.display.ads.routers

import androidx.fragment.app.FragmentActivity

/**
 * Launches the expandable ad view activity behind the theatre screen.
 */
interface ExpandableAdsRouter {
    /**
     * unitId identifies the ad unit to show in the launched activity; the fragmentActivity is the
     * one hosting the theatre screen.
     */
    fun launchExpandableAdViewActivityBehindTheatre(fragmentActivity: FragmentActivity, unitId: String)
}
