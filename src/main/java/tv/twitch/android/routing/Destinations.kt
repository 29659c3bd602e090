package tv.twitch.android.routing

/**
 * The screens that the primary activity can be asked to open. An intent carries one as its ordinal
 * under "destinationOrdinal", so the order of the entries is part of every such intent.
 */
enum class Destinations {
    Default,
    Browse,
    Broadcast,
    ClipsFeed,
    CreatorAnalytics,
    CreatorChannel,
    CreatorContent,
    CreatorContentStories,
    CreatorCreate,
    CreatorMode,
    Discover,
    DiscoveryFeed,
    ExperimentDebugger,
    ExternalLink,
    Following,
    Game,
    GuestStarParticipation,
    Inventory,
    Login,
    NotificationCenter,
    NotificationSettings,
    Onboarding,
    OwnProfile,
    Profile,
    Recaps,
    Search,
    Signup,
    SpadeDebugger,
    StoriesComposer,
    StorySingleCreatorTheatre,
    StoryStandaloneTheatre,
    Stream,
    StreamManager,
    SubscriptionsList,
    Vertical,
    WatchStreaksTheaterDebug,
    Whisper
}

/** The destinations that belong to creator mode: the creator's dashboard and its tools. */
fun Destinations.isCreatorModeDestination(): Boolean = when (this) {
    Destinations.CreatorMode,
    Destinations.CreatorAnalytics,
    Destinations.CreatorChannel,
    Destinations.CreatorContent,
    Destinations.CreatorContentStories,
    Destinations.CreatorCreate,
    Destinations.StreamManager -> true
    else -> false
}
