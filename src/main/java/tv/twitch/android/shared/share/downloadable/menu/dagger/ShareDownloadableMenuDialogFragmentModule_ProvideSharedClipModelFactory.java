/*
 * Derives the shared ClipModel from the ShareableDownload through the module's
 * provideSharedClipModel. Each get() resolves the download from its provider and calls the module
 * again, and a null ClipModel is rejected with NullPointerException, so consumers always receive a
 * non-null clip.
 */
package tv.twitch.android.shared.share.downloadable.menu.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.clips.ClipModel;
import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownload;

public final class ShareDownloadableMenuDialogFragmentModule_ProvideSharedClipModelFactory implements Factory<ClipModel> {
    private final ShareDownloadableMenuDialogFragmentModule module;
    /**
     * The only input; the ClipModel is taken from this download and nothing else.
     */
    private final Provider<ShareableDownload> shareableDownloadProvider;

    public ShareDownloadableMenuDialogFragmentModule_ProvideSharedClipModelFactory(ShareDownloadableMenuDialogFragmentModule module, Provider<ShareableDownload> shareableDownloadProvider) {
        this.module = module;
        this.shareableDownloadProvider = shareableDownloadProvider;
    }

    @Override
    public ClipModel get() {
        return provideSharedClipModel(this.module, this.shareableDownloadProvider.get());
    }

    public static ShareDownloadableMenuDialogFragmentModule_ProvideSharedClipModelFactory create(ShareDownloadableMenuDialogFragmentModule module, Provider<ShareableDownload> shareableDownloadProvider) {
        return new ShareDownloadableMenuDialogFragmentModule_ProvideSharedClipModelFactory(module, shareableDownloadProvider);
    }

    public static ClipModel provideSharedClipModel(ShareDownloadableMenuDialogFragmentModule instance, ShareableDownload shareableDownload) {
        // A null from the module ends here as a NullPointerException instead of reaching injected
        // consumers.
        return Preconditions.checkNotNullFromProvides(instance.provideSharedClipModel(shareableDownload));
    }
}
