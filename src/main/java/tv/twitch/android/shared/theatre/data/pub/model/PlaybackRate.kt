/*
 * Wraps a playback speed float with value equality, and DEFAULT is the 1.0 rate.
 */
package tv.twitch.android.shared.theatre.data.pub.model

class PlaybackRate(val rate: Float) {

    /**
     * Hashes the float's bits to agree with Float.compare in equals, so NaN equals NaN, while 0.0f
     * and -0.0f are unequal.
     */
    override fun hashCode(): Int {
        return rate.toBits()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is PlaybackRate) {
            return false
        } else {
            val that = other
            return java.lang.Float.compare(this.rate, that.rate) == 0
        }
    }

    override fun toString(): String {
        return "PlaybackRate(rate=${this.rate})"
    }

    companion object {
        val DEFAULT = PlaybackRate(1.0f)
    }
}
