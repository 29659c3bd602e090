/*
 * Lists the bottom navigation tabs, each with the string used to identify it in tracking;
 * DISCOVERY_FEED reports as "feed" rather than its name.
 */
package tv.twitch.android.shared.ui.elements.navigation

enum class BottomNavigationDestination(val trackingStr: String) {
    FOLLOWING("following"),
    DISCOVER("discover"),
    BROWSE("browse"),
    SEARCH("search"),
    DISCOVERY_FEED("feed"),
    CREATOR_CONTENT("creator_content"),
    CREATOR_ANALYTICS("creator_analytics"),
    CREATOR_CREATE("creator_create"),
    CREATOR_MODE("creator_mode"),
    CREATOR_CHANNEL("creator_channel")
}
