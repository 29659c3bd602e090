/*
 * Describes one contribution carried in a progress update; either user name may be null, and the
 * money amount is optional.
 */
package tv.twitch.android.shared.chat.pub.model

import tv.twitch.android.shared.currency.models.CurrencyInfo

data class HypeTrainProgressParticipation(
        val userDisplayName: String?,
        val userLogin: String?,
        val action: HypeTrainParticipationAction,
        val source: HypeTrainParticipationSource,
        val quantity: Int,
        val isLargeEvent: Boolean,
        val moneyAmount: CurrencyInfo?
)
