/*
 * Exception whose message names a child view that its parent rejects.
 */
package tv.twitch.android.core.ui.kit.util

class CoreUIUnsupportedChildViewException(
    childView: String,
    parentView: String
) : Exception("$childView cannot be inflated into $parentView")
