/*
 * Renders the community gift purchase page in Jetpack Compose and picks one of three layouts from
 * the pager's ViewStyle. GiftPage loads the anonymous-gifting ghost Lottie animation once and
 * computes its progress, then passes the composition and progress to whichever layout it picks.
 * Every layout stacks the same three parts in a Column: a ConstraintLayout header, a weighted
 * bundle list or grid, and the terms-of-sale footer. The header holds the optional Subtember
 * banner, the description, the anonymous-gifting toggle row and the ghost. The isAnonymousGift
 * MutableState is passed whole to the toggle row. Its current value decides whether the ghost
 * plays and shows, and it is handed to the bundle list or grid as a plain Boolean.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.shared.meow.components.subtember.MeowSubtemberBanner
import tv.twitch.android.shared.meow.components.subtember.MeowSubtemberBannerVariant
import tv.twitch.android.shared.meow.components.typography.MeowBodySmall
import tv.twitch.android.shared.meow.tos.MeowTermsOfSale
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.list.CommunityGiftGrid
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.list.CommunityGiftList
import tv.twitch.android.shared.subscriptions.gift.meow.component.shared.AnonymousGiftingToggleAndLabelRow
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.ViewStyle
import tv.twitch.android.shared.subscriptions.pub.models.CommunityGiftBundleModel

/**
 * Entry point for the gift page. The parameters are only forwarded, apart from the animation state
 * built here. Click and toggle callbacks go down unchanged to the chosen layout, so all purchase
 * and toggle handling stays with the caller. popularGiftBundle and giftSkuBeingPurchased are
 * forwarded without being read here.
 */
@Composable
fun GiftPage(
    viewStyle: ViewStyle,
    giftDescriptionString: String,
    anonymousGiftingString: String,
    giftBundleModelList: List<CommunityGiftBundleModel>,
    isAnonymousGift: MutableState<Boolean>,
    allowAnimations: Boolean,
    giftSkuBeingPurchased: String?,
    enableToggle: Boolean,
    giftBundleClick: (CommunityGiftBundleModel) -> Unit,
    giftAnonymouslyOptionToggled: (Boolean) -> Unit,
    popularGiftBundle: Int,
    onTermsOfSaleClicked: () -> Unit = {},
    showSubtemberBanner: Boolean,
    onSubtemberLearnMoreClicked: () -> Unit = {}
) {
    // Built from the subscriptions module's raw resource, not the ui kit R imported above, so this
    // R has to stay fully qualified.
    val ghostAnimationSpec = LottieCompositionSpec.RawRes(tv.twitch.android.shared.subscriptions.R.raw.anonymous_gifting_ghost_animation)
    // rememberLottieComposition keeps the load result across recompositions. Its value stays null
    // until the raw resource has been parsed, which is why every layout takes a nullable
    // LottieComposition.
    val ghostAnimationSet = rememberLottieComposition(ghostAnimationSpec)
    // Progress is driven by isAnonymousGift: it advances while the flag is true and pauses when it
    // is false. Reading the state here makes GiftPage recompose on every toggle, so each layout
    // gets a fresh progress value and flag.
    val ghostAnimationProgress by animateLottieCompositionAsState(
        composition = ghostAnimationSet.value,
        isPlaying = isAnonymousGift.value,
    )

    // This horizontal margin wraps every branch below, so the layouts add only vertical or end
    // padding of their own.
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.margin_16)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the Meow styles produce content. DEFAULT, OVERLAY and any style not listed leave
        // the padded Column empty.
        when (viewStyle) {
            ViewStyle.DEFAULT, ViewStyle.OVERLAY -> {
                // No gift page content for these styles
            }
            // Phone portrait uses the stacked header with a portrait bundle grid.
            ViewStyle.MEOW_PORTRAIT -> {
                PortraitGiftPage(
                    giftDescriptionString = giftDescriptionString,
                    anonymousGiftingString = anonymousGiftingString,
                    giftBundleModelList = giftBundleModelList,
                    isAnonymousGift = isAnonymousGift,
                    ghostAnimationLottieComposition = ghostAnimationSet.value,
                    ghostAnimationProgress = ghostAnimationProgress,
                    allowAnimations = allowAnimations,
                    giftSkuBeingPurchased = giftSkuBeingPurchased,
                    enableToggle = enableToggle,
                    giftBundleClick = giftBundleClick,
                    giftAnonymouslyOptionToggled = giftAnonymouslyOptionToggled,
                    popularGiftBundle = popularGiftBundle,
                    onTermsOfSaleClicked = onTermsOfSaleClicked,
                    showSubtemberBanner = showSubtemberBanner,
                    onSubtemberLearnMoreClicked = onSubtemberLearnMoreClicked
                )
            }
            // Tablets and full landscape share one layout: the description and the toggle sit side
            // by side, with a single-column bundle list below.
            ViewStyle.MEOW_PORTRAIT_TABLET, ViewStyle.MEOW_LANDSCAPE_TABLET, ViewStyle.MEOW_LANDSCAPE_FULL -> {
                LandscapeFullGiftPage(
                    giftDescriptionString = giftDescriptionString,
                    anonymousGiftingString = anonymousGiftingString,
                    giftBundleModelList = giftBundleModelList,
                    isAnonymousGift = isAnonymousGift,
                    ghostAnimationLottieComposition = ghostAnimationSet.value,
                    ghostAnimationProgress = ghostAnimationProgress,
                    allowAnimations = allowAnimations,
                    giftSkuBeingPurchased = giftSkuBeingPurchased,
                    enableToggle = enableToggle,
                    giftBundleClick = giftBundleClick,
                    giftAnonymouslyOptionToggled = giftAnonymouslyOptionToggled,
                    popularGiftBundle = popularGiftBundle,
                    onTermsOfSaleClicked = onTermsOfSaleClicked,
                    showSubtemberBanner = showSubtemberBanner,
                    onSubtemberLearnMoreClicked = onSubtemberLearnMoreClicked
                )
            }
            // Half-width landscape uses the stacked portrait header but tells the bundle grid it
            // is landscape.
            ViewStyle.MEOW_LANDSCAPE_HALF -> {
                LandscapeHalfGiftPage(
                    giftDescriptionString = giftDescriptionString,
                    anonymousGiftingString = anonymousGiftingString,
                    giftBundleModelList = giftBundleModelList,
                    isAnonymousGift = isAnonymousGift,
                    ghostAnimationLottieComposition = ghostAnimationSet.value,
                    ghostAnimationProgress = ghostAnimationProgress,
                    allowAnimations = allowAnimations,
                    giftSkuBeingPurchased = giftSkuBeingPurchased,
                    enableToggle = enableToggle,
                    giftBundleClick = giftBundleClick,
                    giftAnonymouslyOptionToggled = giftAnonymouslyOptionToggled,
                    popularGiftBundle = popularGiftBundle,
                    onTermsOfSaleClicked = onTermsOfSaleClicked,
                    showSubtemberBanner = showSubtemberBanner,
                    onSubtemberLearnMoreClicked = onSubtemberLearnMoreClicked
                )
            }
            else -> {

            }
        }
    }
}

/**
 * Wide layout. The header puts the description on the left and wraps it into whatever width the
 * toggle row and ghost leave free on the right. Unlike the other two layouts, it keeps the ghost
 * laid out even when anonymous gifting is off.
 */
@Composable
private fun LandscapeFullGiftPage(
    giftDescriptionString: String,
    anonymousGiftingString: String,
    giftBundleModelList: List<CommunityGiftBundleModel>,
    isAnonymousGift: MutableState<Boolean>,
    ghostAnimationLottieComposition: LottieComposition?,
    ghostAnimationProgress: Float,
    allowAnimations: Boolean,
    giftSkuBeingPurchased: String?,
    enableToggle: Boolean,
    giftBundleClick: (giftbundle: CommunityGiftBundleModel) -> Unit,
    giftAnonymouslyOptionToggled: (Boolean) -> Unit,
    popularGiftBundle: Int,
    onTermsOfSaleClicked: () -> Unit = {},
    showSubtemberBanner: Boolean,
    onSubtemberLearnMoreClicked: () -> Unit = {},
) {
    // The bundle list uses weight(1f, false). It can take the leftover height and scroll inside
    // it, but it is not forced to fill that height, so the terms of sale sit right under a short
    // list and stay visible under a long one.
    Column {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // All four refs are created even when the banner or ghost is not composed. The
            // constraints below link to them whatever the flags are.
            val (subtemberBanner, subsDescription, anonymousGiftingToggleAndLabel,
                anonymousGiftingLottieAnimation) = createRefs()

            // Subtember
            if (showSubtemberBanner) {
                // Here the banner wraps its own width instead of filling the row as in the other
                // layouts. It has no bottom padding, so the description's top padding separates
                // the two.
                MeowSubtemberBanner(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .constrainAs(subtemberBanner) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        },
                    variant = MeowSubtemberBannerVariant.GIFTS,
                    onLearnMoreClick = onSubtemberLearnMoreClicked
                )
            }
            // Description
            MeowBodySmall(
                text = giftDescriptionString,
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.margin_8),
                        end = dimensionResource(id = R.dimen.margin_8),
                        bottom = dimensionResource(id = R.dimen.margin_8)
                    )
                    .constrainAs(subsDescription) {
                        // The description runs from the parent's start to the toggle row's start.
                        start.linkTo(parent.start)
                        end.linkTo(anonymousGiftingToggleAndLabel.start)
                        // fillToConstraints sizes the text to the gap between those two anchors,
                        // so long descriptions wrap rather than run under the toggle.
                        width = Dimension.fillToConstraints
                        // The description and the toggle row both hang from the banner's bottom,
                        // so their tops line up.
                        top.linkTo(subtemberBanner.bottom)
                    },
            )

            // Anonymous Gifting
            AnonymousGiftingToggleAndLabelRow(
                modifier = Modifier
                    .constrainAs(anonymousGiftingToggleAndLabel) {
                        // The toggle row is anchored to the ghost's start, not to the parent.
                        // Moving or removing the ghost therefore moves the row and, through it,
                        // the description's width.
                        end.linkTo(anonymousGiftingLottieAnimation.start)
                        top.linkTo(subtemberBanner.bottom)
                    },
                anonymousGiftingString = anonymousGiftingString,
                isAnonymousGift = isAnonymousGift,
                enableToggle = enableToggle,
                giftAnonymouslyOptionToggled = giftAnonymouslyOptionToggled
            )

            // Ghost
            if (allowAnimations) {
                // The ghost is composed whenever animations are allowed and only faded with alpha
                // when not anonymous. It keeps its size in the layout, so toggling does not shift
                // the toggle row chained to its start.
                LottieAnimation(
                    composition = ghostAnimationLottieComposition,
                    progress = { ghostAnimationProgress },
                    modifier = Modifier
                        .constrainAs(anonymousGiftingLottieAnimation) {
                            // Linking both top and bottom to the toggle row centres the ghost
                            // vertically on that row.
                            top.linkTo(anonymousGiftingToggleAndLabel.top)
                            bottom.linkTo(anonymousGiftingToggleAndLabel.bottom)
                            // Pins the ghost to the right edge. The toggle row and the description
                            // then lay out leftward from it.
                            end.linkTo(parent.end)
                        }
                        .alpha(if (isAnonymousGift.value) 1f else 0f)
                )
            }
        }

        // Gift List
        CommunityGiftList(
            giftBundleModelList = giftBundleModelList,
            isAnonymousGift = isAnonymousGift.value,
            allowAnimations = allowAnimations,
            giftBundleClick = giftBundleClick,
            giftSkuBeingPurchased = giftSkuBeingPurchased,
            popularGiftBundle = popularGiftBundle,
            modifier = Modifier.weight(1f, false)
        )

        // TOS
        MeowTermsOfSale(
            modifier = Modifier
                .padding(top = dimensionResource(id = tv.twitch.android.core.resources.R.dimen.default_margin)),
            productType = CommerceProductType.CommunityGift,
            onClick = onTermsOfSaleClicked
        )
    }
}

/**
 * Half-width landscape layout. Banner, description and toggle row stack vertically at the start
 * edge, and the ghost appears beside the toggle only while anonymous gifting is on. Bundles show
 * in CommunityGiftGrid with isLandscape = true.
 */
@Composable
private fun LandscapeHalfGiftPage(
    giftDescriptionString: String,
    anonymousGiftingString: String,
    giftBundleModelList: List<CommunityGiftBundleModel>,
    isAnonymousGift: MutableState<Boolean>,
    ghostAnimationLottieComposition: LottieComposition?,
    ghostAnimationProgress: Float,
    allowAnimations: Boolean,
    giftSkuBeingPurchased: String?,
    enableToggle: Boolean,
    giftBundleClick: (giftbundle: CommunityGiftBundleModel) -> Unit,
    giftAnonymouslyOptionToggled: (Boolean) -> Unit,
    popularGiftBundle: Int,
    onTermsOfSaleClicked: () -> Unit = {},
    showSubtemberBanner: Boolean,
    onSubtemberLearnMoreClicked: () -> Unit = {},
) {
    // The grid below gets weight(1f, false) for the same reason as in the wide layout: it takes
    // the spare height without pushing the terms of sale off screen.
    Column {
        // With no size modifier, this header wraps its content instead of filling the width as the
        // wide layout does.
        ConstraintLayout {
            val (subtemberBanner, subsDescription, anonymousGiftingToggleAndLabel,
                anonymousGiftingLottieAnimation) = createRefs()

            // Subtember
            if (showSubtemberBanner) {
                // The banner fills the header width. Its own bottom padding separates it from the
                // description, because the description carries no top padding here.
                MeowSubtemberBanner(
                    modifier = Modifier
                        .padding(bottom = dimensionResource(id = R.dimen.margin_8))
                        .fillMaxWidth()
                        .constrainAs(subtemberBanner) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        },
                    variant = MeowSubtemberBannerVariant.GIFTS,
                    onLearnMoreClick = onSubtemberLearnMoreClicked
                )
            }
            // Description
            MeowBodySmall(
                text = giftDescriptionString,
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.margin_8))
                    .constrainAs(subsDescription) {
                        // Placed under the banner's bottom edge, with no end link, so the text
                        // takes its natural width.
                        top.linkTo(subtemberBanner.bottom)
                        start.linkTo(parent.start)
                    },
            )

            // Anonymous Gifting
            AnonymousGiftingToggleAndLabelRow(
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.margin_8))
                    .constrainAs(anonymousGiftingToggleAndLabel) {
                        // Stacking the toggle row under the description's bottom edge is what
                        // makes this header vertical rather than side by side.
                        top.linkTo(subsDescription.bottom)
                        start.linkTo(parent.start)
                    },
                anonymousGiftingString = anonymousGiftingString,
                isAnonymousGift = isAnonymousGift,
                enableToggle = enableToggle,
                giftAnonymouslyOptionToggled = giftAnonymouslyOptionToggled
            )

            // Ghost
            if (isAnonymousGift.value && allowAnimations) {
                // Composed only when anonymous gifting is on and animations are allowed. Nothing
                // else is constrained to the ghost, so adding or removing it does not move any
                // other header element.
                LottieAnimation(
                    composition = ghostAnimationLottieComposition,
                    progress = { ghostAnimationProgress },
                    modifier = Modifier
                        .constrainAs(anonymousGiftingLottieAnimation) {
                            // The top and bottom links centre the ghost on the toggle row, and the
                            // start link places it just past the row's end.
                            top.linkTo(anonymousGiftingToggleAndLabel.top)
                            bottom.linkTo(anonymousGiftingToggleAndLabel.bottom)
                            start.linkTo(anonymousGiftingToggleAndLabel.end)
                        }
                )
            }
        }

        // Gift List
        CommunityGiftGrid(
            modifier = Modifier
                .weight(1f, false),
            giftBundleModelList = giftBundleModelList,
            isAnonymousGift = isAnonymousGift.value,
            giftBundleClick = giftBundleClick,
            isLandscape = true,
            allowAnimations = allowAnimations,
            giftSkuBeingPurchased = giftSkuBeingPurchased,
            popularGiftBundle = popularGiftBundle
        )

        // TOS
        MeowTermsOfSale(
            modifier = Modifier
                .padding(top = dimensionResource(id = tv.twitch.android.core.resources.R.dimen.default_margin)),
            productType = CommerceProductType.CommunityGift,
            onClick = onTermsOfSaleClicked
        )
    }
}

/**
 * Phone portrait layout. The header is built the same way as the half-width landscape one: the
 * banner, description and toggle row are stacked, and the ghost is shown only when anonymous. The
 * bundle grid gets isLandscape = false.
 */
@Composable
private fun PortraitGiftPage(
    giftDescriptionString: String,
    anonymousGiftingString: String,
    giftBundleModelList: List<CommunityGiftBundleModel>,
    isAnonymousGift: MutableState<Boolean>,
    ghostAnimationLottieComposition: LottieComposition?,
    ghostAnimationProgress: Float,
    allowAnimations: Boolean,
    giftSkuBeingPurchased: String?,
    enableToggle: Boolean,
    giftBundleClick: (giftbundle: CommunityGiftBundleModel) -> Unit,
    giftAnonymouslyOptionToggled: (Boolean) -> Unit,
    popularGiftBundle: Int,
    onTermsOfSaleClicked: () -> Unit = {},
    showSubtemberBanner: Boolean,
    onSubtemberLearnMoreClicked: () -> Unit = {},
) {
    // The weight(1f, false) on the grid keeps the terms-of-sale footer directly under the bundles
    // and on screen, as in the other layouts.
    Column {
        // As in the half-width layout, this header wraps its content instead of being forced to
        // full width.
        ConstraintLayout {
            val (subtemberBanner, subsDescription, anonymousGiftingToggleAndLabel,
                anonymousGiftingLottieAnimation) = createRefs()

            // Subtember
            if (showSubtemberBanner) {
                // Same banner placement as the half-width layout. The padding here comes after the
                // size modifiers, but the banner still gets the margin_8 gap below it.
                MeowSubtemberBanner(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = dimensionResource(id = R.dimen.margin_8))
                        .constrainAs(subtemberBanner) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        },
                    variant = MeowSubtemberBannerVariant.GIFTS,
                    onLearnMoreClick = onSubtemberLearnMoreClicked
                )
            }
            // Description
            MeowBodySmall(
                text = giftDescriptionString,
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.margin_8))
                    .constrainAs(subsDescription) {
                        // Placed under the banner, at the start edge.
                        top.linkTo(subtemberBanner.bottom)
                        start.linkTo(parent.start)
                    },
            )

            // Anonymous Gifting
            AnonymousGiftingToggleAndLabelRow(
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.margin_8))
                    .constrainAs(anonymousGiftingToggleAndLabel) {
                        // Chained under the description so the toggle row sits on its own line.
                        top.linkTo(subsDescription.bottom)
                        start.linkTo(parent.start)
                    },
                anonymousGiftingString = anonymousGiftingString,
                isAnonymousGift = isAnonymousGift,
                enableToggle = enableToggle,
                giftAnonymouslyOptionToggled = giftAnonymouslyOptionToggled
            )

            // Ghost
            if (isAnonymousGift.value && allowAnimations) {
                // Appears only while anonymous gifting is on and animations are allowed. Because
                // it is composed only in that state, it renders at full opacity and needs no
                // alpha.
                LottieAnimation(
                    composition = ghostAnimationLottieComposition,
                    progress = { ghostAnimationProgress },
                    modifier = Modifier
                        .constrainAs(anonymousGiftingLottieAnimation) {
                            // The top and bottom links centre the ghost vertically on the toggle
                            // row.
                            top.linkTo(anonymousGiftingToggleAndLabel.top)
                            bottom.linkTo(anonymousGiftingToggleAndLabel.bottom)
                            // The start link sets the ghost just past the toggle row's end.
                            start.linkTo(anonymousGiftingToggleAndLabel.end)
                        }
                )
            }
        }

        // Gift List
        CommunityGiftGrid(
            modifier = Modifier
                .weight(1f, false),
            giftBundleModelList = giftBundleModelList,
            isAnonymousGift = isAnonymousGift.value,
            giftBundleClick = giftBundleClick,
            isLandscape = false,
            allowAnimations = allowAnimations,
            giftSkuBeingPurchased = giftSkuBeingPurchased,
            popularGiftBundle = popularGiftBundle
        )

        // TOS
        MeowTermsOfSale(
            modifier = Modifier
                .padding(top = dimensionResource(id = tv.twitch.android.core.resources.R.dimen.default_margin)),
            productType = CommerceProductType.CommunityGift,
            onClick = onTermsOfSaleClicked
        )
    }
}
