package tv.twitch.android.feature.theatre.refactor.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * Dagger module for providing default community highlights configuration values
 */
@Module
interface DefaultTheatreCommunityHighlightsConfigModule {
    /**
     * Provides a named flag with a fixed default; a module binding the same name differently would
     * take its place.
     */
    companion object {
        /**
         * Compact community highlights are enabled by default
         */
        @Provides
        @Named("compactHighlightsEnabled")
        fun provideCompactCommunityHighlightsEnabled(): Boolean = true
    }
}
