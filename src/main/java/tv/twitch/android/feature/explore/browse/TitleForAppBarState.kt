/*
 * Returns the title only while the app bar is expanded and returns null when it is collapsed.
 */
package tv.twitch.android.feature.explore.browse

internal fun titleForAppBarState(title: String, state: ExploreBrowseViewModel.AppBarState): String? = when (state) {
    ExploreBrowseViewModel.AppBarState.Collapsed -> null
    ExploreBrowseViewModel.AppBarState.Expanded -> title
}
