/*
 * Gives the restricted sort options for browse categories and tells whether the user is in the
 * active group.
 */
package tv.twitch.android.provider.experiments.helpers

interface PersonalizedBrowseExperiment {
    fun getBrowseCategoryRestrictedSortOptions(): List<String>

    fun isInActiveGroup(): Boolean
}
