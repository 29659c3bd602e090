/*
 * Holds an ordered list of menu items that are rendered together as one group.
 */
package tv.twitch.android.feature.settings.menu

data class SettingsMenuGroup(val settingsMenuItems: List<SettingsMenuItem>)
