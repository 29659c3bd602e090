/*
 * Dropdown presenter whose items are simple quality options. Each item's display text is the
 * option's localized name, wrapped in the suggested_string format when the item is flagged
 * recommended.
 */
package tv.twitch.android.broadcast.onboarding.quality.advanced

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.broadcast.onboarding.quality.helper.StreamQualityHelper
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityOption
import tv.twitch.android.core.adapters.TwitchArrayAdapterModel
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.ui.menus.dropdown.DropDownSelectionPresenter

class PresetPickerPresenter @Inject constructor(private val streamQualityHelper: StreamQualityHelper) : DropDownSelectionPresenter<PresetPickerPresenter.PresetViewModel>() {
    data class PresetViewModel(val simpleQualityOption: SimpleQualityOption, val isRecommended: Boolean): TwitchArrayAdapterModel {
        override fun getDisplayString(context: Context): String {
            // This when is an expression with no else branch, so it must cover every
            // SimpleQualityOption value, and a new value would not compile until it gets a name
            // here.
            var optionName = when(simpleQualityOption) {
                SimpleQualityOption.MAX_QUALITY -> context.getString(R.string.simple_option_max)
                SimpleQualityOption.BALANCED -> context.getString(R.string.simple_option_balanced)
                SimpleQualityOption.MAX_PERFORMANCE -> context.getString(R.string.simple_option_performance)
                SimpleQualityOption.CUSTOM -> context.getString(R.string.simple_option_custom)
            }

            // The localized name is passed as the format argument, so the recommended label is
            // built around it rather than replacing it.
            if (isRecommended) optionName = context.getString(R.string.suggested_string, optionName)

            return optionName
        }
    }
}
