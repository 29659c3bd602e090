/*
 * Binds TheatreAdsStateProvider for clip theatre to whatever the module returns when it is given
 * an EmptyTheatreAdsStateProvider. get resolves that empty provider and passes it to
 * provideTheatreAdsState. create only stores the module and the dependency provider.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.ads.pub.EmptyTheatreAdsStateProvider;
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider;

public final class ClipTheatreFragmentModule_ProvideTheatreAdsStateFactory implements Factory<TheatreAdsStateProvider> {
    private final ClipTheatreFragmentModule module;
    /**
     * This Provider supplies the EmptyTheatreAdsStateProvider that the module receives as input,
     * and it is resolved on each get call.
     */
    private final Provider<EmptyTheatreAdsStateProvider> emptyTheatreStateProvider;

    public ClipTheatreFragmentModule_ProvideTheatreAdsStateFactory(ClipTheatreFragmentModule module, Provider<EmptyTheatreAdsStateProvider> emptyTheatreStateProvider) {
        this.module = module;
        this.emptyTheatreStateProvider = emptyTheatreStateProvider;
    }

    @Override
    public TheatreAdsStateProvider get() {
        // The resolved EmptyTheatreAdsStateProvider is passed to the module before its result is
        // checked.
        return provideTheatreAdsState(module, emptyTheatreStateProvider.get());
    }

    public static ClipTheatreFragmentModule_ProvideTheatreAdsStateFactory create(ClipTheatreFragmentModule module, Provider<EmptyTheatreAdsStateProvider> emptyTheatreStateProvider) {
        return new ClipTheatreFragmentModule_ProvideTheatreAdsStateFactory(module, emptyTheatreStateProvider);
    }

    public static TheatreAdsStateProvider provideTheatreAdsState(ClipTheatreFragmentModule instance, EmptyTheatreAdsStateProvider emptyTheatreStateProvider) {
        // A null ads-state provider from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideTheatreAdsState(emptyTheatreStateProvider));
    }
}
