/*
 * Models whether a contribution can be made: Enabled carries two integer amounts and Disabled
 * carries one integer. Each subclass defines equals and hashCode by hand over all of its fields,
 * so instances holding the same numbers compare equal and hash alike.
 */
package tv.twitch.android.shared.community.points.models

sealed class ContributionState {
    class Enabled(val leftAmount: Int, val rightAmount: Int) : ContributionState() {
        override fun toString(): String {
            return "Enabled(leftAmount=" + this.leftAmount + ", rightAmount=" + this.rightAmount + ")"
        }

        override fun hashCode(): Int {
            // The two amounts are combined with the multiplier 31, so left 3 and right 5 give
            // 3*31+5 = 98.
            return (this.leftAmount * 31) + this.rightAmount
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is Enabled) {
                return false
            }
            if (this.leftAmount != o.leftAmount) {
                return false
            }
            return this.rightAmount == o.rightAmount
        }
    }

    class Disabled(val reasonDisabledString: Int) : ContributionState() {
        override fun toString(): String {
            return "Disabled(reasonDisabledString=" + this.reasonDisabledString + ")"
        }

        override fun hashCode(): Int {
            // The single integer is used directly as the hash, so equal values always hash
            // equally.
            return this.reasonDisabledString
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is Disabled) {
                return false
            }
            return this.reasonDisabledString == o.reasonDisabledString
        }
    }
}
