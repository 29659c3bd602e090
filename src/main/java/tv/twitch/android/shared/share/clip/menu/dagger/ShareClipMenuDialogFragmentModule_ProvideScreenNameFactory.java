/*
 * Supplies a screen-name String extracted by the module from a Bundle. get resolves the Bundle
 * through its provider and forwards it, with the held module, to the static provideScreenName.
 */
package tv.twitch.android.shared.share.clip.menu.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareClipMenuDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final ShareClipMenuDialogFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public ShareClipMenuDialogFragmentModule_ProvideScreenNameFactory(ShareClipMenuDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        // No value is stored between calls; each get repeats the provider lookup and the module
        // call.
        return provideScreenName(this.module, this.bundleProvider.get());
    }

    public static ShareClipMenuDialogFragmentModule_ProvideScreenNameFactory create(ShareClipMenuDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new ShareClipMenuDialogFragmentModule_ProvideScreenNameFactory(module, bundleProvider);
    }

    public static String provideScreenName(ShareClipMenuDialogFragmentModule shareClipMenuDialogFragmentModule, Bundle bundle) {
        // checkNotNullFromProvides turns a null screen name into a NullPointerException instead of
        // injecting null.
        return Preconditions.checkNotNullFromProvides(shareClipMenuDialogFragmentModule.provideScreenName(bundle));
    }
}
