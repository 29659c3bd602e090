/*
 * Implements OmSdkIsLandscapeHelper by reading the landscape flag from the injected Experience
 * helper anew on every access.
 */
package tv.twitch.android.shared.ads.pub

import javax.inject.Inject
import tv.twitch.android.app.core.Experience

class TheatreOmSdkIsLandscapeHelper @Inject constructor(private val experience: Experience.Helper) :
    OmSdkIsLandscapeHelper {
    override val isLandscape: Boolean
        get() = experience.isLandscape
}
