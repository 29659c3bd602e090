/*
 * Decides the viewer landing screen's orientation and sidebar behaviour by combining a layout
 * resource flag, the device type from Experience and the tablet experiment flag.
 */
package tv.twitch.android.shared.viewerlanding

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.provider.experiments.helpers.FireflyExperiment

class ViewerLandingNavHelper @Inject constructor(
    private val context: Context,
    private val fireflyExperiment: FireflyExperiment,
    private val experience: Experience
) {
    /**
     * The flag is read once on first use and then cached, whereas limitDeviceOrientation reads the
     * experiment flag again on each call.
     */
    private val isTabletExperimentEnabled by lazy { fireflyExperiment.isEnabledForTablets }

    // Check that we don't restrict orientation on a tablet device.
    fun limitDeviceOrientation(isRotationLocked: Boolean): Boolean = !isRotationLocked ||
        !experience.isTablet() || !fireflyExperiment.isEnabledForTablets

    fun showSidebarLayout(): Boolean {
        return (context.resources.getBoolean(R.bool.following_drawer_use_sidebar) &&
                isTabletExperimentEnabled)
    }
}
