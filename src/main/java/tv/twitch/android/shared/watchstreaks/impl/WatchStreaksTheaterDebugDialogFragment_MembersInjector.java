/*
 * Writes the given debug presenter straight into the dialog fragment's presenter field, which must
 * be visible within this package.
 */
package tv.twitch.android.shared.watchstreaks.impl;

public final class WatchStreaksTheaterDebugDialogFragment_MembersInjector {
    public static void injectPresenter(WatchStreaksTheaterDebugDialogFragment watchStreaksTheaterDebugDialogFragment, WatchStreaksTheaterDebugPresenter watchStreaksTheaterDebugPresenter) {
        watchStreaksTheaterDebugDialogFragment.presenter = watchStreaksTheaterDebugPresenter;
    }
}
