/*
 * Wraps a single clip count value in an immutable data class.
 */
package tv.twitch.android.models.clips

data class ClipCountModel(val count: Int)
