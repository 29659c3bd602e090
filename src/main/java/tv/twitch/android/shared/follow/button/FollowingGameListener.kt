package tv.twitch.android.shared.follow.button

/**
 * Told when the logged-in user's following state of a game changes.
 */
interface FollowingGameListener {
    fun onFollowingGameStateChanged(gameName: String, followingState: FollowingState)
}
