/*
 * Lays out the community gift bundles either as one column or as a fixed-column grid. Both layouts
 * render each bundle through the private item, so purchase and popularity flags are worked out the
 * same way. The caller passes the SKU currently being bought (or null) and the quantity marked
 * popular. The item compares each bundle against these values and forwards taps to giftBundleClick
 * with the tapped model.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle.CommunityGiftBundle
import tv.twitch.android.shared.subscriptions.pub.models.CommunityGiftBundleModel

/**
 * Column counts for CommunityGiftGrid: this one when isLandscape is true, the next one otherwise.
 */
private const val GRID_COLUMNS_LANDSCAPE = 3
private const val GRID_COLUMNS_PORTRAIT = 2

/**
 * One bundle of the list or grid. popularGiftBundle is the gift quantity marked popular; while a
 * bundle is being bought, the others are disabled.
 */
@Composable
private fun CommunityGiftListItem(
    giftBundleModel: CommunityGiftBundleModel,
    isAnonymousGift: Boolean,
    horizontalBundles: Boolean,
    allowAnimations: Boolean,
    giftSkuBeingPurchased: String?,
    popularGiftBundle: Int,
    giftBundleClick: (CommunityGiftBundleModel) -> Unit
) {
    // For example, while SKU "b" is being bought, bundle "b" gets isBeingPurchased true and
    // disabled false, and every other bundle gets disabled true. When giftSkuBeingPurchased is
    // null, disabled is false for all bundles.
    val isBeingPurchased = giftBundleModel.displayOffer.sku == giftSkuBeingPurchased
    // isPopular compares quantities, e.g. a popularGiftBundle of 10 marks the bundle whose offer
    // quantity is 10.
    CommunityGiftBundle(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { giftBundleClick(giftBundleModel) },
        giftBundleModel = giftBundleModel,
        isAnonymousGift = isAnonymousGift,
        isPopular = giftBundleModel.displayOffer.quantity == popularGiftBundle,
        horizontalBundles = horizontalBundles,
        allowAnimations = allowAnimations,
        isBeingPurchased = isBeingPurchased,
        disabled = giftSkuBeingPurchased != null && !isBeingPurchased
    )
}

/**
 * Portrait: the bundles one under another, each drawn as a row.
 */
@Composable
fun CommunityGiftList(
    giftBundleModelList: List<CommunityGiftBundleModel>,
    isAnonymousGift: Boolean,
    allowAnimations: Boolean,
    giftBundleClick: (CommunityGiftBundleModel) -> Unit,
    giftSkuBeingPurchased: String?,
    popularGiftBundle: Int,
    modifier: Modifier = Modifier
) {
    // Rows are composed lazily and separated by the margin_8 dimension.
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_8))
    ) {
        // Passes horizontalBundles as true, so each bundle uses its row form.
        items(giftBundleModelList) { giftBundleModel ->
            CommunityGiftListItem(
                giftBundleModel, isAnonymousGift, true, allowAnimations, giftSkuBeingPurchased, popularGiftBundle, giftBundleClick
            )
        }
    }
}

/**
 * Landscape and tablet: the bundles as cards in a grid, three across in landscape.
 */
@Composable
fun CommunityGiftGrid(
    modifier: Modifier = Modifier,
    giftBundleModelList: List<CommunityGiftBundleModel>,
    isAnonymousGift: Boolean,
    giftBundleClick: (CommunityGiftBundleModel) -> Unit,
    isLandscape: Boolean,
    allowAnimations: Boolean,
    giftSkuBeingPurchased: String?,
    popularGiftBundle: Int
) {
    // The same gap is used between columns and between rows.
    val spacing = dimensionResource(id = R.dimen.margin_8)
    // Fixed columns share the width evenly; for example, 7 bundles in landscape fill rows of 3, 3
    // and 1.
    LazyVerticalGrid(
        columns = GridCells.Fixed(if (isLandscape) GRID_COLUMNS_LANDSCAPE else GRID_COLUMNS_PORTRAIT),
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // Passes horizontalBundles as false, so grid cells use the bundle's card form.
        items(giftBundleModelList) { giftBundleModel ->
            CommunityGiftListItem(
                giftBundleModel, isAnonymousGift, false, allowAnimations, giftSkuBeingPurchased, popularGiftBundle, giftBundleClick
            )
        }
    }
}
