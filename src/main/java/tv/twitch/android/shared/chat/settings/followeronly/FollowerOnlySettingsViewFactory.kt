/*
 * Builds the follower-only settings view from fixed presets: seven durations, a custom entry and
 * an off entry, each made into a checkable item titled with text from the activity.
 * presetFollowerOnlySettings, the durations plus off, is also used by the presenter to match a
 * minute value from the provider back to a preset.
 */
package tv.twitch.android.shared.chat.settings.followeronly

import android.view.View
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.chat.settings.viewutil.MultiOptionSetting
import tv.twitch.android.shared.chat.settings.viewutil.MultiOptionSettingsViewDelegate
import tv.twitch.android.shared.ui.menus.checkable.CheckableItemViewModel

class FollowerOnlySettingsViewFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<MultiOptionSettingsViewDelegate>() {

    companion object {
        /**
         * Durations in minutes: 0, 10, 30, 60, 1440 for one day, 10080 for one week and 43200 for
         * a thirty-day month.
         */
        private val followersOnlyOnSettings = listOf(
                FollowerOnlySetting(true, StringResource.fromStringId(R.string.channel_mode_followers_only_zero_minutes), 0),
                FollowerOnlySetting(true, StringResource.fromStringId(R.string.channel_mode_followers_only_ten_minutes), 10),
                FollowerOnlySetting(true, StringResource.fromPluralId(R.plurals.x_minutes, 30, 30), 30),
                FollowerOnlySetting(true, StringResource.fromPluralId(R.plurals.x_hours, 1, 1), 60),
                FollowerOnlySetting(true, StringResource.fromPluralId(R.plurals.x_days, 1, 1), 60 * 24),
                FollowerOnlySetting(true, StringResource.fromPluralId(R.plurals.x_weeks, 1, 1), 60 * 24 * 7),
                FollowerOnlySetting(true, StringResource.fromPluralId(R.plurals.x_months, 1, 1), 60 * 24 * 30))

        private val followersOnlyOffSetting =
                FollowerOnlySetting(true, StringResource.fromStringId(R.string.channel_mode_followers_only_off), null)

        /**
         * The off preset is last and has null minutes, so a lookup by null finds it.
         */
        val presetFollowerOnlySettings = followersOnlyOnSettings + followersOnlyOffSetting
    }

    /**
     * With no id given, View.generateViewId supplies a fresh one on every call, so the items made
     * by each createViewDelegate call have new ids.
     */
    private fun FollowerOnlySetting.toCheckableItemViewModel(id: Int? = null)
            : CheckableItemViewModel<MultiOptionSetting> = CheckableItemViewModel(
            id ?: View.generateViewId(),
            this,
            title = getTitle(activity),
            null)

    override fun createViewDelegate(): MultiOptionSettingsViewDelegate {
        val onSettings = followersOnlyOnSettings.map { it.toCheckableItemViewModel() }
        val customItem = FollowerOnlySetting.createInvalidSetting().toCheckableItemViewModel()
        // Unlike the other items, the off item uses a fixed resource id.
        val offItem =
                followersOnlyOffSetting.toCheckableItemViewModel(
                    id = tv.twitch.android.shared.chat.settings.R.id.off_option_container
                )

        return MultiOptionSettingsViewDelegate(
            context = activity,
            titleRes = R.string.chat_settings_channel_mode_followers_only,
            descriptionRes = R.string.channel_mode_followers_only_description,
            defaultOnOptions = onSettings,
            customOnOption = customItem,
            defaultOffOption = offItem
        )
    }
}
