/*
 * Fills the search dialog fragment's experience and presenter fields by direct assignment, using
 * one static setter per field with no checks or ordering between them.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist.search;

import tv.twitch.android.app.core.Experience;

public final class AutohostListSearchDialogFragment_MembersInjector {
    /**
     * Each call overwrites the field outright, so a second call replaces whatever value was stored
     * before.
     */
    public static void injectExperience(AutohostListSearchDialogFragment autohostListSearchDialogFragment, Experience experience) {
        autohostListSearchDialogFragment.experience = experience;
    }

    public static void injectPresenter(AutohostListSearchDialogFragment autohostListSearchDialogFragment, AutohostListSearchPresenter autohostListSearchPresenter) {
        autohostListSearchDialogFragment.presenter = autohostListSearchPresenter;
    }
}
