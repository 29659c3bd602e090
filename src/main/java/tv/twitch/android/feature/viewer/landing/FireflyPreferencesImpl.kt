/*
 * Stores Firefly-related flags in the "firefly_prefs" shared preferences file, exposing each one
 * through a delegate keyed by a companion constant with a default of false. The drawer flag can be
 * written and can also be observed as a Flowable on the same key. The clear methods remove keys,
 * so later reads fall back to that default.
 */
package tv.twitch.android.feature.viewer.landing

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.BooleanFlowable
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.shared.preferences.FireflyPreferences

class FireflyPreferencesImpl @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "firefly_prefs"), FireflyPreferences {

    override var forceFireflyEnabled: Boolean by BooleanDelegate(FORCE_FIREFLY_ENABLED, false)

    override var hasOpenedFollowingDrawer: Boolean by BooleanDelegate(HAS_OPENED_FOLLOWING_DRAWER, false)

    override val hasOpenedFollowingDrawerTooltipObserver: Flowable<Boolean> by BooleanFlowable(HAS_OPENED_FOLLOWING_DRAWER, false)

    override fun clearFireflyOverride() {
        remove(FORCE_FIREFLY_ENABLED)
    }

    override fun clearHasOpenedFollowingDrawer() {
        remove(HAS_OPENED_FOLLOWING_DRAWER)
    }

    companion object {
        private const val FORCE_FIREFLY_ENABLED = "forceFireflyEnabled"
        private const val HAS_OPENED_FOLLOWING_DRAWER = "has_opened_following_drawer"
    }
}
