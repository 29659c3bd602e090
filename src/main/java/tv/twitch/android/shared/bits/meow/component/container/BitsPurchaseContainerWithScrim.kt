/*
 * Shows the Bits purchase container over a half-transparent grey scrim that covers the whole
 * parent and dismisses on tap. Both children sit in one ConstraintLayout: the scrim is pinned to
 * the parent's edges, while the container is held between four guidelines built from the fractions
 * in meowConfig. Every purchase argument and callback is handed unchanged to
 * BitsPurchaseContainer, and onDismiss is wired both to the scrim tap and to the container.
 */
package tv.twitch.android.shared.bits.meow.component.container

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.shared.bits.meow.MeowBitsPurchaseConfig
import tv.twitch.android.shared.bits.models.MeowIapBundleViewModel

@Composable
fun BitsPurchaseContainerWithScrim(
    meowConfig: MeowBitsPurchaseConfig,
    bitsBalanceFormatted: String?,
    bitsBundles: List<MeowIapBundleViewModel>?,
    numOfBitsNeededFormatted: String?,
    bitsBundleBeingPurchased: MeowIapBundleViewModel?,
    allowAnimations: Boolean,
    hasError: Boolean,
    onDismiss: () -> Unit,
    onBitsBundleClick: (MeowIapBundleViewModel) -> Unit,
    onBitsLegalTextClicked: () -> Unit,
) {
    ConstraintLayout {
        val (backgroundRef, containerRef) = createRefs()

        // Remembered so the same interaction source survives recomposition; with indication = null
        // below, tapping the scrim shows no ripple.
        val source = remember { MutableInteractionSource() }

        // Each guideline is a fraction of the parent. Bottom is measured from the top and end from
        // the start, so top 0.2 with bottom 0.8 places the container over the middle 60% of the
        // height.
        val containerTopGuideline = createGuidelineFromTop(meowConfig.containerGuidelinePercents.top)
        val containerBottomGuideline = createGuidelineFromTop(meowConfig.containerGuidelinePercents.bottom)
        val containerStartGuideline = createGuidelineFromStart(meowConfig.containerGuidelinePercents.start)
        val containerEndGuideline = createGuidelineFromStart(meowConfig.containerGuidelinePercents.end)

        // An empty Column serves only as the scrim. Alpha comes before background, so the grey is
        // drawn at half opacity.
        Column(
            modifier =
            Modifier
                .constrainAs(backgroundRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = onDismiss
                )
                .alpha(0.5f)
                .background(colorResource(R.color.hinted_grey_1)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {}

        // Declared after the scrim, so it is drawn above it and receives pointer events first
        // within its own bounds.
        BitsPurchaseContainer(
            meowConfig = meowConfig,
            modifier =
            Modifier
                .constrainAs(containerRef) {
                    top.linkTo(containerTopGuideline)
                    bottom.linkTo(containerBottomGuideline)
                    start.linkTo(containerStartGuideline)
                    end.linkTo(containerEndGuideline)
                    // The container stretches to fill the guideline bounds, so start 0.1 and end
                    // 0.9 gives it 80% of the parent width.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            bitsBalanceFormatted = bitsBalanceFormatted,
            bitsBundles = bitsBundles,
            numOfBitsNeededFormatted = numOfBitsNeededFormatted,
            bitsBundleBeingPurchased = bitsBundleBeingPurchased,
            allowAnimations = allowAnimations,
            hasError = hasError,
            onDismiss = onDismiss,
            onBitsBundleClick = onBitsBundleClick,
            onBitsLegalTextClicked = onBitsLegalTextClicked,
        )
    }
}
