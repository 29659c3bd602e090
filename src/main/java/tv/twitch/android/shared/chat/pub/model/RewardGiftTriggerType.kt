/*
 * Maps raw trigger strings to the bits, sub or sub-gift trigger type.
 */
package tv.twitch.android.shared.chat.pub.model

enum class RewardGiftTriggerType(private val rawString: String) {
    Bits("CHEER"),
    Sub("SUBSCRIPTION"),
    SubGift("SUBGIFT");

    companion object {
        /**
         * Scans every constant for an exact, case-sensitive match; null or unmatched input returns
         * null, so "CHEER" gives Bits while "cheer" gives null.
         */
        fun fromRawString(rawString: String?): RewardGiftTriggerType? {
            for (type in values()) {
                if (type.rawString == rawString) {
                    return type
                }
            }

            return null
        }
    }
}
