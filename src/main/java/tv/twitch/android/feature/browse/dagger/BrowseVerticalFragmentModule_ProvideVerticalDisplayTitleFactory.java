/*
 * Supplies a display title String that BrowseVerticalFragmentModule.provideVerticalDisplayTitle
 * derives from a Bundle. The Bundle is pulled from its provider on each get, so the title reflects
 * whatever Bundle that provider returns at that moment.
 */
package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseVerticalFragmentModule_ProvideVerticalDisplayTitleFactory implements Factory<String> {
    private final BrowseVerticalFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public BrowseVerticalFragmentModule_ProvideVerticalDisplayTitleFactory(BrowseVerticalFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        return provideVerticalDisplayTitle(this.module, this.bundleProvider.get());
    }

    public static BrowseVerticalFragmentModule_ProvideVerticalDisplayTitleFactory create(BrowseVerticalFragmentModule module, Provider<Bundle> bundleProvider) {
        return new BrowseVerticalFragmentModule_ProvideVerticalDisplayTitleFactory(module, bundleProvider);
    }

    public static String provideVerticalDisplayTitle(BrowseVerticalFragmentModule browseVerticalFragmentModule, Bundle bundle) {
        // A null title from the module throws NullPointerException, so this binding never delivers
        // a missing title as null.
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideVerticalDisplayTitle(bundle));
    }
}
