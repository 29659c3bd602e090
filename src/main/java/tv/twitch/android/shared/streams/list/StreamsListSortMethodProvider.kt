/*
 * Works out which sort methods the streams list offers and which one it starts on. It combines the
 * personalized browse experiment, the injected category id and game name, and sort options saved
 * in BrowseSortPreferencesFile. Saved options are read back only for users in the experiment's
 * active group. The two save methods write whatever string they are given, including null.
 */
package tv.twitch.android.shared.streams.list

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.provider.experiments.helpers.PersonalizedBrowseExperiment
import tv.twitch.android.shared.filterable.content.BrowseSortMethod
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.preferences.BrowseSortPreferencesFile
import tv.twitch.android.util.Optional

class StreamsListSortMethodProvider @Inject constructor(
    @Named("game_id_optional") private val optionalCategoryId: Optional<String>,
    @Named("game_name") private val optionalGameName: Optional<String>,
    private val personalizedBrowseExperiment: PersonalizedBrowseExperiment,
    private val browseSortPreferencesFile: BrowseSortPreferencesFile
) {
    /**
     * Users in the active group start on Relevance; everyone else starts on viewer count high to
     * low.
     */
    fun getGlobalDefaultSortMethod(): FilterableContentSortMethod {
        return if (personalizedBrowseExperiment.isInActiveGroup()) {
            BrowseSortMethod.Relevance
        } else {
            BrowseSortMethod.ViewerHighToLow
        }
    }

    /**
     * ViewerHighToLow is always first in the list, and the other methods are appended in a fixed
     * order.
     */
    fun getSortMethods(): List<FilterableContentSortMethod> {
        val sortMethods = mutableListOf<BrowseSortMethod>(
            BrowseSortMethod.ViewerHighToLow
        )

        val browseCategoryRestrictedSortOptions =
            personalizedBrowseExperiment.getBrowseCategoryRestrictedSortOptions()
        // With no category id the let yields null, which is not true, so the two extra options are
        // added. They are left out only when the id is present and in the restricted list.
        // Example: a restricted id outside the active group offers just ViewerHighToLow.
        if (optionalCategoryId.get()?.let { browseCategoryRestrictedSortOptions.contains(it) } != true) {
            sortMethods.add(BrowseSortMethod.ViewerLowToHigh)
            sortMethods.add(BrowseSortMethod.RecentlyStarted)
        }

        // Relevance is appended last, and only for the active group, matching the default in
        // getGlobalDefaultSortMethod.
        if (personalizedBrowseExperiment.isInActiveGroup()) {
            sortMethods.add(BrowseSortMethod.Relevance)
        }

        return sortMethods
    }

    /**
     * The per-game option is read when a game name is present, and the all-streams option
     * otherwise. BrowseSortMethod.fromString turns the stored string into a sort method. Outside
     * the active group the result is null.
     */
    fun getUserSavedDefaultSortMethod(): FilterableContentSortMethod? {
        return if (personalizedBrowseExperiment.isInActiveGroup()) {
            if (optionalGameName.isPresent) {
                BrowseSortMethod.fromString(browseSortPreferencesFile.streamsByGameSortOption)
            } else {
                BrowseSortMethod.fromString(browseSortPreferencesFile.allStreamsSortOption)
            }
        } else {
            null
        }
    }

    /**
     * Writes the key that getUserSavedDefaultSortMethod reads when no game name is present;
     * saveCategoryLiveSortOption writes the per-game key.
     */
    fun saveBrowseLiveSortOption(sortOption: String?) {
        browseSortPreferencesFile.allStreamsSortOption = sortOption
    }

    fun saveCategoryLiveSortOption(sortOption: String?) {
        browseSortPreferencesFile.streamsByGameSortOption = sortOption
    }
}
