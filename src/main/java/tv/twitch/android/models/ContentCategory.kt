package tv.twitch.android.models

/**
 * Pairs a game with whether that category is flagged mature.
 */
data class ContentCategory(val game: GameModel, val isMature: Boolean)
