/*
 * Chooses whether a clip is made from a live stream or a VOD.
 */
package tv.twitch.android.feature.clip.editor.network

enum class CreateClipMode {
    LIVE, VOD
}
