/*
 * Stores a ready AutohostListPresenter straight into the fragment's presenter field, which must be
 * reachable from this same package.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist;

public final class AutohostListFragment_MembersInjector {
    public static void injectPresenter(AutohostListFragment autohostListFragment, AutohostListPresenter autohostListPresenter) {
        autohostListFragment.presenter = autohostListPresenter;
    }
}
