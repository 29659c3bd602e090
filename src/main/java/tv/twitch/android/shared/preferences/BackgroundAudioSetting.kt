/*
 * Models the background audio choice as three singleton objects. Each object carries the key it is
 * stored under and resolves its own label from a given Context. fromKey turns a stored key back
 * into an object.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import tv.twitch.android.core.strings.R

sealed class BackgroundAudioSetting(val key: String) {
    object Always : BackgroundAudioSetting("always")
    object HeadphonesSpeaker : BackgroundAudioSetting("headphones_speaker")
    object Never : BackgroundAudioSetting("never")

    fun getDisplayString(context: Context): String {
        return when (this) {
            Always ->
                context.getString(R.string.always)
            HeadphonesSpeaker ->
                context.getString(R.string.app_settings_background_audio_headphones)
            Never ->
                context.getString(R.string.never)
        }
    }

    companion object {
        /**
         * Builds a new list on each call, ordered HeadphonesSpeaker, Always, Never, which differs
         * from the order of declaration.
         */
        fun values() = arrayListOf(HeadphonesSpeaker, Always, Never)

        fun fromKey(
            key: String,
            default: BackgroundAudioSetting
        ): BackgroundAudioSetting {
            // An exact string match selects an object; any other key, including an empty one,
            // returns the caller's default.
            return when (key) {
                HeadphonesSpeaker.key -> HeadphonesSpeaker
                Always.key -> Always
                Never.key -> Never
                else -> default
            }
        }
    }
}
