package tv.twitch.android.shared.share.clip.menu.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.share.clip.menu.ShareClipMenuDialogFragment;

public final class ShareClipMenuDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(ShareClipMenuDialogFragmentModule shareClipMenuDialogFragmentModule, ShareClipMenuDialogFragment shareClipMenuDialogFragment) {
        // Arguments come from the fragment itself; a fragment created without arguments causes a
        // null return that fails here.
        return Preconditions.checkNotNullFromProvides(shareClipMenuDialogFragmentModule.provideArgs(shareClipMenuDialogFragment));
    }
}
