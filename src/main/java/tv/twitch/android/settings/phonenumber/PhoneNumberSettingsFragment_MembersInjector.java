/*
 * Supplies the phone-number settings fragment with two collaborators, its presenter and an
 * ISpanHelper, each written straight into a field by its own static method, and neither method
 * depends on the other.
 */
package tv.twitch.android.settings.phonenumber;

import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class PhoneNumberSettingsFragment_MembersInjector {
    public static void injectPresenter(PhoneNumberSettingsFragment phoneNumberSettingsFragment, PhoneNumberSettingsPresenter phoneNumberSettingsPresenter) {
        phoneNumberSettingsFragment.presenter = phoneNumberSettingsPresenter;
    }

    public static void injectTwitchUrlSpanHelper(PhoneNumberSettingsFragment phoneNumberSettingsFragment, ISpanHelper twitchUrlSpanHelper) {
        phoneNumberSettingsFragment.twitchUrlSpanHelper = twitchUrlSpanHelper;
    }
}
