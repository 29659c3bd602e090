/*
 * Supplies Dagger bindings for the search fragment: a fixed named screen string and the fragment's
 * argument bundle.
 */
package tv.twitch.android.feature.explore.dagger

import android.os.Bundle

import androidx.core.os.bundleOf

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.feature.explore.search.ExploreSearchFragment

@Module
class ExploreSearchFragmentModule {

    @Provides
    @Named("screenName")
    fun provideScreenName(): String = "browse"

    /**
     * Falls back to an empty bundle when the fragment has no arguments.
     */
    @Provides
    fun provideArgs(fragment: ExploreSearchFragment): Bundle = fragment.arguments ?: bundleOf()
}
