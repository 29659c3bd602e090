package tv.twitch.android.shared.bits.cheermote

import tv.twitch.android.models.bits.Cheermote

data class PendingCheerModel(val mMessage: String, val bitsItems: List<PendingCheermoteModel>, val numBits: Int) {
    data class PendingCheermoteModel(val cheermote: Cheermote, val numBits: Int)

    /**
     * Walks items from last to first and stops at the first item whose bonus would pass the
     * campaign's user limit, returning the capped total with true; otherwise returns the full
     * total with false.
     */
    val bonusBitsTotal: Pair<Int, Boolean>
    get() {
        var bonusBitsTotal = 0
        val reversedBitsItems = bitsItems.asReversed()
        for (bitsItem in reversedBitsItems) {
            val tempCampaign = bitsItem.cheermote.campaign
            val firstCampaignThreshold = tempCampaign?.campaignThreshold?.firstOrNull()
            val campaignUserInfo = tempCampaign?.campaignUserInfo
            if (firstCampaignThreshold != null && campaignUserInfo != null) {
                if (bitsItem.numBits >= firstCampaignThreshold.minimumBits) {
                    // Bonus is truncated toward zero, e.g. 150 bits at a matched percent of 0.5
                    // gives 75, and 101 bits gives 50.
                    val bonusBits: Int = (bitsItem.numBits * firstCampaignThreshold.matchedPercent).toInt()
                    // Overflow is how far this bonus plus bonus already counted and bits already used would exceed the
                    // limit; with 75 bonus, 30 used and a limit of 100, overflow is 5 and only 70
                    // is added.
                    val overflowBits: Int = (bonusBits + bonusBitsTotal + campaignUserInfo.bitsused) - tempCampaign.userLimit
                    if (overflowBits > 0) {
                        bonusBitsTotal += (bonusBits - overflowBits)
                        return Pair(bonusBitsTotal, true)
                    } else {
                        bonusBitsTotal += bonusBits
                    }
                }
            }
        }
        return Pair(bonusBitsTotal, false)
    }
}
