/*
 * Assigns the given presenter directly to the fragment's presenter field, overwriting whatever it
 * held before.
 */
package tv.twitch.android.shared.share.clip.menu;

public final class ShareClipMenuDialogFragment_MembersInjector {
    public static void injectPresenter(ShareClipMenuDialogFragment shareClipMenuDialogFragment, ShareClipMenuPresenter shareClipMenuPresenter) {
        shareClipMenuDialogFragment.presenter = shareClipMenuPresenter;
    }
}
