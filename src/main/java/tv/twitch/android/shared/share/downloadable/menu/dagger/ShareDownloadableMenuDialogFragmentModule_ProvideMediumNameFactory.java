package tv.twitch.android.shared.share.downloadable.menu.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownload;

public final class ShareDownloadableMenuDialogFragmentModule_ProvideMediumNameFactory implements Factory<String> {
    /**
     * A null medium name from the module throws here rather than being injected.
     */
    public static String provideMediumName(ShareDownloadableMenuDialogFragmentModule instance, Bundle args, ShareableDownload shareableDownload) {
        return Preconditions.checkNotNullFromProvides(instance.provideMediumName(args, shareableDownload));
    }
}
