/*
 * Records whether a channel accepts Bits, along with its cheer and emote minimums. The private
 * constructor routes creation through the two factories, and ineligible() sets both minimums to 1.
 */
package tv.twitch.android.models.bits

data class ChannelBitsInfoModel private constructor(
    val eligible: Boolean,
    val cheerMinimumBits: Int,
    val emoteMinimumBits: Int
) {
    companion object {
        fun ineligible(): ChannelBitsInfoModel = ChannelBitsInfoModel(false, 1, 1)

        fun eligible(cheerMinimumBits: Int, emoteMinimumBits: Int) = ChannelBitsInfoModel(true,
                cheerMinimumBits, emoteMinimumBits)
    }
}
