package tv.twitch.android.models

/**
 * Marks a tag that starts a navigation path: appending a path that starts at a root replaces the
 * current path.
 */
interface NavRoot

/**
 * Marks a tag that can sit inside a path: appending a path that starts at one grafts it onto the
 * current path at the node of the same name.
 */
interface NavIntermediateStep
