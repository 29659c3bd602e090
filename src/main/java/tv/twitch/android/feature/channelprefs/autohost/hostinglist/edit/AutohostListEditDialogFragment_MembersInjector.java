/*
 * Writes an Experience and an AutohostListEditPresenter straight into the edit dialog fragment's
 * fields through two separate static setters; neither reads the other, so callers may run them in
 * either order.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit;

import tv.twitch.android.app.core.Experience;

public final class AutohostListEditDialogFragment_MembersInjector {
    public static void injectExperience(AutohostListEditDialogFragment autohostListEditDialogFragment, Experience experience) {
        autohostListEditDialogFragment.experience = experience;
    }

    public static void injectPresenter(AutohostListEditDialogFragment autohostListEditDialogFragment, AutohostListEditPresenter autohostListEditPresenter) {
        autohostListEditDialogFragment.presenter = autohostListEditPresenter;
    }
}
