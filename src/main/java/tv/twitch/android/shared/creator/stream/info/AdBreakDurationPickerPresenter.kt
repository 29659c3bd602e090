/*
 * Drives a drop-down for choosing an ad break length. Each item holds a duration in seconds and
 * shows it through a plural string resource.
 */
package tv.twitch.android.shared.creator.stream.info

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchArrayAdapterModel
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.ui.menus.dropdown.DropDownSelectionPresenter

class AdBreakDurationPickerPresenter @Inject constructor() :
    DropDownSelectionPresenter<AdBreakDurationPickerPresenter.AdBreakDurationViewModel>() {

    data class AdBreakDurationViewModel(val duration: Int) : TwitchArrayAdapterModel {
        override fun getDisplayString(context: Context): String {
            val resources = context.resources
            // The duration is both the plural quantity and the format argument, so 30 picks the
            // plural form for 30 and fills in 30.
            return resources.getQuantityString(R.plurals.x_seconds, duration, duration)
        }
    }
}
