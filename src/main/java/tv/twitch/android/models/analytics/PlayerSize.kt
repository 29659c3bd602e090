/*
 * Lists player display modes, each carrying the string that addToProperties writes under the
 * player_size_mode key of an analytics property map.
 */
package tv.twitch.android.models.analytics

enum class PlayerSize(val trackingString: String) {
    Standard("default"),
    FullScreen("fullscreen"),
    FullScreenChat("fullscreen_chat"),
    MiniPlayer("mini"),
    Popout("popout"),
    Theatre("theatre mode"),
    PictureByPicture("pbyp"),
    Background("background");

    fun addToProperties(properties: MutableMap<String, in String>) {
        properties["player_size_mode"] = trackingString
    }
}
