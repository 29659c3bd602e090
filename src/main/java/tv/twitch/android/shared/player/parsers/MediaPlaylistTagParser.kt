package tv.twitch.android.shared.player.parsers

import javax.inject.Inject

class MediaPlaylistTagParser @Inject constructor() {
    // Matches the leading "#TAG:" prefix or a KEY=VALUE attribute pair (value quoted or up to the next comma)
    private val mediaPlaylistTagRegex = lazy {
        // Matches the "#TAG:" prefix or an upper-case KEY=VALUE pair whose value is either quoted,
        // so it may hold commas, or runs up to the next comma.
        Regex("^(?:#.*?:)|([A-Z\\\\-]+)(?:=)(\\\".*?\\\"|[^,]+)")
    }

    fun parseTag(tag: String): Map<String, String> {
        return mediaPlaylistTagRegex.value.findAll(tag).mapNotNull {
            when (it.groupValues.size) {
                // Both alternatives have two capture groups, so every match has three group
                // values; a "#TAG:" prefix match leaves group 1 empty and adds an entry under the
                // empty key. Quotes are stripped from values.
                3 -> it.groupValues[1] to it.groupValues[2].replace("\"", "")
                else -> null
            }
        }.toMap()
    }
}
