package tv.twitch.android.models

/**
 * An emote inside a comment's text: the emote id and the character range [begin, end] it covers.
 */
class EmoticonModel {
    var id: String = ""
    var begin: Int = 0
    var end: Int = 0
}
