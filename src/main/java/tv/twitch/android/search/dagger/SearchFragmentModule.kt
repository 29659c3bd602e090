/*
 * Provides the search fragment's argument Bundle and its fixed "search" screen name to Dagger.
 */
package tv.twitch.android.search.dagger

import android.os.Bundle
import androidx.core.os.bundleOf
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.search.SearchFragment

@Module
class SearchFragmentModule {
    @Provides
    fun provideArgs(fragment: SearchFragment): Bundle {
        // Falls back to an empty Bundle so consumers never receive null arguments.
        return fragment.arguments ?: bundleOf()
    }

    @Named("screenName")
    @Provides
    fun provideScreenName() = "search"
}
