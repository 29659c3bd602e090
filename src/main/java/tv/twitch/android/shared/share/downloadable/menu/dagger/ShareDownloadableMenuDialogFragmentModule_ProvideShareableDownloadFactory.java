package tv.twitch.android.shared.share.downloadable.menu.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownload;

public final class ShareDownloadableMenuDialogFragmentModule_ProvideShareableDownloadFactory implements Factory<ShareableDownload> {
    /**
     * Reads the download from the args Bundle; a null result throws at provision time.
     */
    public static ShareableDownload provideShareableDownload(ShareDownloadableMenuDialogFragmentModule instance, Bundle args) {
        return Preconditions.checkNotNullFromProvides(instance.provideShareableDownload(args));
    }
}
