/*
 * Writes the given presenter into the fragment's presenter field; neither argument is checked for
 * null.
 */
package tv.twitch.android.shared.login.components.contactsupport;

public final class ContactSupportFragment_MembersInjector {
    public static void injectPresenter(ContactSupportFragment contactSupportFragment, ContactSupportPresenter contactSupportPresenter) {
        contactSupportFragment.presenter = contactSupportPresenter;
    }
}
