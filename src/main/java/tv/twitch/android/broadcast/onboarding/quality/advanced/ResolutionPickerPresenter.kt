/*
 * Dropdown presenter whose items are video resolutions, each labelled by the resolution's own
 * display name string.
 */
package tv.twitch.android.broadcast.onboarding.quality.advanced

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.app.broadcast.quality.VideoResolution
import tv.twitch.android.core.adapters.TwitchArrayAdapterModel
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.ui.menus.dropdown.DropDownSelectionPresenter

class ResolutionPickerPresenter @Inject constructor() : DropDownSelectionPresenter<ResolutionPickerPresenter.ResolutionViewModel>() {
    data class ResolutionViewModel(val resolution: VideoResolution, val isRecommended: Boolean) :
        TwitchArrayAdapterModel {
        override fun getDisplayString(context: Context): String {
            // A recommended item is labelled from its height alone through suggested_resolution
            // rather than from its display name, so a 1280x720 resolution passes 720.
            return if (isRecommended) {
                context.getString(R.string.suggested_resolution, resolution.dimensions.height)
            } else {
                context.getString(resolution.displayName)
            }
        }
    }
}
