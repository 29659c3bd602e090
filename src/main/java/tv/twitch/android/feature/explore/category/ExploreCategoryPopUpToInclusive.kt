/*
 * Marks a popUpTo as inclusive, so the target destination itself is popped too.
 */
package tv.twitch.android.feature.explore.category

import androidx.navigation.PopUpToBuilder

internal object ExploreCategoryPopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
