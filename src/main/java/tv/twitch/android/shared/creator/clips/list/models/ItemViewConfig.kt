/*
 * Layout variants the clips list can use for its items.
 */
package tv.twitch.android.shared.creator.clips.list.models

enum class ItemViewConfig {
    Default,
    Compact,
    Large,
}
