/*
 * Bundles the display data for one row of a multi-option details list: an index, the nested
 * OutcomeDetails, badge and icon, the user's prediction state, a winner flag and optional texts.
 * equals and hashCode cover all nine fields. Their results therefore rely on OutcomeDetails,
 * PredictionUserState and Icon defining equals and hashCode consistently with each other.
 */
package tv.twitch.android.shared.community.points.models

import tv.twitch.android.shared.messageinput.pub.tray.Icon

class MultiOptionDetailsItemModel(
    val predictionIndex: Int,
    val outcomeDetails: OutcomeDetails,
    val badgeIconUrl: String?,
    val channelPointName: String,
    val predictionUserState: PredictionUserState,
    val channelPointIcon: Icon,
    val isWinner: Boolean,
    val detailText: String?,
    val detailSubtext: String?
) {
    override fun toString(): String {
        return "MultiOptionDetailsItemModel(predictionIndex=" + this.predictionIndex + ", outcomeDetails=" + this.outcomeDetails + ", badgeIconUrl=" + this.badgeIconUrl + ", channelPointName=" + this.channelPointName + ", predictionUserState=" + this.predictionUserState + ", channelPointIcon=" + this.channelPointIcon + ", isWinner=" + this.isWinner + ", detailText=" + this.detailText + ", detailSubtext=" + this.detailSubtext + ")"
    }

    override fun hashCode(): Int {
        // The standard 31-multiplier chain is split into three steps. A nullable field adds 0 when
        // it is null, and Int overflow wraps silently, which is harmless for hashing.
        val headHash = ((((this.predictionIndex * 31) + this.outcomeDetails.hashCode()) * 31) + (this.badgeIconUrl?.hashCode() ?: 0)) * 31
        val middleHash = (((((((headHash + this.channelPointName.hashCode()) * 31) + this.predictionUserState.hashCode()) * 31) + this.channelPointIcon.hashCode()) * 31) + this.isWinner.hashCode()) * 31
        // Each intermediate value already ends with *31, so only the next field is added at each
        // step; reordering the steps would change every hash value.
        val textHash = (middleHash + (this.detailText?.hashCode() ?: 0)) * 31
        // Only detailSubtext is added here, with no further multiply, which makes it the last link
        // of the chain.
        return textHash + (this.detailSubtext?.hashCode() ?: 0)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is MultiOptionDetailsItemModel) {
            return false
        }
        return this.predictionIndex == o.predictionIndex && this.outcomeDetails == o.outcomeDetails && this.badgeIconUrl == o.badgeIconUrl && this.channelPointName == o.channelPointName && this.predictionUserState == o.predictionUserState && this.channelPointIcon == o.channelPointIcon && this.isWinner == o.isWinner && this.detailText == o.detailText && this.detailSubtext == o.detailSubtext
    }
}
