/*
 * Draws the bits purchase sheet as one rounded, opaque column: a header with a title, an optional
 * balance and a close icon, then a body that shows an error, a loading spinner or the bundle list,
 * and last the terms-of-sale footer. The config decides which corners are rounded and whether
 * bundles appear as a grid (portrait) or a vertically scrolling row (either landscape side). All
 * data comes in as parameters and every user action goes out through the callbacks. The
 * composables keep no state of their own beyond the remembered interaction and scroll state.
 */
package tv.twitch.android.shared.bits.meow.component.container

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import tv.twitch.android.core.compose.component.CircularLoading
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.bits.meow.MeowBitsPurchaseConfig
import tv.twitch.android.shared.bits.meow.component.balance.BitsBalance
import tv.twitch.android.shared.bits.meow.component.list.BitsBundleGrid
import tv.twitch.android.shared.bits.meow.component.list.BitsBundleRow
import tv.twitch.android.shared.bits.models.MeowIapBundleViewModel
import tv.twitch.android.shared.meow.components.typography.MeowTitleDefault
import tv.twitch.android.shared.meow.error.MeowError
import tv.twitch.android.shared.meow.tos.MeowTermsOfSale
import tv.twitch.android.shared.subscriptions.CommerceProductType

@Composable
fun BitsPurchaseContainer(
    meowConfig: MeowBitsPurchaseConfig,
    modifier: Modifier,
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
    
    // One radius from resources is shared by all four corners, and getCornerRadius decides for
    // each corner whether it uses that radius. For example, a null topStart with a non-null topEnd
    // gives a square top-start corner and a fully rounded top-end corner.
    val cornerRadius = dimensionResource(R.dimen.corner_radius_extra_large)
    val toStart = getCornerRadius(meowConfig.containerCorners.topStart, cornerRadius)
    val toEnd = getCornerRadius(meowConfig.containerCorners.topEnd, cornerRadius)
    val bottomStart = getCornerRadius(meowConfig.containerCorners.bottomStart, cornerRadius)
    val bottomEnd = getCornerRadius(meowConfig.containerCorners.bottomEnd, cornerRadius)
    // Clip comes before background, so the background is painted only inside the rounded shape.
    // The clickable has a no-op handler and no indication, so taps on the sheet's own area are
    // absorbed there with no ripple.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    topStart = toStart,
                    topEnd = toEnd,
                    bottomEnd = bottomEnd,
                    bottomStart = bottomStart
                )
            )
            .background(colorResource(id = R.color.background_base))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
    ) {
        // The header is drawn in every state, so the title and close icon stay usable during
        // loading and on error.
        BitsPurchaseHeader(
            bitsBalanceFormatted = bitsBalanceFormatted,
            numOfBitsNeededFormatted = numOfBitsNeededFormatted,
            onDismiss = onDismiss
        )
        // Branch order matters here. The error is checked first, so it wins even when bundles are
        // present. A null list means loading, and an empty but non-null list still falls through
        // to the layout branch.
        when {
            hasError -> {
                // Any config other than Portrait counts as full landscape, which covers both
                // landscape sides.
                MeowError(isFullLandscape = meowConfig !is MeowBitsPurchaseConfig.Portrait)
            }
            
            bitsBundles == null -> {
                CircularLoading()
            }
            
            else -> {
                // A config that is none of the three named subtypes reaches the empty else branch,
                // and then no body is drawn between the header and the footer.
                when (meowConfig) {
                    is MeowBitsPurchaseConfig.Portrait -> {
                        // weight(1f, false) caps the grid at the height left over after the header
                        // and the footer, without stretching it to fill that space. This keeps the
                        // terms of sale on screen below it.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier.weight(1f, false)
                        ) {
                            BitsBundleGrid(
                                bitsBundles = bitsBundles,
                                bitsBundleBeingPurchased = bitsBundleBeingPurchased,
                                allowAnimations = allowAnimations,
                                onBitsBundleClick = onBitsBundleClick
                            )
                        }
                    }
                    
                    is MeowBitsPurchaseConfig.LandscapeLeft, is MeowBitsPurchaseConfig.LandscapeRight -> {
                        // This uses the same bounded weight, plus its own vertical scroll. The
                        // bundle row can then exceed the capped height and be scrolled instead of
                        // pushing the footer off screen.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .weight(1f, false)
                                .verticalScroll(rememberScrollState())
                        ) {
                            BitsBundleRow(
                                bitsBundles = bitsBundles,
                                bitsBundleBeingPurchased = bitsBundleBeingPurchased,
                                allowAnimations = allowAnimations,
                                onBitsBundleClick = onBitsBundleClick
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
        // The footer comes after the weighted body in the column, so it is always laid out below
        // whichever body branch ran.
        MeowTermsOfSale(
            modifier = Modifier.padding(
                start = dimensionResource(id = tv.twitch.android.core.ui.kit.R.dimen.margin_16),
                top = dimensionResource(id = R.dimen.default_margin),
                end = dimensionResource(id = tv.twitch.android.core.ui.kit.R.dimen.margin_16),
                bottom = dimensionResource(
                    R.dimen.default_margin_half
                )
            ),
            productType = CommerceProductType.Bits,
            onClick = onBitsLegalTextClicked
        )
    }
}

/**
 * Lays out the header row in order: the title fills the free width, then the balance if one is
 * known, a fixed spacer, and the close icon.
 */
@Composable
fun BitsPurchaseHeader(
    bitsBalanceFormatted: String?,
    numOfBitsNeededFormatted: String?,
    onDismiss: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.default_margin),
                top = dimensionResource(R.dimen.default_margin_large),
                end = dimensionResource(R.dimen.default_margin),
                bottom = dimensionResource(R.dimen.default_margin_large)
            )
        
    ) {
        // weight(1f) gives the title all the width the other children leave, which pushes the
        // balance, spacer and icon to the end of the row.
        MeowTitleDefault(
            text = if (numOfBitsNeededFormatted != null) {
                // When an amount is known, the already formatted count is passed as the string
                // resource's format argument.
                stringResource(
                    id = tv.twitch.android.core.strings.R.string.add_bits_title_with_amount,
                    numOfBitsNeededFormatted
                )
            } else {
                stringResource(id = tv.twitch.android.core.strings.R.string.add_bits_title)
            },
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.default_margin),
                    top = dimensionResource(R.dimen.default_margin_eighth),
                    end = dimensionResource(R.dimen.default_margin),
                    bottom = dimensionResource(R.dimen.default_margin)
                )
                .weight(1f),
            color = colorResource(id = R.color.text_base)
        )
        // With a null balance nothing is composed here, so the spacer and close icon sit right
        // after the title.
        bitsBalanceFormatted?.let {
            BitsBalance(
                bitsBalanceFormatted = it,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.default_margin),
                    top = 0.dp,
                    end = dimensionResource(R.dimen.default_margin),
                    bottom = dimensionResource(R.dimen.default_margin)
                )
            )
        }
        // This fixed gap always separates the close icon from whatever comes before it, whether
        // that is the balance or the title.
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.default_margin_three_quarters)))
        // Padding comes after size, so it sits inside the fixed icon square and insets the glyph
        // from the end edge. Clickable comes after padding, so only the inner, unpadded area
        // responds to taps.
        Icon(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.icon_square_side_medium))
                .padding(end = dimensionResource(id = R.dimen.default_margin))
                .clickable(onClick = onDismiss),
            painter = painterResource(id = R.drawable.ic_close_new),
            contentDescription = null,
            tint = colorResource(id = R.color.text_base)
        )
    }
}

// A corner without a configured value stays square.
private fun getCornerRadius(corner: Boolean?, radius: Dp): Dp =
    if (corner == null) 0.dp else radius
