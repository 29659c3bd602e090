/*
 * Supplies a vertical ID String that BrowseVerticalFragmentModule.provideVerticalId derives from a
 * Bundle taken from the injected provider. The factory stores only the module and that provider,
 * and it recomputes the value on every get.
 */
package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseVerticalFragmentModule_ProvideVerticalIdFactory implements Factory<String> {
    private final BrowseVerticalFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public BrowseVerticalFragmentModule_ProvideVerticalIdFactory(BrowseVerticalFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        return provideVerticalId(this.module, this.bundleProvider.get());
    }

    public static BrowseVerticalFragmentModule_ProvideVerticalIdFactory create(BrowseVerticalFragmentModule module, Provider<Bundle> bundleProvider) {
        return new BrowseVerticalFragmentModule_ProvideVerticalIdFactory(module, bundleProvider);
    }

    public static String provideVerticalId(BrowseVerticalFragmentModule browseVerticalFragmentModule, Bundle bundle) {
        // NullPointerException is thrown for a null ID, so consumers of this factory always
        // receive a String.
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideVerticalId(bundle));
    }
}
