/*
 * Five content node kinds, passed first to getVerticalDirectory's NavTag factory.
 */
package tv.twitch.android.shared.verticals.pub

enum class ContentNodeType {
    Stream,
    Vod,
    Game,
    Tag,
    Profile,
}
