package tv.twitch.android.shared.share.downloadable.menu.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.clips.ClipModel;
import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownload;

public final class ShareDownloadableMenuDialogFragmentModule_ProvideSharedClipModelFactory implements Factory<ClipModel> {
    /**
     * A null clip model from the module throws here rather than being injected.
     */
    public static ClipModel provideSharedClipModel(ShareDownloadableMenuDialogFragmentModule instance, ShareableDownload shareableDownload) {
        return Preconditions.checkNotNullFromProvides(instance.provideSharedClipModel(shareableDownload));
    }
}
