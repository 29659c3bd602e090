package tv.twitch.android.feature.tablet.homeshelf

import com.google.android.mediahome.video.PreviewChannelHelper
import javax.inject.Inject
import tv.twitch.android.app.core.Experience

/** Helper class to determine feature availability. */
class HomeMediaRowEligibilityHelper @Inject constructor(
    private val experience: Experience,
    private val previewChannelHelper: PreviewChannelHelper
) {

    /** Returns true if the device is a tablet and preview channels are supported on the device. */
    fun isEligible(): Boolean {
        // Both checks must pass; the tablet check runs first and skips the preview channel query
        // on other devices.
        return experience.isTablet() && previewChannelHelper.isAvailable()
    }
}
