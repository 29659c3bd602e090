/*
 * Reacts to each emitted center-item index of the marquee and drops indices outside 0 until
 * marqueeSize. Once the user has scrolled, a valid index scrolls the list to that item and
 * triggers a long-press haptic. Every valid index is reported with its benefit's tracking id.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the marquee's center item index, scrolls to it once the user has scrolled, and reports the viewed page.
 */
private class MarqueePageViewTracker<T>(
    private val marqueeSize: Int,
    private val userScrolled: MutableState<Boolean>,
    private val listState: LazyListState,
    private val hapticFeedback: HapticFeedback,
    private val onMarqueePageViewed: (MarqueePageTrackingData) -> Unit,
    private val subBenefitsList: List<SubscriptionBenefit>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // With marqueeSize 4, values 0 to 3 pass and -1 or 4 return early, so
        // subBenefitsList[value] below stays in range when the list holds at least marqueeSize
        // items.
        if ((0 until marqueeSize).contains(value).not()) {
            return
        }
        if (userScrolled.value) {
            listState.scrollToItem(value)
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        }
        onMarqueePageViewed.invoke(
            MarqueePageTrackingData(
                pageIndex = value,
                pageTrackingName = subBenefitsList[value].uniqueTrackingId,
            )
        )
    }
}
