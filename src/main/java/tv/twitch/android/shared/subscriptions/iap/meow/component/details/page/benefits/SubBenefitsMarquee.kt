/*
 * Renders a rounded, clipped marquee of subscription benefit pages in either a LazyColumn or a
 * LazyRow, with each page sized to the list viewport and a row or column of page dots on top.
 * SubBenefitsMarquee creates one LazyListState and shares it with the chosen list, its dots and
 * MarqueeBehavior. MarqueeBehavior works out which page is centered, reports it through
 * onMarqueePageViewed, plays haptics once the user has dragged, and drives timed auto-advance.
 * Each page draws a benefit-specific animation over a layered background and, for every subtype
 * but Emotes, a text block with the title and optional subtitle.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import kotlinx.coroutines.delay
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.shared.meow.components.typography.MeowFootnote
import tv.twitch.android.shared.meow.components.typography.MeowTitleDefault
import tv.twitch.android.shared.meow.components.typography.MeowTitleLarge
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter

/**
 * Builds one page. It chooses an animation by benefit subtype, and any subtype not matched below
 * gets no animation. Emotes pages get no BenefitTexts block.
 */
@Composable
private fun BenefitPagerContents(
    modifier: Modifier,
    creatorColor: Color,
    subBenefit: SubscriptionBenefit,
    viewStyle: SubscriptionPagerPresenter.ViewStyle,
    isHorizontalPager: Boolean = false
) {
    val gradientColorList =
        listOf(
            colorResource(id = tv.twitch.android.shared.subscriptions.R.color.marquee_background_gradient_start),
            colorResource(id = tv.twitch.android.shared.subscriptions.R.color.marquee_background_gradient_end)
        )
    // remember has no keys, so the brush is built once from the colors read on first composition
    // and is not rebuilt when those colors later resolve differently.
    val pageBackgroundGradient =
        remember {
            Brush.verticalGradient(gradientColorList)
        }
    // Backgrounds draw in modifier order, so the opac_b_9 color layer is painted over the
    // gradient.
    Box(
        modifier =
            modifier
                .background(pageBackgroundGradient)
                .background(colorResource(tv.twitch.android.core.ui.kit.resources.R.color.opac_b_9)),
        contentAlignment = Alignment.TopStart
    ) {
        when (subBenefit) {
            is SubscriptionBenefit.Intro -> {
                IntroBenefitAnimation(
                    creatorColor = creatorColor,
                    subscriptionBenefit = subBenefit
                )
            }
            is SubscriptionBenefit.AdFree -> {
                AdFreeBenefitAnimation()
            }
            is SubscriptionBenefit.Badge -> {
                BadgeBenefitAnimation(subBenefit)
            }
            is SubscriptionBenefit.Emotes -> {
                // Only Emotes receives the page alignment, viewStyle and isHorizontalPager.
                EmoteBenefitAnimation(
                    modifier = Modifier.align(Alignment.BottomStart),
                    subscriptionBenefit = subBenefit,
                    creatorColor = creatorColor,
                    isHorizontalPager = isHorizontalPager,
                    viewStyle = viewStyle
                )
            }
            else -> Unit
        }
        // Aligned to the bottom start, so the texts overlay the lower part of whatever animation
        // was drawn above.
        if (subBenefit !is SubscriptionBenefit.Emotes) {
            BenefitTexts(Modifier.align(Alignment.BottomStart), subBenefit, isHorizontalPager, viewStyle)
        }
    }
}

/**
 * Lays out the benefit title and optional subtitle in white over a vertical scrim. The scrim fills
 * the page width and has 16 of padding at the start, end and bottom.
 */
@Composable
fun BenefitTexts(
    modifier: Modifier,
    subscriptionBenefit: SubscriptionBenefit,
    isHorizontalPager: Boolean,
    viewStyle: SubscriptionPagerPresenter.ViewStyle
) {
    val text = subscriptionBenefit.title
    val padding = dimensionResource(R.dimen.margin_16)
    val scrimColorList =
        listOf(
            colorResource(id = tv.twitch.android.shared.subscriptions.R.color.marquee_background_scrim_start),
            colorResource(id = tv.twitch.android.shared.subscriptions.R.color.marquee_background_scrim_end)
        )
    // Built once without keys, like the page gradient, so later changes to the scrim colors are
    // not picked up.
    val scrimGradient = remember { Brush.verticalGradient(scrimColorList) }
    Column(
        modifier =
            modifier
                .wrapContentSize()
                .fillMaxWidth()
                .background(scrimGradient)
                .padding(start = padding, end = padding, bottom = padding)
                .padding(
                    bottom = if (isHorizontalPager) {
                        dimensionResource(R.dimen.margin_8)
                    } else {
                        dimensionResource(R.dimen.margin_0)
                    }
                ),
        horizontalAlignment = Alignment.Start
    ) {
        // Only MEOW_LANDSCAPE_FULL gets the large title, and every other style uses the default
        // title.
        if (viewStyle == SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL) {
            MeowTitleLarge(
                text = text,
                modifier = Modifier.padding(end = padding),
                color = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.white)
            )
        } else {
            MeowTitleDefault(
                text = text,
                modifier = Modifier.padding(end = padding),
                color = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.white)
            )
        }
        // A null subtitle draws no footnote, leaving only the title.
        subscriptionBenefit.subtitle?.let {
            MeowFootnote(
                text = it,
                color = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.white)
            )
        }
    }
}

@Composable
private fun HorizontalSubBenefitsMarquee(
    state: LazyListState,
    model: SubBenefitsSectionUiModel,
    style: SubscriptionPagerPresenter.ViewStyle
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LazyRow(
            state = state
        ) {
            // Items are keyed by title, and lazy lists reject duplicate keys, so titles in
            // subBenefitsList must be unique.
            items(
                model.subBenefitsList,
                key = { subBenefit -> subBenefit.title }
            ) { subBenefit ->
                BenefitPagerContents(
                    modifier = Modifier.fillParentMaxSize(),
                    creatorColor = model.creatorColor,
                    subBenefit = subBenefit,
                    viewStyle = style,
                    isHorizontalPager = true
                )
            }
        }
        // The dots row spans the full width and sits at the bottom center, over the pages.
        Row(
            modifier =
                Modifier
                    .wrapContentWidth()
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(dimensionResource(R.dimen.margin_8)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            PageIndicationDots(
                creatorColor = model.creatorColor,
                state = state,
                pageCount = model.subBenefitsList.size
            )
        }
    }
}

/**
 * Draws nothing and only runs effects against the shared list state. It must be given the same
 * state that the visible list uses.
 */
@Composable
private fun MarqueeBehavior(
    state: LazyListState,
    list: List<SubscriptionBenefit>,
    feedback: HapticFeedback,
    onMarqueePageViewed: (MarqueePageTrackingData) -> Unit,
    onAutoScrollMarquee: () -> Unit
) {
    val pageSize = list.size
    val isDragged by state.interactionSource.collectIsDraggedAsState()
    // Latches to true on the first drag and is never reset here. Once set, changes of the centered
    // page play haptics and the auto-advance branch below leaves composition.
    val userScrolled = remember { mutableStateOf(false) }
    val ctx = LocalContext.current.applicationContext
    val a11yManager = ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    // Touch exploration is read during composition, so a change in accessibility state only takes
    // effect on the next recomposition of this function.
    val isScreenReaderEnabled = a11yManager?.isTouchExplorationEnabled ?: false
    if (isDragged) userScrolled.value = true
    // Index of the visible item whose center is closest to the viewport center
    val centerItemIndex by remember {
        // Picks the visible item whose midpoint is nearest the viewport midpoint. For example,
        // with a viewport of 0..1000 (center 500), an item at offset -600 and size 1000 is 600
        // away, while one at offset 400 is 400 away, so the second one wins. If nothing is laid
        // out, the result is 0.
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val center = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
            layoutInfo.visibleItemsInfo
                .minByOrNull {
                    kotlin.math.abs(
                        (it.offset + it.size / 2) - center
                    )
                }?.index ?: 0
        }
    }
    // Keyed on the index, so the effect restarts on every change, and snapshotFlow emits the
    // current value first. Tracking therefore fires for the initial page and for each newly
    // centered page.
    LaunchedEffect(centerItemIndex) {
        snapshotFlow { centerItemIndex }
            .collect { index ->
                if (userScrolled.value) {
                    feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                }
                // Guards the list lookup because the index comes from layout and can outrun a list
                // that has since shrunk.
                if (index < pageSize) {
                    onMarqueePageViewed(MarqueePageTrackingData(index, list[index].uniqueTrackingId))
                }
            }
    }
    // Auto-advance one page every 5 seconds until the user scrolls; off when a screen reader is active
    if (!isScreenReaderEnabled && !userScrolled.value) {
        // Runs while this branch stays in composition. When the user drags, the branch is dropped
        // and the coroutine is cancelled, even mid-delay or mid-animation. With 4 pages it
        // advances 3 times, at roughly 5, 10 and 15 seconds plus animation time, stops on the last
        // page and never wraps. With 0 or 1 pages it does nothing.
        LaunchedEffect(Unit) {
            repeat(pageSize - 1) {
                delay(5000L)
                if (state.firstVisibleItemIndex < pageSize) {
                    animateScrollToNextItem(state)
                    // Called only after animateScrollToNextItem returns, because the scroll
                    // suspends until its animation ends.
                    onAutoScrollMarquee()
                }
            }
        }
    }
}

/**
 * Highlights the dot at firstVisibleItemIndex, not the centered index used for tracking. During a
 * partial scroll, the earlier page stays highlighted until it leaves the viewport entirely.
 */
@Composable
private fun PageIndicationDots(
    creatorColor: Color,
    state: LazyListState,
    pageCount: Int
) {
    repeat(pageCount) { i ->
        val dotColor =
            if (state.firstVisibleItemIndex == i) {
                creatorColor
            } else {
                colorResource(tv.twitch.android.core.ui.kit.resources.R.color.opac_w_6)
            }
        // Padding comes before clip and background, so the spacing stays transparent around each
        // circle and separates neighbouring dots.
        Box(
            modifier =
                Modifier
                    .padding(dimensionResource(R.dimen.space_0_25))
                    .clip(CircleShape)
                    .background(dotColor)
                    .size(dimensionResource(tv.twitch.android.shared.subscriptions.R.dimen.sub_marquee_page_indicator_dot_size))
        )
    }
}

/**
 * Marquee that pages through the subscription benefits, either vertically or horizontally.
 */
@Composable
fun SubBenefitsMarquee(
    modifier: Modifier = Modifier,
    isMarqueeVertical: Boolean,
    subBenefitsSectionUiModel: SubBenefitsSectionUiModel,
    viewStyle: SubscriptionPagerPresenter.ViewStyle,
    onMarqueePageViewed: (MarqueePageTrackingData) -> Unit,
    onAutoScrollMarquee: () -> Unit
) {
    // One state drives both orientations, the dots and MarqueeBehavior, so scroll position, drag
    // detection and tracking all describe the same list.
    val state = rememberLazyListState()

    // The clip applies to the whole Box, so the rounded corners cut both the pages and the dots.
    val clippedModifier = modifier.clip(RoundedCornerShape(dimensionResource(R.dimen.corner_radius_extra_large)))

    Box(
        modifier = clippedModifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (isMarqueeVertical) {
            VerticalSubBenefitsMarquee(
                state = state,
                model = subBenefitsSectionUiModel,
                style = viewStyle
            )
        } else {
            HorizontalSubBenefitsMarquee(
                state = state,
                model = subBenefitsSectionUiModel,
                style = viewStyle
            )
        }
    }

    val list = subBenefitsSectionUiModel.subBenefitsList
    val feedback = LocalHapticFeedback.current
    // Placed after the Box because it emits no layout. It still needs the composition scope for
    // its effects and the drag-state collection.
    MarqueeBehavior(state, list, feedback, onMarqueePageViewed, onAutoScrollMarquee)
}

/**
 * Mirrors the horizontal layout with a LazyColumn. It leaves isHorizontalPager at its default of
 * false, so the texts get no extra bottom padding.
 */
@Composable
private fun VerticalSubBenefitsMarquee(
    state: LazyListState,
    model: SubBenefitsSectionUiModel,
    style: SubscriptionPagerPresenter.ViewStyle
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            state = state
        ) {
            items(
                model.subBenefitsList,
                key = { subBenefit -> subBenefit.title }
            ) { subBenefit ->
                BenefitPagerContents(
                    modifier = Modifier.fillParentMaxSize(),
                    creatorColor = model.creatorColor,
                    subBenefit = subBenefit,
                    viewStyle = style
                )
            }
        }
        // The dots are stacked vertically, centered along the end edge.
        Column(
            modifier =
                Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
                    .padding(dimensionResource(R.dimen.margin_8)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            PageIndicationDots(
                creatorColor = model.creatorColor,
                state = state,
                pageCount = model.subBenefitsList.size
            )
        }
    }
}

/**
 * Scrolls forward by the first visible item's size, which is one full page. Starting from a
 * partial offset keeps that offset: an item at -300 with size 1000 moves the list by 1000, leaving
 * the next item at -300. When nothing is laid out, it falls back to animating to the next index.
 */
private suspend fun animateScrollToNextItem(state: LazyListState) {
    val next = state.layoutInfo.visibleItemsInfo.firstOrNull()
    if (next != null) {
        state.animateScrollBy(next.size.toFloat(), tween(durationMillis = 400))
    } else {
        state.animateScrollToItem(state.firstVisibleItemIndex + 1)
    }
}
