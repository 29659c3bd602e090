package tv.twitch.android.shared.share.downloadable.menu.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.share.downloadable.menu.ShareDownloadableMenuDialogFragment;

public final class ShareDownloadableMenuDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    /**
     * Passes through the fragment's args; a null result throws instead of reaching the graph.
     */
    public static Bundle provideArgs(ShareDownloadableMenuDialogFragmentModule instance, ShareDownloadableMenuDialogFragment fragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
    }
}
