/*
 * Supplies a ClipAsset that the module extracts from a Bundle. get pulls the Bundle from its
 * provider on every call and passes it with the held module to the static provideSharedClipAsset,
 * which forwards to the module.
 */
package tv.twitch.android.shared.share.clip.menu.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.clips.ClipAsset;

public final class ShareClipMenuDialogFragmentModule_ProvideSharedClipAssetFactory implements Factory<ClipAsset> {
    private final ShareClipMenuDialogFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public ShareClipMenuDialogFragmentModule_ProvideSharedClipAssetFactory(ShareClipMenuDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public ClipAsset get() {
        // Because the Bundle is resolved per call, two gets can yield different assets if the
        // provider returns different Bundles.
        return provideSharedClipAsset(this.module, this.bundleProvider.get());
    }

    public static ShareClipMenuDialogFragmentModule_ProvideSharedClipAssetFactory create(ShareClipMenuDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new ShareClipMenuDialogFragmentModule_ProvideSharedClipAssetFactory(module, bundleProvider);
    }

    public static ClipAsset provideSharedClipAsset(ShareClipMenuDialogFragmentModule shareClipMenuDialogFragmentModule, Bundle bundle) {
        // When the module yields null, a NullPointerException is thrown here, so a ClipAsset from
        // this factory is never null.
        return Preconditions.checkNotNullFromProvides(shareClipMenuDialogFragmentModule.provideSharedClipAsset(bundle));
    }
}
