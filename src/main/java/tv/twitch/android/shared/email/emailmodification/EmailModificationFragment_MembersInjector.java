/*
 * Writes dependencies straight into an EmailModificationFragment's non-private fields: one method
 * sets the presenter and the other sets the URL span helper. Each call overwrites whatever value
 * the field held before.
 */
package tv.twitch.android.shared.email.emailmodification;

import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class EmailModificationFragment_MembersInjector {
    public static void injectPresenter(EmailModificationFragment emailModificationFragment, EmailModificationPresenter emailModificationPresenter) {
        emailModificationFragment.presenter = emailModificationPresenter;
    }

    public static void injectTwitchUrlSpanHelper(EmailModificationFragment emailModificationFragment, ISpanHelper iSpanHelper) {
        emailModificationFragment.twitchUrlSpanHelper = iSpanHelper;
    }
}
