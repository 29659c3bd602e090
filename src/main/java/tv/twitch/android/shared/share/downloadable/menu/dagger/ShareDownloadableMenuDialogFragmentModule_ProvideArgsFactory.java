/*
 * Supplies the argument Bundle for the share menu by passing the fragment from fragmentProvider to
 * the module's provideArgs. The fragment is fetched again on each get(), and a null result fails
 * at once instead of reaching the Bundle's consumers.
 */
package tv.twitch.android.shared.share.downloadable.menu.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.share.downloadable.menu.ShareDownloadableMenuDialogFragment;

public final class ShareDownloadableMenuDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final ShareDownloadableMenuDialogFragmentModule module;
    private final Provider<ShareDownloadableMenuDialogFragment> fragmentProvider;

    public ShareDownloadableMenuDialogFragmentModule_ProvideArgsFactory(ShareDownloadableMenuDialogFragmentModule module, Provider<ShareDownloadableMenuDialogFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Bundle get() {
        // The fragment is resolved only when a Bundle is requested, not when the factory is built.
        return provideArgs(this.module, this.fragmentProvider.get());
    }

    public static ShareDownloadableMenuDialogFragmentModule_ProvideArgsFactory create(ShareDownloadableMenuDialogFragmentModule module, Provider<ShareDownloadableMenuDialogFragment> fragmentProvider) {
        return new ShareDownloadableMenuDialogFragmentModule_ProvideArgsFactory(module, fragmentProvider);
    }

    public static Bundle provideArgs(ShareDownloadableMenuDialogFragmentModule instance, ShareDownloadableMenuDialogFragment fragment) {
        // checkNotNullFromProvides throws NullPointerException when provideArgs returns null, so
        // callers never receive a null Bundle.
        return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
    }
}
