/*
 * Holds two flags for the prediction button and gives them value semantics: equals compares both
 * flags, and the hash mixes them with the multiplier 31.
 */
package tv.twitch.android.shared.community.points.models

class DefaultPredictionsButtonState(
    val isDefaultPredictionButtonEnabled: Boolean,
    val isCustomAmountEnabled: Boolean
) {
    override fun toString(): String {
        return "DefaultPredictionsButtonState(isDefaultPredictionButtonEnabled=" + this.isDefaultPredictionButtonEnabled + ", isCustomAmountEnabled=" + this.isCustomAmountEnabled + ")"
    }

    override fun hashCode(): Int {
        // Boolean.hashCode() gives 1231 for true and 1237 for false, so the pair (true, false)
        // hashes to 1231*31+1237 = 39398.
        return (this.isDefaultPredictionButtonEnabled.hashCode() * 31) + this.isCustomAmountEnabled.hashCode()
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is DefaultPredictionsButtonState) {
            return false
        }
        return this.isDefaultPredictionButtonEnabled == o.isDefaultPredictionButtonEnabled && this.isCustomAmountEnabled == o.isCustomAmountEnabled
    }
}
