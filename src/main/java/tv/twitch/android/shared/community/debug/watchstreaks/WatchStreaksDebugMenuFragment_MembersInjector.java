/*
 * Assigns the watch streaks debug menu presenter directly to the fragment's presenter field,
 * overwriting any earlier value.
 */
package tv.twitch.android.shared.community.debug.watchstreaks;

public final class WatchStreaksDebugMenuFragment_MembersInjector {
    public static void injectPresenter(WatchStreaksDebugMenuFragment watchStreaksDebugMenuFragment, WatchStreaksDebugMenuPresenter watchStreaksDebugMenuPresenter) {
        watchStreaksDebugMenuFragment.presenter = watchStreaksDebugMenuPresenter;
    }
}
