/*
 * Value holder for a player's quality, playback rate and closed-caption flag, with hand-written
 * equality and hashing over all three fields.
 */
package tv.twitch.android.shared.theatre.data.pub.model

class PlayerConfiguration(
    val quality: VideoQuality, val playbackRate: Float, val isCcEnabled: Boolean
) {
    override fun hashCode(): Int {
        var result = quality.hashCode()
        result = 31 * result + playbackRate.hashCode()
        // 1231 and 1237 are the values that java.lang.Boolean.hashCode gives for true and false.
        result = 31 * result + (if (isCcEnabled) 1231 else 1237)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerConfiguration) return false

        if (quality != other.quality) return false
        // Float.compare, not ==, makes NaN rates equal and 0.0f differ from -0.0f, which matches
        // the bit-based Float hashCode.
        if (java.lang.Float.compare(playbackRate, other.playbackRate) != 0) return false
        if (isCcEnabled != other.isCcEnabled) return false

        return true
    }

    override fun toString(): String {
        return "PlayerConfiguration(quality=$quality, playbackRate=$playbackRate, isCcEnabled=$isCcEnabled)"
    }

}
