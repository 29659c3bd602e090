/*
 * Holds tracking names for ad visibility states: a lowercase set for browse display ads and an
 * uppercase set for general visibility transitions.
 */
package tv.twitch.android.shared.ads.tracking

object AdTrackingEventConstants {

    enum class BrowseDisplayAdVisibilityState(val trackingName: String) {
        Started("start"),
        Hidden("hide"),
        Reappeared("reappear"),
        Aborted("abort")
    }

    enum class VisibilityState(val trackingName: String) {
        Started("START"),
        Ended("END"),
        Hidden("HIDE"),
        Revealed("REVEAL"),
        Aborted("ABORT"),
        ;

        /**
         * Only Started and Revealed count as visible. The exhaustive when means any newly added
         * state must be classified here before the code compiles.
         */
        fun isVisible(): Boolean {
            return when (this) {
                Started, Revealed -> true
                Ended, Hidden, Aborted -> false
            }
        }
    }
}
