/*
 * Registers navigation resolvers into a Dagger map keyed by destination class, so each destination
 * type resolves to one resolver. Three entries hand over a fragment's companion object directly.
 * The search entry instead takes a resolver instance built by the graph. Every provider casts to
 * the map's common value type NavigationResolver<NavigationDestination>.
 */
package tv.twitch.android.feature.explore.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import tv.twitch.android.feature.explore.browse.ExploreBrowseFragment
import tv.twitch.android.feature.explore.category.ExploreCategoryFragment
import tv.twitch.android.feature.explore.search.ExploreSearchFragment
import tv.twitch.android.feature.explore.videolist.ExploreVideoListFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver

@Module
class ViewerExploreNavModule {

    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.ViewerExplore::class)
    fun provideViewerExploreNavigation(): NavigationResolver<NavigationDestination> {
        // The cast only checks the raw NavigationResolver type at runtime, since generics are
        // erased; a companion that does not implement it would throw ClassCastException when the
        // map is built.
        return ExploreBrowseFragment.Companion as NavigationResolver<NavigationDestination>
    }

    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.ViewerCategory::class)
    fun provideViewerCategoryNavigation(): NavigationResolver<NavigationDestination> {
        return ExploreCategoryFragment.Companion as NavigationResolver<NavigationDestination>
    }

    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.CategoryVideosList::class)
    fun provideCategoryVideoListNavigation(): NavigationResolver<NavigationDestination> {
        return ExploreVideoListFragment.Companion as NavigationResolver<NavigationDestination>
    }

    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.Search::class)
    fun provideExploreSearchNavigation(
        resolver: ExploreSearchFragment.Resolver
    ): NavigationResolver<NavigationDestination> {
        // Unlike the companion-based entries, this resolver is injected, so Dagger constructs it.
        return resolver as NavigationResolver<NavigationDestination>
    }
}
