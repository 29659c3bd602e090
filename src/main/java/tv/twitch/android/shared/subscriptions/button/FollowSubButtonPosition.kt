package tv.twitch.android.shared.subscriptions.button

/**
 * A set of position points where the Follow/Subscribe button may live in the view hierarchy.
 */
enum class FollowSubButtonPosition {
    /**
     * Where the button sits decides which style is applied.
     */
    Metadata,

    ChatHeader,

    OneChat
}
