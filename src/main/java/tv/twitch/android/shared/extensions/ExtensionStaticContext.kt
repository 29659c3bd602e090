/*
 * Holds optional game, theme and playback mode strings, serialized by Gson under those field
 * names.
 */
package tv.twitch.android.shared.extensions

import com.google.gson.annotations.SerializedName

data class ExtensionStaticContext(
    @SerializedName("game") private val game: String? = null,
    @SerializedName("theme") private val theme: String? = null,
    @SerializedName("playbackMode") private val playbackMode: String? = null
)
