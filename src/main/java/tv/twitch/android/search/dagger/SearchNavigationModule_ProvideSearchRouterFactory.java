/*
 * Builds a SearchRouter from SearchNavigationModule for Dagger. The latency tracker and fragment
 * router arrive as Providers and are resolved inside get each time it runs: the tracker first,
 * then the router. The factory holds no instance of its own, so whether repeated calls share
 * objects is up to those providers and the module. The static provideSearchRouter turns a null
 * router from the module into a NullPointerException, and create is a shorthand for the
 * constructor.
 */
package tv.twitch.android.search.dagger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.routing.routers.SearchRouter;
import tv.twitch.android.shared.search.SearchLatencyTracker;

public final class SearchNavigationModule_ProvideSearchRouterFactory implements Factory<SearchRouter> {
    private final SearchNavigationModule module;

    /**
     * Kept as a Provider rather than a tracker, so no tracker is fetched until get runs.
     */
    private final Provider<SearchLatencyTracker> latencyTrackerProvider;

    private final Provider<IFragmentRouter> fragmentRouterProvider;

    public SearchNavigationModule_ProvideSearchRouterFactory(SearchNavigationModule module,
            Provider<SearchLatencyTracker> latencyTrackerProvider,
            Provider<IFragmentRouter> fragmentRouterProvider) {
        this.module = module;
        this.latencyTrackerProvider = latencyTrackerProvider;
        this.fragmentRouterProvider = fragmentRouterProvider;
    }

    @Override
    public SearchRouter get() {
        return provideSearchRouter(module, latencyTrackerProvider.get(), fragmentRouterProvider.get());
    }

    public static SearchRouter provideSearchRouter(SearchNavigationModule module,
            SearchLatencyTracker latencyTracker, IFragmentRouter fragmentRouter) {
        return Preconditions.checkNotNullFromProvides(module.provideSearchRouter(latencyTracker, fragmentRouter));
    }

    public static SearchNavigationModule_ProvideSearchRouterFactory create(SearchNavigationModule module, Provider<SearchLatencyTracker> latencyTrackerProvider, Provider<IFragmentRouter> fragmentRouterProvider) {
        return new SearchNavigationModule_ProvideSearchRouterFactory(module, latencyTrackerProvider, fragmentRouterProvider);
    }
}
