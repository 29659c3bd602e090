/*
 * Picks a bits icon drawable by amount tier, using each threshold as an exclusive upper bound; for
 * example, 999 gives the 100 icon and 1000 gives the 1000 icon.
 */
package tv.twitch.android.core.resources

object BitsIconUtil {
    fun getBitsDrawableResId(bits: Int): Int {
        return when {
            bits < 100 -> R.drawable.ic_bits_1
            bits < 1000 -> R.drawable.ic_bits_100
            bits < 5000 -> R.drawable.ic_bits_1000
            bits < 10000 -> R.drawable.ic_bits_5000
            bits < 100000 -> R.drawable.ic_bits_10000
            else -> R.drawable.ic_bits_100000
        }
    }
}
