/*
 * Sealed error type held by every card's optional, null-by-default error field.
 */
package tv.twitch.android.shared.creator.home.feed.data

sealed class CreatorHomeFeedError {
}
