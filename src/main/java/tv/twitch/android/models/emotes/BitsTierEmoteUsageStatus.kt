/*
 * Models a bits-tier emote's lock state; every case carries the bits threshold, and
 * PartiallyUnlocked also holds the bits left to unlock.
 */
package tv.twitch.android.models.emotes

sealed class BitsTierEmoteUsageStatus(open val bitsThreshold: Int) {
    data class Locked(override val bitsThreshold: Int) : BitsTierEmoteUsageStatus(bitsThreshold)
    data class PartiallyUnlocked(override val bitsThreshold: Int, val bitsToUnlock: Int) :
        BitsTierEmoteUsageStatus(bitsThreshold) {

        /**
         * Mixes both fields, for example threshold 5 and bitsToUnlock 2 give 31 * 5 + 2 = 157.
         */
        override fun hashCode(): Int {
            var result = bitsThreshold
            result = 31 * result + bitsToUnlock
            return result
        }
    }

    data class Unlocked(override val bitsThreshold: Int) : BitsTierEmoteUsageStatus(bitsThreshold)
}
