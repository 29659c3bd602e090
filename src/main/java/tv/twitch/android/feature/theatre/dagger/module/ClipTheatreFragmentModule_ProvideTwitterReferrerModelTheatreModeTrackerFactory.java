/*
 * Assembles a TwitterReferrerModelTheatreModeTracker for clip theatre from three injected inputs:
 * the fragment argument Bundle, the Playable and a PageViewTracker. get resolves each one through
 * its own provider and passes all three to the module's
 * provideTwitterReferrerModelTheatreModeTracker. create stores the module and the providers
 * without resolving anything, so all the work happens inside get.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.theatre.clip.TwitterReferrerModelTheatreModeTracker;
import tv.twitch.android.models.Playable;
import tv.twitch.android.shared.analytics.PageViewTracker;

public final class ClipTheatreFragmentModule_ProvideTwitterReferrerModelTheatreModeTrackerFactory implements Factory<TwitterReferrerModelTheatreModeTracker> {
    private final ClipTheatreFragmentModule module;
    /**
     * The Bundle comes from the args binding, which for clips can be produced by
     * ClipTheatreFragmentModule_ProvideArgsFactory.
     */
    private final Provider<Bundle> argsProvider;
    private final Provider<Playable> playableProvider;
    private final Provider<PageViewTracker> trackerProvider;

    public ClipTheatreFragmentModule_ProvideTwitterReferrerModelTheatreModeTrackerFactory(ClipTheatreFragmentModule module, Provider<Bundle> argsProvider, Provider<Playable> playableProvider, Provider<PageViewTracker> trackerProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
        this.playableProvider = playableProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public TwitterReferrerModelTheatreModeTracker get() {
        // The providers are resolved left to right in argument order (args, then playable, then
        // tracker). A failure in an earlier provider stops the later ones from being resolved.
        return provideTwitterReferrerModelTheatreModeTracker(module, argsProvider.get(), playableProvider.get(), trackerProvider.get());
    }

    public static ClipTheatreFragmentModule_ProvideTwitterReferrerModelTheatreModeTrackerFactory create(ClipTheatreFragmentModule module, Provider<Bundle> argsProvider, Provider<Playable> playableProvider, Provider<PageViewTracker> trackerProvider) {
        return new ClipTheatreFragmentModule_ProvideTwitterReferrerModelTheatreModeTrackerFactory(module, argsProvider, playableProvider, trackerProvider);
    }

    public static TwitterReferrerModelTheatreModeTracker provideTwitterReferrerModelTheatreModeTracker(ClipTheatreFragmentModule instance, Bundle args, Playable playable, PageViewTracker trackerProvider) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns no tracker.
        return Preconditions.checkNotNullFromProvides(instance.provideTwitterReferrerModelTheatreModeTracker(args, playable, trackerProvider));
    }
}
