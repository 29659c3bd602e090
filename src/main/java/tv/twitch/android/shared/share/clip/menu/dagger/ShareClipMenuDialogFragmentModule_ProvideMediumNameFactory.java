package tv.twitch.android.shared.share.clip.menu.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareClipMenuDialogFragmentModule_ProvideMediumNameFactory implements Factory<String> {
    public static String provideMediumName(ShareClipMenuDialogFragmentModule shareClipMenuDialogFragmentModule, Bundle bundle) {
        // Derived from the fragment's argument Bundle; a null medium name fails provision at this
        // point.
        return Preconditions.checkNotNullFromProvides(shareClipMenuDialogFragmentModule.provideMediumName(bundle));
    }
}
