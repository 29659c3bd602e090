/*
 * Returns the fragment given at construction, unchanged, each time it is invoked.
 */
package tv.twitch.android.feature.explore.browse

import androidx.fragment.app.Fragment

internal class ExploreBrowseViewModelFragment6(
    private val thisViewModels: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
