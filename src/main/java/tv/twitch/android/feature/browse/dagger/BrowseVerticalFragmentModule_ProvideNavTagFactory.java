/*
 * Supplies a NavTag by combining a page name string and a Bundle through
 * BrowseVerticalFragmentModule.provideNavTag. Both inputs come from providers injected at
 * construction, so the place where this factory is created decides which String binding feeds
 * pageNameProvider.
 */
package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.NavTag;

public final class BrowseVerticalFragmentModule_ProvideNavTagFactory implements Factory<NavTag> {
    private final BrowseVerticalFragmentModule module;
    private final Provider<String> pageNameProvider;
    private final Provider<Bundle> bundleProvider;

    public BrowseVerticalFragmentModule_ProvideNavTagFactory(BrowseVerticalFragmentModule module, Provider<String> pageNameProvider, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.pageNameProvider = pageNameProvider;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public NavTag get() {
        // The page name is requested before the bundle, because Java evaluates arguments left to
        // right.
        return provideNavTag(this.module, this.pageNameProvider.get(), this.bundleProvider.get());
    }

    public static BrowseVerticalFragmentModule_ProvideNavTagFactory create(BrowseVerticalFragmentModule module, Provider<String> pageNameProvider, Provider<Bundle> bundleProvider) {
        return new BrowseVerticalFragmentModule_ProvideNavTagFactory(module, pageNameProvider, bundleProvider);
    }

    public static NavTag provideNavTag(BrowseVerticalFragmentModule browseVerticalFragmentModule, String pageName, Bundle bundle) {
        // Rejects a null NavTag with NullPointerException.
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideNavTag(pageName, bundle));
    }
}
