/*
 * Extension that passes the gain to setGain without changing it.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk

import com.amazonaws.ivs.broadcast.AudioDevice

fun AudioDevice.setGainRanged(gain: Float) {
    this.setGain(gain)
}
