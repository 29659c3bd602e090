/*
 * Maps a Bits amount to the bundle size whose range contains it, so 300 gives 510; any other
 * amount gives 11500.
 */
package tv.twitch.android.shared.bits.meow

import javax.inject.Inject

class BitsBundleHelper @Inject constructor() {

    fun getForYouBitsBundle(bits: Int): Int {
        return when (bits) {
            in 0..95 -> 95
            in 96..245 -> 245
            in 246..510 -> 510
            in 511..1050 -> 1050
            in 1051..2750 -> 2750
            in 2751..5550 -> 5550
            else -> 11500
        }
    }
}
