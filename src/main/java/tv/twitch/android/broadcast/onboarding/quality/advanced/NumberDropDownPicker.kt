/*
 * Dropdown presenter whose items are integers. An item shows as plain digits, so 30 shows as "30",
 * unless it is flagged recommended; then the number is formatted into the suggested_number string
 * instead.
 */
package tv.twitch.android.broadcast.onboarding.quality.advanced

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchArrayAdapterModel
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.ui.menus.dropdown.DropDownSelectionPresenter

class NumberDropDownPicker @Inject constructor() : DropDownSelectionPresenter<NumberDropDownPicker.NumberViewModel>() {
    data class NumberViewModel(val number: Int, val isRecommended: Boolean) : TwitchArrayAdapterModel {
        override fun getDisplayString(context: Context): String {
            return if (isRecommended) {
                context.getString(R.string.suggested_number, number)
            } else {
                number.toString()
            }
        }
    }
}
