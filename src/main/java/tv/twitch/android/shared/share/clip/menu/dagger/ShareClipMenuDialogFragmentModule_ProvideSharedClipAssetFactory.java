package tv.twitch.android.shared.share.clip.menu.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.clips.ClipAsset;

public final class ShareClipMenuDialogFragmentModule_ProvideSharedClipAssetFactory implements Factory<ClipAsset> {
    public static ClipAsset provideSharedClipAsset(ShareClipMenuDialogFragmentModule shareClipMenuDialogFragmentModule, Bundle bundle) {
        // The clip asset comes from the argument Bundle; if the module returns null, provision
        // fails at this point.
        return Preconditions.checkNotNullFromProvides(shareClipMenuDialogFragmentModule.provideSharedClipAsset(bundle));
    }
}
