/*
 * Lists the two audio input sources that a level reading can come from.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.volume

enum class AudioInputDeviceType {
    SYSTEM_AUDIO,
    MICROPHONE,
}
