/*
 * Draws one benefit page of the vertical marquee. The lazy list supplies an item index, and it
 * renders items[index] through BenefitPagerContents with the creator color and view style, leaving
 * the marquee flag at its default.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter

/**
 * The content for the benefits pager items [VerticalSubBenefitsMarquee]
 */
class VerticalBenefitItemContent(
    private val items: List<SubscriptionBenefit>,
    private val sectionUiModel: SubBenefitsSectionUiModel,
    private val viewStyle: SubscriptionPagerPresenter.ViewStyle
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        BenefitPagerContents(
            modifier = with(scope) {
                // fillParentMaxWidth needs the LazyItemScope receiver, so the modifier is built
                // inside with(scope).
                Modifier
                    .fillParentMaxWidth()
            },
            tintColor = sectionUiModel.creatorColor,
            benefit = items[index],
            viewStyle = viewStyle,
        )
    }
}
