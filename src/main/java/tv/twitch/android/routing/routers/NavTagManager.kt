package tv.twitch.android.routing.routers

import tv.twitch.android.models.NavTag

/**
 * Holds the navigation path the user took to the current screen, for tracking. A path that starts at a
 * root replaces the current one; any other is appended to it (NavTag.append).
 */
object NavTagManager {
    private var currentPath: NavTag? = null

    @JvmStatic
    fun getCurrentPath(): NavTag? = currentPath

    @JvmStatic
    fun setOrAppend(navTag: NavTag) {
        currentPath = currentPath?.append(navTag) ?: navTag
    }
}
