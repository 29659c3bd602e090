/*
 * Holds the two menu sections that CatalogAdapterBinder.bind renders.
 */
package tv.twitch.android.catalog.ui.menu

data class CatalogMenuViewModel(
    val unnamedSection: List<CatalogItemViewModel.Simple>,
    val componentsSection: List<CatalogItemViewModel>
)
