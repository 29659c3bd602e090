/*
 * Lays out the purchase sheet's bits bundles, as a two-column grid or a single sideways-scrolling
 * row, turning each bundle into its UI model and reporting taps with the bundle tapped. Both
 * layouts share the same model mapping, so a purchase in progress marks one bundle as being bought
 * and disables the rest.
 */
package tv.twitch.android.shared.bits.meow.component.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.bits.meow.component.bundle.BitsBundleUiModel
import tv.twitch.android.shared.bits.meow.component.purchase.bundle.BitsBundle
import tv.twitch.android.shared.bits.models.MeowIapBundleViewModel

/**
 * Fixed column count of the portrait grid; bundles fill its rows in list order.
 */
private const val GRID_COLUMNS = 2

/**
 * While one bundle is being bought, every other bundle is drawn disabled.
 */
private fun bitsBundleUiModel(
    bitsBundle: MeowIapBundleViewModel,
    bitsBundleBeingPurchased: MeowIapBundleViewModel?,
    horizontal: Boolean,
    allowAnimations: Boolean
) = BitsBundleUiModel(
    bitsBundleModel = bitsBundle,
    bitsBundleAnnotationType = bitsBundle.annotationType,
    horizontal = horizontal,
    allowAnimations = allowAnimations,
    isBeingPurchased = bitsBundle == bitsBundleBeingPurchased,
    disabled = bitsBundleBeingPurchased != null && bitsBundle != bitsBundleBeingPurchased
)

/**
 * Portrait: the bundles in a two-column grid that scrolls within the space it is given.
 */
@Composable
fun BitsBundleGrid(
    bitsBundles: List<MeowIapBundleViewModel>,
    bitsBundleBeingPurchased: MeowIapBundleViewModel?,
    allowAnimations: Boolean,
    onBitsBundleClick: (MeowIapBundleViewModel) -> Unit
) {
    val margin = dimensionResource(R.dimen.default_margin)
    // The grid composes only the visible bundles and scrolls itself vertically; margin serves both
    // as side padding and as the gap between cells.
    LazyVerticalGrid(
        columns = GridCells.Fixed(GRID_COLUMNS),
        modifier = Modifier.padding(horizontal = margin),
        horizontalArrangement = Arrangement.spacedBy(margin),
        verticalArrangement = Arrangement.spacedBy(margin)
    ) {
        // The bundle being bought must be the same instance as the list entry, since
        // MeowIapBundleViewModel declares no equals. With bundles A, B, C and B being bought, A
        // and C are disabled and B is marked as being bought; with none being bought, nothing is
        // disabled.
        items(bitsBundles) { bitsBundle ->
            BitsBundle(
                modifier = Modifier.clickable { onBitsBundleClick(bitsBundle) },
                bitsBundleUiModel = bitsBundleUiModel(bitsBundle, bitsBundleBeingPurchased, false, allowAnimations)
            )
        }
    }
}

/**
 * Landscape: the bundles side by side in one row that scrolls sideways.
 */
@Composable
fun BitsBundleRow(
    bitsBundles: List<MeowIapBundleViewModel>,
    bitsBundleBeingPurchased: MeowIapBundleViewModel?,
    allowAnimations: Boolean,
    onBitsBundleClick: (MeowIapBundleViewModel) -> Unit
) {
    val margin = dimensionResource(R.dimen.default_margin)
    // Unlike the grid, the row composes every bundle at once; the remembered scroll state keeps
    // the offset across recompositions.
    Row(
        modifier = Modifier
            .padding(horizontal = margin)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(margin)
    ) {
        bitsBundles.forEach { bitsBundle ->
            BitsBundle(
                modifier = Modifier.clickable { onBitsBundleClick(bitsBundle) },
                bitsBundleUiModel = bitsBundleUiModel(bitsBundle, bitsBundleBeingPurchased, false, allowAnimations)
            )
        }
    }
}
