/*
 * Declaration order fixes each target's ordinal, so reordering changes any ordinal-based logic.
 */
package tv.twitch.android.shared.search.pub.model

enum class SearchTarget {
    Top, Channel, Category, Video, ChannelWithTag;
}
