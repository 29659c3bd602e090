/*
 * Supplies a Bundle that the module derives from a ShareClipMenuDialogFragment. get resolves the
 * fragment through its provider and passes it with the held module to the static provideArgs. That
 * method forwards to the module and rejects a null Bundle with a NullPointerException.
 */
package tv.twitch.android.shared.share.clip.menu.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.share.clip.menu.ShareClipMenuDialogFragment;

public final class ShareClipMenuDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final ShareClipMenuDialogFragmentModule module;
    private final Provider<ShareClipMenuDialogFragment> shareClipMenuDialogFragmentProvider;

    public ShareClipMenuDialogFragmentModule_ProvideArgsFactory(ShareClipMenuDialogFragmentModule module, Provider<ShareClipMenuDialogFragment> shareClipMenuDialogFragmentProvider) {
        this.module = module;
        this.shareClipMenuDialogFragmentProvider = shareClipMenuDialogFragmentProvider;
    }

    @Override
    public Bundle get() {
        // Nothing is cached, so each get asks the module again with whatever fragment the provider
        // returns at that moment.
        return provideArgs(this.module, this.shareClipMenuDialogFragmentProvider.get());
    }

    public static ShareClipMenuDialogFragmentModule_ProvideArgsFactory create(ShareClipMenuDialogFragmentModule module, Provider<ShareClipMenuDialogFragment> shareClipMenuDialogFragmentProvider) {
        return new ShareClipMenuDialogFragmentModule_ProvideArgsFactory(module, shareClipMenuDialogFragmentProvider);
    }

    public static Bundle provideArgs(ShareClipMenuDialogFragmentModule shareClipMenuDialogFragmentModule, ShareClipMenuDialogFragment shareClipMenuDialogFragment) {
        // A null Bundle from the module causes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(shareClipMenuDialogFragmentModule.provideArgs(shareClipMenuDialogFragment));
    }
}
