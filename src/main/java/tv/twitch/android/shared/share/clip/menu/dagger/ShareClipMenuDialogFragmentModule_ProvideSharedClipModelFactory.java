/*
 * Supplies a ClipModel that the module reads from a Bundle for the share menu. get fetches the
 * Bundle through its provider and hands it with the held module to the static
 * provideSharedClipModel.
 */
package tv.twitch.android.shared.share.clip.menu.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.clips.ClipModel;

public final class ShareClipMenuDialogFragmentModule_ProvideSharedClipModelFactory implements Factory<ClipModel> {
    private final ShareClipMenuDialogFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public ShareClipMenuDialogFragmentModule_ProvideSharedClipModelFactory(ShareClipMenuDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public ClipModel get() {
        // Each call performs a fresh Bundle lookup and module call; nothing is cached here.
        return provideSharedClipModel(this.module, this.bundleProvider.get());
    }

    public static ShareClipMenuDialogFragmentModule_ProvideSharedClipModelFactory create(ShareClipMenuDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new ShareClipMenuDialogFragmentModule_ProvideSharedClipModelFactory(module, bundleProvider);
    }

    public static ClipModel provideSharedClipModel(ShareClipMenuDialogFragmentModule shareClipMenuDialogFragmentModule, Bundle bundle) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
        // injection stops here instead of passing on a null ClipModel.
        return Preconditions.checkNotNullFromProvides(shareClipMenuDialogFragmentModule.provideSharedClipModel(bundle));
    }
}
