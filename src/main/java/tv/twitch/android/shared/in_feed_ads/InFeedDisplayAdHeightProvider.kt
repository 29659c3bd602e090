package tv.twitch.android.shared.in_feed_ads

import javax.inject.Inject

/**
 * In order to provide each ad view the same height, a shared [maxViewHeight] keeps the largest height reported.
 * This value is used in the [InFeedAdDisplayAdContainer.onMeasure] calculations.
 */
class InFeedDisplayAdHeightProvider @Inject constructor() {

    var maxViewHeight: Int? = null
        private set

    /** Updates the stored [maxViewHeight] if the given value is larger */
    fun maybeUpdateHeight(maxViewHeight: Int) {
        // A null stored height counts as 0, so the first positive value is kept. Zero, negative
        // and smaller values are ignored.
        if (maxViewHeight > (this.maxViewHeight ?: 0)) {
            this.maxViewHeight = maxViewHeight
        }
    }
}
