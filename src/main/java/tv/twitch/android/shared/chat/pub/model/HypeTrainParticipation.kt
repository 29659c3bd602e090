/*
 * Describes one hype train contribution by action, quantity and source, with an optional currency
 * amount.
 */
package tv.twitch.android.shared.chat.pub.model

import tv.twitch.android.shared.currency.models.CurrencyInfo

data class HypeTrainParticipation(
        val action: HypeTrainParticipationAction,
        val quantity: Int,
        val source: HypeTrainParticipationSource,
        val moneyAmount: CurrencyInfo?
)
