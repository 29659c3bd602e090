/*
 * Assigns the supplied presenter to AccountSettingsFragment's presenter field during member
 * injection.
 */
package tv.twitch.android.settings.account;

public final class AccountSettingsFragment_MembersInjector {
    public static void injectPresenter(AccountSettingsFragment instance, AccountSettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
