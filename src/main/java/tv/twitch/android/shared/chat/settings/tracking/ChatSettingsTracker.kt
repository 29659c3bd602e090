/*
 * Sends analytics events for the chat settings screen: opening it, its identity menu and submenus,
 * changing moderation and display settings, identity interactions and chat column resizing. Every
 * property map starts from makeProperties, which seeds the channel id. Most methods take that id
 * from the channelId field, which stays null until updateChannelInfo is called. openSettings and
 * chatSwipe take the id as an argument instead. Setting changes, identity actions and submenu
 * opens each go through one private helper that adds the enum's text and names a shared event.
 */
package tv.twitch.android.shared.chat.settings.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

class ChatSettingsTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {
    /**
     * Channel id for events that are not handed one; while it is null, the channel_id property is
     * sent as null.
     */
    private var channelId: String? = null

    /**
     * Wire values for the action property of identity interaction events.
     */
    enum class IdentityAction(val text: String) {
        COLOR_CHANGE("color_change"),
        GLOBAL_BADGE_CLICK("badge_click"),
        CHANNEL_BADGE_CLICK("channel_badge_click"),
        CHANNEL_BADGE_TOGGLE("custom_channel_badge_toggle"),
        BADGE_FLAIR_TOGGLE("badge_flair_toggle")
    }

    /**
     * Wire values for setting_name. FOLLOWER_DURATION and SLOW_MODE_DURATION share their strings
     * with the matching SettingsSubmenu entries, so only the event name tells a setting change
     * apart from a submenu open.
     */
    enum class SettingsOption(val text: String) {
        READABLE_COLORS("readable_colors_toggle"),
        SHOW_TIMESTAMP("show_timestamp_toggle"),
        EMOTE_ONLY_CHAT("emote_only_chat_toggle"),
        SUBSCRIBERS_ONLY_CHAT("subscribers_only_chat_toggle"),
        FOLLOWER_DURATION("follower_duration"),
        SLOW_MODE_DURATION("slow_mode_duration"),
        ANIMATED_EMOTES("animated_emotes_toggle")
    }

    enum class SettingsSubmenu(val text: String) {
        FOLLOWER_ONLY("follower_duration"),
        SLOW_MODE("slow_mode_duration"),
        FILTERS("chat_filter_settings")
    }

    /**
     * Returns a mutable map so callers can add their own fields with apply before tracking.
     */
    private fun makeProperties(channelId: String?): MutableMap<String, Any?> {
        return mutableMapOf(
            FIELD_CHANNEL to channelId
        )
    }

    fun updateChannelInfo(channelId: String) {
        this.channelId = channelId
    }

    /**
     * Uses the passed id rather than the stored field, and does not store it.
     */
    fun openSettings(channelId: String) {
        val properties = makeProperties(channelId)
        analyticsTracker.trackEvent("chat_client_settings_open", properties)
    }

    fun openIdentityMenu() {
        val properties = makeProperties(channelId)
        analyticsTracker.trackEvent("identity_settings_menu_client_click", properties)
    }

    fun openSlowModeMenu() {
        openSubmenu(SettingsSubmenu.SLOW_MODE)
    }

    fun openFollowerOnlyMenu() {
        openSubmenu(SettingsSubmenu.FOLLOWER_ONLY)
    }

    fun openFiltersMenu() {
        openSubmenu(SettingsSubmenu.FILTERS)
    }

    private fun openSubmenu(menu: SettingsSubmenu) {
        val properties = makeProperties(channelId).apply {
            this[FIELD_MENU_ITEM] = menu.text
        }
        analyticsTracker.trackEvent("chat_settings_client_menu_click", properties)
    }

    fun changeSettingSlowMode(durationInSeconds: Int) {
        changeSetting(SettingsOption.SLOW_MODE_DURATION, durationInSeconds.toString())
    }

    /**
     * A null duration is reported as the string "null", because toString on a null Int? yields
     * that.
     */
    fun changeSettingFollowerDuration(durationInMinutes: Int?) {
        changeSetting(SettingsOption.FOLLOWER_DURATION, durationInMinutes.toString())
    }

    fun toggleEmoteOnly(isDisabled: Boolean) {
        changeSetting(SettingsOption.EMOTE_ONLY_CHAT, isDisabled.toString())
    }

    fun toggleSubOnly(isDisabled: Boolean) {
        changeSetting(SettingsOption.SUBSCRIBERS_ONLY_CHAT, isDisabled.toString())
    }

    fun toggleReadableColors(isDisabled: Boolean) {
        changeSetting(SettingsOption.READABLE_COLORS, isDisabled.toString())
    }

    fun toggleAnimatedEmotes(isEnabled: Boolean) {
        changeSetting(SettingsOption.ANIMATED_EMOTES, isEnabled.toString())
    }

    /**
     * The value goes into the map as given, so a null here stays null in new_value.
     */
    private fun changeSetting(option: SettingsOption, valueDescription: String?) {
        val properties = makeProperties(channelId).apply {
            this[FIELD_SETTING_NAME] = option.text
            this[FIELD_NEW_VALUE] = valueDescription
        }
        analyticsTracker.trackEvent("chat_client_setting_changed", properties)
    }

    fun globalBadgeClick(badgeName: String?) {
        identityAction(IdentityAction.GLOBAL_BADGE_CLICK, badgeName)
    }

    fun channelBadgeClick(badgeName: String) {
        identityAction(IdentityAction.CHANNEL_BADGE_CLICK, badgeName)
    }

    fun colorClick(hexColor: String) {
        identityAction(IdentityAction.COLOR_CHANGE, hexColor)
    }

    fun badgeFlairToggle(isDisabled: Boolean) {
        identityAction(IdentityAction.BADGE_FLAIR_TOGGLE, isDisabled.toString())
    }

    fun channelBadgeToggle(isDisabled: Boolean) {
        identityAction(IdentityAction.CHANNEL_BADGE_TOGGLE, isDisabled.toString())
    }

    /**
     * Calling toString on the nullable value turns a null badge name into the string "null", so
     * new_value is never null for identity events.
     */
    private fun identityAction(action: IdentityAction, valueDescription: String?) {
        val properties = makeProperties(channelId).apply {
            this[FIELD_ACTION] = action.text
            this[FIELD_NEW_VALUE] = valueDescription.toString()
        }
        analyticsTracker.trackEvent("identity_settings_menu_client_interaction", properties)
    }

    /**
     * All three width fields describe the same choice. For example, isMaxWidth = true gives
     * is_minimum_width false, is_maximum_width true and column_width "maximum_width".
     */
    fun chatSwipe(channelId: String, isMaxWidth: Boolean) {
        val properties = makeProperties(channelId).apply {
            this[FIELD_IS_MINIMUM_WIDTH] = !isMaxWidth
            this[FIELD_IS_MAXIMUM_WIDTH] = isMaxWidth
            this[FIELD_COLUMN_WIDTH] = if (isMaxWidth) {
                "maximum_width"
            } else {
                "minimum_width"
            }
        }
        analyticsTracker.trackEvent("chat_client_column_resize", properties)
    }

    companion object {
        private const val FIELD_CHANNEL = "channel_id"
        private const val FIELD_MENU_ITEM = "menu_item"
        private const val FIELD_SETTING_NAME = "setting_name"
        private const val FIELD_NEW_VALUE = "new_value"
        private const val FIELD_ACTION = "action"
        private const val FIELD_IS_MINIMUM_WIDTH = "is_minimum_width"
        private const val FIELD_IS_MAXIMUM_WIDTH = "is_maximum_width"
        private const val FIELD_COLUMN_WIDTH = "column_width"
    }
}
