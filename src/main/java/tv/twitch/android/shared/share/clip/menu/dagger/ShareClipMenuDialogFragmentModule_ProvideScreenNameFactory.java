package tv.twitch.android.shared.share.clip.menu.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareClipMenuDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    public static String provideScreenName(ShareClipMenuDialogFragmentModule shareClipMenuDialogFragmentModule, Bundle bundle) {
        // Derived from the fragment's argument Bundle; a null screen name fails provision at this
        // point.
        return Preconditions.checkNotNullFromProvides(shareClipMenuDialogFragmentModule.provideScreenName(bundle));
    }
}
