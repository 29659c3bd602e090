/*
 * Four user modes for a queue: all, followers, subs, or followers and subs.
 */
package tv.twitch.android.shared.gueststar.pub.models

enum class QueueUserMode {
    ALL,
    FOLLOWERS,
    SUBS,
    FOLLOWERS_AND_SUBS
}
