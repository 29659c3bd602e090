/*
 * Holds the display values for one prediction outcome: a title, a color, a numeric percentage and
 * its text, the point amount, the return ratio and a voter summary. Most of these are
 * already-formatted strings. equals and hashCode compare all nine fields in declaration order.
 */
package tv.twitch.android.shared.community.points.models

class OutcomeDetails(
    val title: String,
    val color: Int,
    val percentage: Int,
    val percentageString: String,
    val channelPointsAmount: String,
    val returnRatio: CharSequence,
    val totalVoters: String,
    val highestVote: String,
    val highestVoter: String
) {
    override fun toString(): String {
        return "OutcomeDetails(title=" + this.title + ", color=" + this.color + ", percentage=" + this.percentage + ", percentageString=" + this.percentageString + ", channelPointsAmount=" + this.channelPointsAmount + ", returnRatio=" + this.returnRatio + ", totalVoters=" + this.totalVoters + ", highestVote=" + this.highestVote + ", highestVoter=" + this.highestVoter + ")"
    }

    override fun hashCode(): Int {
        // color and percentage enter the chain as raw integers, while the other fields use their
        // hashCode; Int overflow wraps and is harmless here.
        return (((((((((((((((this.title.hashCode() * 31) + this.color) * 31) + this.percentage) * 31) + this.percentageString.hashCode()) * 31) + this.channelPointsAmount.hashCode()) * 31) + this.returnRatio.hashCode()) * 31) + this.totalVoters.hashCode()) * 31) + this.highestVote.hashCode()) * 31) + this.highestVoter.hashCode()
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is OutcomeDetails) {
            return false
        }
        // returnRatio is a CharSequence, so its comparison uses that object's own equals. A String
        // and a styled CharSequence with the same text need not compare equal, which would make
        // two otherwise identical outcomes unequal.
        return this.title == o.title && this.color == o.color && this.percentage == o.percentage && this.percentageString == o.percentageString && this.channelPointsAmount == o.channelPointsAmount && this.returnRatio == o.returnRatio && this.totalVoters == o.totalVoters && this.highestVote == o.highestVote && this.highestVoter == o.highestVoter
    }
}
