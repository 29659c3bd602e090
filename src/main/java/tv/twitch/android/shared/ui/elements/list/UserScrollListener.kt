package tv.twitch.android.shared.ui.elements.list

/**
 * Told when the user has scrolled a list to its bottom, e.g. to load the next page.
 */
fun interface UserScrollListener {
    fun onScrolledToBottom()
}
