/*
 * Assigns the given presenter straight into the disable-account fragment's presenter field, and a
 * null argument is stored unchanged.
 */
package tv.twitch.android.settings.deletedisableaccount;

public final class DisableAccountFragment_MembersInjector {
    public static void injectPresenter(DisableAccountFragment disableAccountFragment, DisableAccountPresenter disableAccountPresenter) {
        disableAccountFragment.presenter = disableAccountPresenter;
    }
}
