/*
 * Binds SearchRouter to a SearchRouterImpl built from the latency tracker and the fragment router.
 */
package tv.twitch.android.search.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.SearchRouter
import tv.twitch.android.search.router.SearchRouterImpl
import tv.twitch.android.shared.search.SearchLatencyTracker

@Module
class SearchNavigationModule {

    /**
     * Singleton scope makes every injection point in the component share one router instance.
     */
    @Singleton
    @Provides
    fun provideSearchRouter(
      searchTracker: SearchLatencyTracker,
      fragmentRouter: IFragmentRouter
    ): SearchRouter = SearchRouterImpl(
      searchTracker,
      fragmentRouter
    )
}
