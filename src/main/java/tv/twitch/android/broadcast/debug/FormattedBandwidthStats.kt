/*
 * Holds four bandwidth figures as ready-made strings; EmptyStats gives a dash placeholder in every
 * field.
 */
package tv.twitch.android.broadcast.debug

data class FormattedBandwidthStats (val actualBitrate: String, val recommendedBps: String, val encoderBitrate: String, val backBufferSeconds: String) {
    companion object {
        val EmptyStats: FormattedBandwidthStats = FormattedBandwidthStats("--", "--", "--", "--")
    }

}
