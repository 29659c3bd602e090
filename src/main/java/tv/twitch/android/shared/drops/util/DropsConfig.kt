/*
 * Decides whether the debug drops inventory mode is active.
 */
package tv.twitch.android.shared.drops.util

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil

class DropsConfig @Inject constructor(
    private val buildConfigUtil: BuildConfigUtil,
    @Named("debugPrefs") private val debugPrefs: SharedPreferences
) {
    /**
     * Both checks must pass: debug config must be enabled, and the preference is treated as false
     * when it is unset.
     */
    val isDebugEnabled: Boolean
        get() = buildConfigUtil.isDebugConfigEnabled() && debugPrefs.getBoolean("debugDropsInventory", false)

    companion object
}
