package tv.twitch.android.models.social

/**
 * Told which user was picked in the user search dialog, how (trackingSource) and at which
 * 1-based position in the list (-1 when typed in).
 */
interface UserSearchDialogFragmentListener {
    fun onUserSelected(user: String, trackingSource: String, position: Int)
}
