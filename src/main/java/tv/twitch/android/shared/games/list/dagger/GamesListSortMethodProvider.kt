package tv.twitch.android.shared.games.list.dagger

import javax.inject.Inject
import tv.twitch.android.provider.experiments.helpers.PersonalizedBrowseExperiment
import tv.twitch.android.shared.filterable.content.BrowseSortMethod
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.preferences.BrowseSortPreferencesFile

/**
 * Responsible for providing the UI layer with the sort options it supports and when.
 *
 * It also uses BrowseSortPreferencesFile to save/get a user-saved default preference.
 */
class GamesListSortMethodProvider @Inject constructor(
    private val browseSortPreferencesFile: BrowseSortPreferencesFile,
    private val personalizedBrowseExperiment: PersonalizedBrowseExperiment,
) {
    /**
     * An empty list means no sort choices are offered, which is the case outside the experiment.
     */
    fun getSortMethods(): List<FilterableContentSortMethod> {
        return if (personalizedBrowseExperiment.isInActiveGroup()) {
            listOf(
                BrowseSortMethod.ViewerHighToLow,
                BrowseSortMethod.Relevance
            )
        } else {
            emptyList()
        }
    }

    /**
     * This is the default sort that PSL starts with. It will always be viewer count unless we're in the exp.
     */
    fun getGlobalDefaultSortMethod(): FilterableContentSortMethod {
        return if (personalizedBrowseExperiment.isInActiveGroup()) {
            BrowseSortMethod.Relevance
        } else {
            BrowseSortMethod.ViewerHighToLow
        }
    }

    /**
     * This is the user-saved default sort option, or null when not in the experiment.
     */
    fun getUserSavedDefaultSortMethod(): FilterableContentSortMethod? {
        return if (personalizedBrowseExperiment.isInActiveGroup()) {
            BrowseSortMethod.fromString(browseSortPreferencesFile.gameSortOption)
        } else {
            null
        }
    }

    /**
     * Stores a sort only when it differs from the global default. Matching the default clears the
     * saved value, so a later change to the global default still applies. A null argument differs
     * from any default and is stored as the text "null".
     */
    fun manageSavedUserSortPreference(currentInitialDefaultSort: FilterableContentSortMethod?) {
        val sortPreference = if (currentInitialDefaultSort != getGlobalDefaultSortMethod()) {
            currentInitialDefaultSort.toString()
        } else {
            null
        }
        browseSortPreferencesFile.gameSortOption = sortPreference
    }
}
