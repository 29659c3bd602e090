/*
 * Turns the fragment's argument Bundle into a ShareableDownload through the module's
 * provideShareableDownload. The Bundle is pulled from argsProvider on every get(), so each call
 * builds the download from the current arguments, and a null result throws NullPointerException.
 */
package tv.twitch.android.shared.share.downloadable.menu.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownload;

public final class ShareDownloadableMenuDialogFragmentModule_ProvideShareableDownloadFactory implements Factory<ShareableDownload> {
    private final ShareDownloadableMenuDialogFragmentModule module;
    private final Provider<Bundle> argsProvider;

    public ShareDownloadableMenuDialogFragmentModule_ProvideShareableDownloadFactory(ShareDownloadableMenuDialogFragmentModule module, Provider<Bundle> argsProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
    }

    @Override
    public ShareableDownload get() {
        // No caching happens here; a second get() calls the module a second time.
        return provideShareableDownload(this.module, this.argsProvider.get());
    }

    public static ShareDownloadableMenuDialogFragmentModule_ProvideShareableDownloadFactory create(ShareDownloadableMenuDialogFragmentModule module, Provider<Bundle> argsProvider) {
        return new ShareDownloadableMenuDialogFragmentModule_ProvideShareableDownloadFactory(module, argsProvider);
    }

    public static ShareableDownload provideShareableDownload(ShareDownloadableMenuDialogFragmentModule instance, Bundle args) {
        // The conversion from Bundle to download lives in the module; this method only adds the
        // non-null check.
        return Preconditions.checkNotNullFromProvides(instance.provideShareableDownload(args));
    }
}
