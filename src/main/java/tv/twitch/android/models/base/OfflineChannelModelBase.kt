package tv.twitch.android.models.base

/**
 * A channel shown while it is not live: who it is, its follower count, avatar and how many new
 * videos it has (null when unknown).
 */
abstract class OfflineChannelModelBase {
    abstract val id: Int
    abstract val name: String
    abstract val displayName: String
    abstract val followers: Int
    abstract val profileImageUrl: String?
    abstract val newVideoCount: Int?
}
