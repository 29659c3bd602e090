/*
 * Wires the search follow bottom sheet into Dagger. The fragment itself serves as its result
 * publisher, and its screen name comes from the Arguments parcelled in the fragment's arguments.
 */
package tv.twitch.android.search.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.search.bottomsheet.SearchFollowBottomSheetFragment

@Module
class SearchFollowBottomSheetFragmentModule {
    @Provides
    fun provideResultPublisher(fragment: SearchFollowBottomSheetFragment): FragmentResultPublisher<SearchFollowBottomSheetFragment.Result> =
        fragment

    /**
     * Throws IllegalArgumentException if the arguments, the parcel under "search_follow_args" or
     * its screenName is missing, so the sheet cannot start without a name.
     */
    @Named("screenName")
    @Provides
    fun provideScreenName(fragment: SearchFollowBottomSheetFragment): String =
        fragment.arguments?.getParcelable<SearchFollowBottomSheetFragment.Arguments>(
            "search_follow_args"
        )?.screenName ?: throw IllegalArgumentException(
            "Attempting to start search follow bottom sheet without required arguments."
        )
}
