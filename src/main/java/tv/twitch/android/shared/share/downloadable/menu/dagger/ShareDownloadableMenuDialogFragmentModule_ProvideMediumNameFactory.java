/*
 * Produces the medium name String by passing the argument Bundle and the ShareableDownload to the
 * module's provideMediumName. Both inputs come from providers, so each get() resolves them before
 * calling the module, and a null name is rejected with NullPointerException.
 */
package tv.twitch.android.shared.share.downloadable.menu.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownload;

public final class ShareDownloadableMenuDialogFragmentModule_ProvideMediumNameFactory implements Factory<String> {
    private final ShareDownloadableMenuDialogFragmentModule module;
    private final Provider<Bundle> argsProvider;
    private final Provider<ShareableDownload> shareableDownloadProvider;

    public ShareDownloadableMenuDialogFragmentModule_ProvideMediumNameFactory(ShareDownloadableMenuDialogFragmentModule module, Provider<Bundle> argsProvider, Provider<ShareableDownload> shareableDownloadProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
        this.shareableDownloadProvider = shareableDownloadProvider;
    }

    @Override
    public String get() {
        // Java evaluates arguments left to right, so the Bundle is fetched before the download,
        // and both must be available for the module call.
        return provideMediumName(this.module, this.argsProvider.get(), this.shareableDownloadProvider.get());
    }

    public static ShareDownloadableMenuDialogFragmentModule_ProvideMediumNameFactory create(ShareDownloadableMenuDialogFragmentModule module, Provider<Bundle> argsProvider, Provider<ShareableDownload> shareableDownloadProvider) {
        return new ShareDownloadableMenuDialogFragmentModule_ProvideMediumNameFactory(module, argsProvider, shareableDownloadProvider);
    }

    public static String provideMediumName(ShareDownloadableMenuDialogFragmentModule instance, Bundle args, ShareableDownload shareableDownload) {
        // A null String from provideMediumName surfaces here as a NullPointerException rather than
        // later where the name is used.
        return Preconditions.checkNotNullFromProvides(instance.provideMediumName(args, shareableDownload));
    }
}
