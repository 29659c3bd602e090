/*
 * Writes dependencies straight into a ChangeEmailDialogFragment's non-private fields: one method
 * sets the presenter and the other sets the URL span helper. Each call overwrites whatever value
 * the field held before.
 */
package tv.twitch.android.shared.email.emailmodification;

import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class ChangeEmailDialogFragment_MembersInjector {
    public static void injectPresenter(ChangeEmailDialogFragment changeEmailDialogFragment, ChangeEmailDialogPresenter changeEmailDialogPresenter) {
        changeEmailDialogFragment.presenter = changeEmailDialogPresenter;
    }

    public static void injectTwitchUrlSpanHelper(ChangeEmailDialogFragment changeEmailDialogFragment, ISpanHelper iSpanHelper) {
        changeEmailDialogFragment.twitchUrlSpanHelper = iSpanHelper;
    }
}
