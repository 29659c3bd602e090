/*
 * Produces the argument Bundle for preview theatre by passing the PreviewTheatreFragment itself to
 * the module's provideBundle. get resolves the fragment through its provider, calls the module and
 * rejects a null Bundle. create stores the module and the fragment provider only.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.theatre.preview.PreviewTheatreFragment;

public final class PreviewTheatreFragmentModule_ProvideBundleFactory implements Factory<Bundle> {
    private final PreviewTheatreFragmentModule module;
    /**
     * The fragment is resolved lazily on each get call, so it must already be available to the
     * injector by the time the Bundle is requested.
     */
    private final Provider<PreviewTheatreFragment> fragmentProvider;

    public PreviewTheatreFragmentModule_ProvideBundleFactory(PreviewTheatreFragmentModule module, Provider<PreviewTheatreFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Bundle get() {
        // The Bundle is whatever the module reads or builds from the resolved fragment.
        return provideBundle(module, fragmentProvider.get());
    }

    public static PreviewTheatreFragmentModule_ProvideBundleFactory create(PreviewTheatreFragmentModule module, Provider<PreviewTheatreFragment> fragmentProvider) {
        return new PreviewTheatreFragmentModule_ProvideBundleFactory(module, fragmentProvider);
    }

    public static Bundle provideBundle(PreviewTheatreFragmentModule instance, PreviewTheatreFragment fragmentProvider) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns no Bundle.
        return Preconditions.checkNotNullFromProvides(instance.provideBundle(fragmentProvider));
    }
}
