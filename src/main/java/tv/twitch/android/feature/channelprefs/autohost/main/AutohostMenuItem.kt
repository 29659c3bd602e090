package tv.twitch.android.feature.channelprefs.autohost.main

/**
 * Menu items shown in the autohost settings
 */
enum class AutohostMenuItem {
    /**
     * Each entry needs a matching view in the layout, because the view delegate looks it up by id.
     */
    HostingPriority,
    HostingList
}
