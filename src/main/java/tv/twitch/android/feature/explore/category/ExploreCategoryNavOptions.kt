/*
 * Navigation options that pop the back stack up to and including the explore-category destination.
 */
package tv.twitch.android.feature.explore.category

import androidx.navigation.NavOptionsBuilder

import tv.twitch.android.feature.explore.R

internal object ExploreCategoryNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(R.id.viewer_explore_category, ExploreCategoryPopUpToInclusive)
    }
}
