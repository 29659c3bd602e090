/*
 * Builds the slow-mode settings panel and owns its preset durations. The companion holds seven on
 * presets (3, 5, 10, 20, 30, 60 and 120 seconds) and an off option at 0 seconds.
 * presetSlowModeSettings joins them into the list the presenter searches to match a reported
 * duration. createViewDelegate wraps the on presets, an add option from createInvalidSetting and
 * the off option as CheckableItemViewModel entries, then passes them with header and description
 * strings to MultiOptionSettingsViewDelegate.
 */
package tv.twitch.android.shared.chat.settings.slowmode

import android.view.View
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.chat.settings.viewutil.MultiOptionSetting
import tv.twitch.android.shared.chat.settings.viewutil.MultiOptionSettingsViewDelegate
import tv.twitch.android.shared.ui.menus.checkable.CheckableItemViewModel

class SlowModeSettingsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<MultiOptionSettingsViewDelegate>() {

    companion object {
        /**
         * Every entry except the 30-second one is titled with the x_seconds plural; that one uses
         * the default-setting string instead.
         */
        private val slowModeOnSettings: List<SlowModeSetting> = listOf(
            SlowModeSetting(
                isVisible = true,
                title = StringResource.fromPluralId(R.plurals.x_seconds, 3, 3),
                numSeconds = 3
            ),
            SlowModeSetting(
                isVisible = true,
                title = StringResource.fromPluralId(R.plurals.x_seconds, 5, 5),
                numSeconds = 5
            ),
            SlowModeSetting(
                isVisible = true,
                title = StringResource.fromPluralId(R.plurals.x_seconds, 10, 10),
                numSeconds = 10
            ),
            SlowModeSetting(
                isVisible = true,
                title = StringResource.fromPluralId(R.plurals.x_seconds, 20, 20),
                numSeconds = 20
            ),
            SlowModeSetting(
                isVisible = true,
                title = StringResource.fromStringId(R.string.channel_mode_slow_mode_default_setting),
                numSeconds = 30
            ),
            SlowModeSetting(
                isVisible = true,
                title = StringResource.fromPluralId(R.plurals.x_seconds, 60, 60),
                numSeconds = 60
            ),
            SlowModeSetting(
                isVisible = true,
                title = StringResource.fromPluralId(R.plurals.x_seconds, 120, 120),
                numSeconds = 120
            )
        )

        /**
         * Slow mode off is 0 seconds, so a reported 0 matches this preset and never turns into a
         * custom item.
         */
        private val slowModeOffSetting: SlowModeSetting = SlowModeSetting(
            isVisible = true,
            title = StringResource.fromStringId(R.string.channel_mode_slow_mode_off),
            numSeconds = 0
        )

        /**
         * Each numSeconds value appears once, so the presenter's firstOrNull lookup gets the same
         * match whatever the list order.
         */
        val presetSlowModeSettings = slowModeOnSettings + slowModeOffSetting

    }

    override fun createViewDelegate(): MultiOptionSettingsViewDelegate {
        val headerText = R.string.chat_settings_channel_mode_slow_mode
        val descriptionText = R.string.channel_mode_slow_mode_description

        // Each call to createViewDelegate builds new item models, so the on options get fresh
        // generated view ids every time.
        val onOptions: List<CheckableItemViewModel<MultiOptionSetting>> =
            slowModeOnSettings.map { toCheckableItemViewModel(menuItem = it) }

        val addOption = toCheckableItemViewModel(menuItem = SlowModeSetting.createInvalidSetting())
        // The off option uses the fixed off_option_container id, while every other option gets a
        // generated one.
        val offOption =
            toCheckableItemViewModel(slowModeOffSetting, tv.twitch.android.shared.chat.settings.R.id.off_option_container)

        return MultiOptionSettingsViewDelegate(
            activity,
            headerText,
            descriptionText,
            onOptions,
            addOption,
            offOption
        )
    }

    private fun toCheckableItemViewModel(
        menuItem: SlowModeSetting,
        itemId: Int? = null
    ): CheckableItemViewModel<MultiOptionSetting> {
        // With no itemId given, View.generateViewId supplies one. The title is resolved against
        // the activity when the model is built.
        return CheckableItemViewModel(itemId ?: View.generateViewId(),
            menuItem,
            menuItem.getTitle(activity),
            null)
    }
}
