/*
 * Derives a game name String by passing the Bundle from its provider to
 * CategoryFragmentModule.provideGameName.
 */
package tv.twitch.android.feature.category.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryFragmentModule_ProvideGameNameFactory implements Factory<String> {
    private final CategoryFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public CategoryFragmentModule_ProvideGameNameFactory(CategoryFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        // The Bundle is fetched on each call, so the name is read again from whatever Bundle the
        // provider returns each time.
        return provideGameName(this.module, this.bundleProvider.get());
    }

    public static CategoryFragmentModule_ProvideGameNameFactory create(CategoryFragmentModule module, Provider<Bundle> bundleProvider) {
        return new CategoryFragmentModule_ProvideGameNameFactory(module, bundleProvider);
    }

    public static String provideGameName(CategoryFragmentModule categoryFragmentModule, Bundle bundle) {
        // A null name raises NullPointerException; an empty String passes the check.
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideGameName(bundle));
    }
}
