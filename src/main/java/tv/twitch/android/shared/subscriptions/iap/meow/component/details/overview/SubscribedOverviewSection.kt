/*
 * Renders a subscriber overview card from a SubscribedOverviewSectionUiModel. The card shows a
 * title, then each optional line (status, cumulative tenure, anniversary days) only when the model
 * supplies that text, followed by a badge-progress block. The public composable lays out the card
 * and calls the private SubscriberBadge extension on the same model. That extension holds the only
 * local state here: a flag set one second after it enters composition, which reveals the
 * next-anniversary goal over the badge animation. All text is passed through exactly as the model
 * holds it.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.delay
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.resources.R.drawable
import tv.twitch.android.shared.meow.components.typography.MeowFootnote
import tv.twitch.android.shared.meow.components.typography.MeowTitleExtraSmall

@Composable
fun SubscribedOverviewSection(
    uiModel: SubscribedOverviewSectionUiModel,
    modifier: Modifier = Modifier,
) {
    // The body-colour background is drawn before the rounded alt2 shape, so the corners outside
    // the rounding show body colour. Both backgrounds come before padding, so they cover the
    // padded area too. Bottom padding is a single margin, while the other three sides use the
    // double margin.
    Box(
        modifier = modifier
            .background(colorResource(id = R.color.background_body))
            .background(
                color = colorResource(id = R.color.background_alt2),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius_extra_large))
            )
            .padding(
                start = dimensionResource(id = R.dimen.default_margin_double),
                top = dimensionResource(id = R.dimen.default_margin_double),
                end = dimensionResource(id = R.dimen.default_margin_double),
                bottom = dimensionResource(id = R.dimen.default_margin),
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            MeowTitleExtraSmall(uiModel.titleText)
            // A null field drops its whole row, so no empty space is reserved for it.
            uiModel.subscriptionStatusText?.let {
                MeowFootnote(
                    text = it,
                    color = colorResource(id = R.color.text_alt_2)
                )
            }
            uiModel.cumulativeTenureMonthsText?.let {
                // This row pads only its top, while the anniversary row below pads top and bottom,
                // which leaves a gap before the badge title.
                Row(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_half)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative, with a null description, because the footnote beside
                    // it carries the meaning.
                    Icon(
                        painter = painterResource(id = drawable.subscribe_active),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                end = dimensionResource(R.dimen.default_margin_quarter)
                            )
                            .size(dimensionResource(R.dimen.small_icon_size)),
                        tint = colorResource(id = R.color.text_base)
                    )
                    MeowFootnote(text = it)
                }
            }
            uiModel.subAnniversaryDaysText?.let {
                Row(
                    modifier = Modifier.padding(
                        vertical = dimensionResource(R.dimen.default_margin_half)
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = drawable.cake),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                end = dimensionResource(R.dimen.default_margin_quarter)
                            )
                            .size(dimensionResource(R.dimen.small_icon_size)),
                        tint = colorResource(id = R.color.text_base)
                    )
                    MeowFootnote(text = it)
                }
            }

            // The badge block is always rendered, even when every optional line above is null.
            uiModel.SubscriberBadge()
        }
    }
}

@Composable
private fun SubscribedOverviewSectionUiModel.SubscriberBadge() {
    // Show the next anniversary goal once a one second delay has passed
    var showNextBadgeTitle by remember {
        mutableStateOf(false)
    }
    // With Unit as the key, the effect runs once per entry into composition. If the section leaves
    // and re-enters, the remembered flag is dropped and the one-second wait starts over.
    LaunchedEffect(Unit) {
        // If the composable leaves within these 1000 ms, the coroutine is cancelled and the flag
        // is never set.
        delay(1000)
        showNextBadgeTitle = true
    }
    MeowTitleExtraSmall(
        badgeProgressTitleText,
        modifier = Modifier.padding(
            top = dimensionResource(id = R.dimen.default_margin_large),
            bottom = dimensionResource(id = R.dimen.default_margin_large)
        )
    )
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // When the progress model or its bitmaps are null, no animation is drawn, and the Box can
        // hold at most the goal text.
        subBadgeBitmapProgressModel?.bitmaps?.let { SubscribedBadgeProgressAnimation(it) }

        if (showNextBadgeTitle) {
            // The goal appears only when both the timer has fired and the model has non-null goal
            // text.
            subNextAnniversaryGoal?.let {
                // The goal is aligned to CenterEnd, then shifted left by the three-quarter margin
                // and down by the large margin. It is drawn over the animation because it comes
                // later in the Box.
                MeowFootnote(
                    text = it,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterEnd)
                        .offset(
                            x = -dimensionResource(R.dimen.default_margin_three_quarters),
                            y = dimensionResource(R.dimen.default_margin_large)
                        ),
                    color = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.brand_accent_moon)
                )
            }
        }
    }
}
