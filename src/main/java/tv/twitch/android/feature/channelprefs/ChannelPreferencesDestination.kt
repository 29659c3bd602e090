/*
 * Names the settings screens that ChannelPreferencesRouter.navigateToSettings can be asked to
 * open.
 */
package tv.twitch.android.feature.channelprefs

enum class ChannelPreferencesDestination {
    ChannelSettings,
    PartnerSettings,
    AffliateSettings,
    AutoHosting,
    Raids,
    RaidsWithOptions,
    HostingPriority,
    HostingList,
    Emotes,
    EmotePrefix
}
