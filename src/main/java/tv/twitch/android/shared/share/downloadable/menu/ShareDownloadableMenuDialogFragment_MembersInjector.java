/*
 * Sets the fragment's presenter field directly from the supplied presenter instance.
 */
package tv.twitch.android.shared.share.downloadable.menu;

public final class ShareDownloadableMenuDialogFragment_MembersInjector {
    public static void injectPresenter(ShareDownloadableMenuDialogFragment instance, ShareDownloadableMenuPresenter presenter) {
        instance.presenter = presenter;
    }
}
