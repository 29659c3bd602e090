package tv.twitch.android.shared.share.clip.menu.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.clips.ClipModel;

public final class ShareClipMenuDialogFragmentModule_ProvideSharedClipModelFactory implements Factory<ClipModel> {
    public static ClipModel provideSharedClipModel(ShareClipMenuDialogFragmentModule shareClipMenuDialogFragmentModule, Bundle bundle) {
        // The clip model comes from the argument Bundle; if the module returns null, provision
        // fails at this point.
        return Preconditions.checkNotNullFromProvides(shareClipMenuDialogFragmentModule.provideSharedClipModel(bundle));
    }
}
