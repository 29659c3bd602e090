package tv.twitch.android.shared.bits.cheermote

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.bits.BitsBalanceModel
import tv.twitch.android.models.bits.ChannelBitsInfoModel
import tv.twitch.android.shared.bits.BitsTracker.BitsCardCheerError

/**
 * Checks a parsed cheer against the channel's bits rules and the user's balance before it is sent.
 * The first rule that fails decides the result; its message is what the bits card shows.
 */
class CheerValidator @Inject constructor(
    private val context: Context
) {

    /**
     * trackingEvent is the bits card error reported for the code; codes that are not a cheer error
     * (success, bits switched off) report none.
     */
    enum class ResultCode(val trackingEvent: BitsCardCheerError?) {
        SUCCESS(null),
        ERROR_BITS_DISABLED(null),
        ERROR_CHANNEL_NOT_ELIGIBLE(BitsCardCheerError.UNKNOWN),
        ERROR_AMOUNT_BELOW_MIN_BITS(BitsCardCheerError.AMOUNT_BELOW_MIN_BITS),
        ERROR_EMOTE_AMOUNT_BELOW_MIN_BITS(BitsCardCheerError.EMOTE_AMOUNT_BELOW_MIN_BITS),
        ERROR_USER_NOT_ENOUGH_BITS(BitsCardCheerError.INSUFFICIENT_BALANCE)
    }

    data class Result(val resultCode: ResultCode, val message: String?) {
        val isValidForSpending: Boolean
            get() = resultCode == ResultCode.SUCCESS
    }

    fun validate(
        bitsEnabled: Boolean,
        channelId: Int,
        bitsBalance: BitsBalanceModel,
        pendingCheer: PendingCheerModel,
        channelBitsInfo: ChannelBitsInfoModel
    ): Result {
        if (!bitsEnabled) {
            return Result(ResultCode.ERROR_BITS_DISABLED, context.getString(R.string.bits_cheering_disabled))
        }
        if (!channelBitsInfo.eligible) {
            return Result(ResultCode.ERROR_CHANNEL_NOT_ELIGIBLE, context.getString(R.string.bits_channel_not_eligible))
        }
        if (pendingCheer.numBits < channelBitsInfo.cheerMinimumBits) {
            return Result(
                ResultCode.ERROR_AMOUNT_BELOW_MIN_BITS,
                context.getString(R.string.bits_cheer_below_minimum, channelBitsInfo.cheerMinimumBits)
            )
        }
        // Each cheermote in the message must carry at least the channel's per-emote minimum.
        if (pendingCheer.bitsItems.any { it.numBits < channelBitsInfo.emoteMinimumBits }) {
            return Result(
                ResultCode.ERROR_EMOTE_AMOUNT_BELOW_MIN_BITS,
                context.getString(R.string.bits_emote_below_minimum, channelBitsInfo.emoteMinimumBits)
            )
        }
        if (pendingCheer.numBits > bitsBalance.balance) {
            return Result(ResultCode.ERROR_USER_NOT_ENOUGH_BITS, context.getString(R.string.bits_not_enough_for_cheer))
        }
        return Result(ResultCode.SUCCESS, null)
    }
}
