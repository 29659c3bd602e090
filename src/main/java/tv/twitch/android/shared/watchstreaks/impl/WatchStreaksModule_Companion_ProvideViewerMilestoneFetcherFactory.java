/*
 * Supplies the WatchStreakMilestoneFetcher binding for Dagger by delegating to
 * WatchStreaksModule.Companion.provideViewerMilestoneFetcher. It passes the resolved debug
 * preferences together with unresolved providers for WatchStreakMilestoneFetcherImpl and
 * WatchStreakMilestoneDebugFetcher, so the module builds only the fetcher it selects. Every
 * create() call returns a new factory holding the same three providers.
 */
package tv.twitch.android.shared.watchstreaks.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneFetcher;
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksDebugPreferences;

public final class WatchStreaksModule_Companion_ProvideViewerMilestoneFetcherFactory implements Factory<WatchStreakMilestoneFetcher> {
    private final Provider<WatchStreaksDebugPreferences> watchStreaksDebugPreferencesProvider;
    private final Provider<WatchStreakMilestoneFetcherImpl> providerProvider;
    private final Provider<WatchStreakMilestoneDebugFetcher> provider2Provider;

    public WatchStreaksModule_Companion_ProvideViewerMilestoneFetcherFactory(Provider<WatchStreaksDebugPreferences> watchStreaksDebugPreferencesProvider, Provider<WatchStreakMilestoneFetcherImpl> providerProvider, Provider<WatchStreakMilestoneDebugFetcher> provider2Provider) {
        this.watchStreaksDebugPreferencesProvider = watchStreaksDebugPreferencesProvider;
        this.providerProvider = providerProvider;
        this.provider2Provider = provider2Provider;
    }

    @Override
    public WatchStreakMilestoneFetcher get() {
        // Resolving only the preferences keeps both fetcher implementations unbuilt until the
        // module asks for one.
        return provideViewerMilestoneFetcher(this.watchStreaksDebugPreferencesProvider.get(), this.providerProvider, this.provider2Provider);
    }

    public static WatchStreaksModule_Companion_ProvideViewerMilestoneFetcherFactory create(Provider<WatchStreaksDebugPreferences> watchStreaksDebugPreferencesProvider, Provider<WatchStreakMilestoneFetcherImpl> providerProvider, Provider<WatchStreakMilestoneDebugFetcher> provider2Provider) {
        return new WatchStreaksModule_Companion_ProvideViewerMilestoneFetcherFactory(watchStreaksDebugPreferencesProvider, providerProvider, provider2Provider);
    }

    public static WatchStreakMilestoneFetcher provideViewerMilestoneFetcher(WatchStreaksDebugPreferences watchStreaksDebugPreferences, Provider<WatchStreakMilestoneFetcherImpl> provider, Provider<WatchStreakMilestoneDebugFetcher> provider2) {
        // A null from the module makes checkNotNullFromProvides throw instead of handing null to
        // dependent code.
        return Preconditions.checkNotNullFromProvides(WatchStreaksModule.Companion.provideViewerMilestoneFetcher(watchStreaksDebugPreferences, provider, provider2));
    }
}
