package tv.twitch.android.feature.discovery.feed.player

import tv.twitch.android.shared.viewer.pub.FeedSession

/**
 * A null origin counts as forward, as on the first item shown.
 */
internal fun isNavigatingForward(
    session: FeedSession,
    fromItemId: String?,
    toItemId: String?,
): Boolean {
    if (fromItemId == null) return true
    // indexOfFirst gives -1 for an id not in the session, so an unknown target is never forward of
    // a known origin.
    val fromIndex = session.feedItems.indexOfFirst { it.itemId == fromItemId }
    val toIndex = session.feedItems.indexOfFirst { it.itemId == toItemId }
    // Equal indices, including both ids missing, count as backward.
    return toIndex > fromIndex
}
