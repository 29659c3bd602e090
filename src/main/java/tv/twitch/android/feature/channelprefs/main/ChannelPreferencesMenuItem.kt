/*
 * Menu entries that the presenter, view delegate and tracker each map exhaustively.
 */
package tv.twitch.android.feature.channelprefs.main

enum class ChannelPreferencesMenuItem {
    ChannelSettings, PartnerSettings, AffliateSettings
}
