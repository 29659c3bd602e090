/*
 * Renders the standard single-gift subscription page from a loaded presenter state. It shows a
 * title row with a dismiss icon, then a column with the sub benefits marquee, the anonymous-gift
 * toggle with its ghost animation, the purchase button and the terms of sale. Every user action is
 * forwarded to a caller-supplied callback. The only state held here is a local copy of the
 * anonymous flag, which drives the animation. The single enableClickActions flag gates both the
 * toggle and the purchase button.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.single_gifting

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.shared.meow.components.typography.MeowTitleSmall
import tv.twitch.android.shared.meow.components.typography.primitives.MeowButtonSize
import tv.twitch.android.shared.meow.components.typography.primitives.MeowButtonVariant
import tv.twitch.android.shared.meow.components.typography.primitives.MeowSingleGiftingButton
import tv.twitch.android.shared.meow.tos.MeowTermsOfSale
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.gift.meow.component.shared.AnonymousGiftingToggleAndLabelRow
import tv.twitch.android.shared.subscriptions.gift.meow.single_gifting.MeowStandardGiftSubscriptionPresenter
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.MarqueePageTrackingData
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubBenefitsMarquee
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubBenefitsSectionUiModel
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.core.ui.kit.R as UiKitR

/**
 * The title row and the content column are emitted as siblings with no wrapper, so how they stack
 * depends on the layout scope of the caller.
 */
@Composable
fun StandardGiftPage(
    state: MeowStandardGiftSubscriptionPresenter.State.Loaded,
    isTablet: Boolean,
    enableClickActions: Boolean,
    onDismiss: () -> Unit,
    giftAnonymouslyOptionToggled: (isAnonymousGift: Boolean) -> Unit,
    giftButtonClick: () -> Unit,
    onTermsOfSaleClicked: () -> Unit = { /* no-op by default */ },
    onMarqueePageViewed: (MarqueePageTrackingData) -> Unit,
    onAutoScrollMarquee: () -> Unit,
) {
    // Read from the current configuration, so a rotation recomposes the page and switches the
    // marquee sizing and direction below.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    StandardGiftTitle(
        recipientDisplayName = state.recipientDisplayName,
        onDismiss = onDismiss,
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = Spaces.space16,
                vertical = dimensionResource(UiKitR.dimen.margin_8),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val marqueeHeight = dimensionResource(R.dimen.sub_marquee_portrait_variant_height)
        // Only a phone in landscape lets the marquee shrink. There, heightIn caps it at the
        // portrait height and weight(1f) gives it only the column space left after the toggle,
        // button and terms. In every other case it keeps the fixed height. The bottom padding
        // after the if-else applies to both branches.
        val marqueeModifier = if (isLandscape && !isTablet) {
            Modifier
                .heightIn(max = marqueeHeight)
                .weight(1f)
        } else {
            Modifier.height(marqueeHeight)
        }.padding(bottom = Spaces.space8)
        // The marquee's direction follows orientation alone, so it is vertical on landscape
        // tablets too, while viewStyle stays MEOW_PORTRAIT in every case.
        SubBenefitsMarquee(
            modifier = marqueeModifier,
            isMarqueeVertical = isLandscape,
            subBenefitsSectionUiModel = state.subBenefitsSectionUiModel,
            viewStyle = SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
            onMarqueePageViewed = onMarqueePageViewed,
            onAutoScrollMarquee = onAutoScrollMarquee,
        )

        // The first four arguments are positional and must keep the order of the
        // AnonymousTextAndToggle parameters.
        AnonymousTextAndToggle(
            Modifier.padding(top = Spaces.space16),
            state.viewModel.anonymousGiftingString,
            enableClickActions,
            giftAnonymouslyOptionToggled,
            isAnonymousGift = state.viewModel.isAnonymousGiftOptionSelected,
        )

        // The display price is inserted into the button's string resource. The ghost overlay is
        // shown whenever the anonymous option is selected.
        MeowSingleGiftingButton(
            buttonText = stringResource(
                CoreStringsR.string.meow_standard_gift_purchase_button_text,
                state.viewModel.price.displayPrice,
            ),
            isGhostOverlayEnabled = state.viewModel.isAnonymousGiftOptionSelected,
            size = MeowButtonSize.DEFAULT,
            variant = MeowButtonVariant.PRIMARY,
            isEnabled = enableClickActions,
            onClick = giftButtonClick,
        )

        // If the caller passes nothing, tapping the terms does nothing, because
        // onTermsOfSaleClicked defaults to an empty lambda.
        MeowTermsOfSale(
            modifier = Modifier.padding(top = Spaces.space8),
            productType = CommerceProductType.StandardGift,
            onClick = onTermsOfSaleClicked,
        )
    }
}

@Composable
private fun AnonymousTextAndToggle(
    modifier: Modifier,
    anonymousGiftingString: String,
    enableClickActions: Boolean,
    giftAnonymouslyOptionToggled: (isAnonymousGift: Boolean) -> Unit,
    isAnonymousGift: Boolean,
) {
    // The State object is created once per composition and handed to the toggle row, so the row
    // and the animation read the same holder.
    val isAnonymousGiftState = remember { mutableStateOf(isAnonymousGift) }

    // The holder is overwritten from the parameter on every recomposition. Any value written into
    // it in between is replaced, so the parent's isAnonymousGift stays the source of truth.
    isAnonymousGiftState.value = isAnonymousGift
    // The ghost animation is loaded from a raw resource. Until loading finishes, the composition
    // is null and nothing is drawn.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.anonymous_gifting_ghost_animation))
    // Progress advances only while the anonymous flag is true. With the library defaults it plays
    // once from the start each time the flag turns on.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = isAnonymousGiftState.value,
    )

    Box(
        modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The toggle row is pinned to the end of the box and centred vertically, leaving the
        // top-end corner as the anchor for the animation.
        val labelAndToggleModifier = Modifier
            .padding(bottom = Spaces.space8)
            .align(alignment = Alignment.CenterEnd)
        AnonymousGiftingToggleAndLabelRow(
            modifier = labelAndToggleModifier,
            anonymousGiftingString = anonymousGiftingString,
            isAnonymousGift = isAnonymousGiftState,
            enableToggle = enableClickActions,
            giftAnonymouslyOptionToggled = giftAnonymouslyOptionToggled,
        )
        // The animation is composed only while the gift is anonymous, so turning the option off
        // removes it at once instead of reversing it.
        if (isAnonymousGiftState.value) {
            // The animation is offset upward by one default icon side. It therefore overlaps the
            // content above the toggle instead of adding height to the box.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .offset(y = -(dimensionResource(CoreResourcesR.dimen.icon_square_side_default))),
            )
        }
    }
}

@Composable
private fun StandardGiftTitle(
    recipientDisplayName: String,
    onDismiss: () -> Unit,
) {
    // Padding is 16 at the start but 8 at the end, so the close icon sits nearer the edge than the
    // title text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = Spaces.space16,
                top = Spaces.space8,
                end = Spaces.space8,
                bottom = Spaces.space8,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight(1f) the title takes only the width left after the fixed-size close icon, so
        // a long recipient name cannot push the icon off the row. It is also limited to one line.
        MeowTitleSmall(
            modifier = Modifier
                .weight(1f),
            text = stringResource(CoreStringsR.string.meow_standard_gift_title_text, recipientDisplayName),
            maxLines = 1,
        )
        // The clickable area equals the default icon square, because clickable is applied after
        // size.
        Icon(
            painter = painterResource(CoreResourcesR.drawable.ic_close_new),
            contentDescription = stringResource(CoreStringsR.string.meow_single_gift_dismiss_button_content_description),
            modifier = Modifier
                .size(dimensionResource(CoreResourcesR.dimen.icon_square_side_default))
                .clickable(
                    onClick = onDismiss,
                ),
            tint = colorResource(CoreResourcesR.color.text_base),
        )
    }
}
