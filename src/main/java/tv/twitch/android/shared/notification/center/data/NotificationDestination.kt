/*
 * Maps the destination strings carried by notifications onto screens the app can open, with a
 * lookup that returns null for any string it does not recognise.
 */
package tv.twitch.android.shared.notification.center.data

enum class NotificationDestination(val capabilityStringVal: String) {
    Discover("Homepage"),
    Stream("ChannelPage"),
    StreamStats("StreamStats"),
    StoryStandalone("StoryStandalone"),
    StoryChannelPage("StoryChannelPage"),
    StoryCreateCanvas("StoryCreateCanvas"),
    StoryCreateClip("StoryCreateClip"),
    StoryCreateVideo("StoryCreateVideo"),
    StoryCreatorContentPage("StoryCreatorContentPage"),
    NotificationSettings("NotificationSettingsPage"),
    BroadcasterDashboard("BroadcasterDashboard"),
    BrowseGame("BrowseGame"),
    ExternalLink("ExternalLink"),
    WhisperThread("WhisperThread"),
    GuestStar("GuestStar");

    companion object {
        /**
         * Matches case-sensitively on capabilityStringVal rather than the entry name, so
         * "ChannelPage" yields Stream while "Stream" yields null.
         */
        fun fromString(string: String): NotificationDestination? {
            return entries.firstOrNull { it.capabilityStringVal == string }
        }
    }
}
