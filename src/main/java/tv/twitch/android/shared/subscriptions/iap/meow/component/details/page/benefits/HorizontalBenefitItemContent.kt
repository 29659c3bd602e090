/*
 * Draws one benefit page of the horizontal marquee. The lazy list calls it with an item index, and
 * it renders items[index] through BenefitPagerContents, tinted with the section's creator color
 * and flagged as a marquee component.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter

/**
 * The content for the benefits pager items [HorizontalSubBenefitsMarquee]
 */
class HorizontalBenefitItemContent(
    private val items: List<SubscriptionBenefit>,
    private val sectionUiModel: SubBenefitsSectionUiModel,
    private val viewStyle: SubscriptionPagerPresenter.ViewStyle
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        BenefitPagerContents(
            modifier = with(scope) {
                // with(scope) is needed because fillParentMaxWidth exists only on LazyItemScope,
                // and it makes each page span the list's full width.
                Modifier
                    .fillParentMaxWidth()
            },
            tintColor = sectionUiModel.creatorColor,
            benefit = items[index],
            viewStyle = viewStyle,
            isMarqueeComponent = true
        )
    }
}
