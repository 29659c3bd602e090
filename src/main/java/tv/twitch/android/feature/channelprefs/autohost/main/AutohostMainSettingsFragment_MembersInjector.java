/*
 * Places an AutohostMainSettingsPresenter into the fragment's presenter field by plain assignment,
 * overwriting any earlier value.
 */
package tv.twitch.android.feature.channelprefs.autohost.main;

public final class AutohostMainSettingsFragment_MembersInjector {
    public static void injectPresenter(AutohostMainSettingsFragment autohostMainSettingsFragment, AutohostMainSettingsPresenter autohostMainSettingsPresenter) {
        autohostMainSettingsFragment.presenter = autohostMainSettingsPresenter;
    }
}
