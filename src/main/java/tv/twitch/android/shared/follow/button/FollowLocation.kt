/*
 * Names the screen a follow action came from, and trackingString is the value reported for it.
 */
package tv.twitch.android.shared.follow.button

enum class FollowLocation(val trackingString: String) {
    EmoteCard("emote_card"),
    EmotePicker("emote_picker"),
    Player("mobile_player"),
    Profile("mobile_profile"),
    Onboarding("onboarding"),
    OneChatCompact("one_chat_compact"),
    OneChatExpanded("one_chat_expanded"),
    MobileDashboard("mobile_dashboard"),
    ChatUserDialog("chat_user_actions"),
    ChatRestrictions("chat_restrictions"),
    BrowseGame("browse_game"),
    SearchResults("search_results"),
    Shoutout("shoutout"),
    /**
     * Both feed entries put a "feed#" prefix before the feed name.
     */
    LiveFeed("feed#live_feed"),
    ClipFeed("feed#clips_feed"),
    StoryPlayer("story_player"),
    ProtraitClipTheatre("portrait_clip_theatre"),
    Unknown("")
}
