/*
 * Lists the channel settings entries that the menu can show and route to.
 */
package tv.twitch.android.feature.channelprefs.channelsettings

enum class ChannelSettingsMenuItem {
    AutoHosting, Raids, RaidsWithOptions
}
