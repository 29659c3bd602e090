/*
 * Pairs an audio input source with one RMS level reading taken from it.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.volume

data class AudioDeviceStats(val deviceType: AudioInputDeviceType, val rms: Float)
