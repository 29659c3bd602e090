/*
 * Writes injected dependencies straight into the fragment's fields, with no null checks.
 */
package tv.twitch.android.shared.email.addemailupsell;

import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class AddEmailUpsellDialogFragment_MembersInjector {
    /**
     * Overwrites any presenter set earlier. The two inject methods do not depend on each other and
     * can run in either order.
     */
    public static void injectPresenter(AddEmailUpsellDialogFragment addEmailUpsellDialogFragment, AddEmailUpsellPresenter addEmailUpsellPresenter) {
        addEmailUpsellDialogFragment.presenter = addEmailUpsellPresenter;
    }

    public static void injectTwitchUrlSpanHelper(AddEmailUpsellDialogFragment addEmailUpsellDialogFragment, ISpanHelper twitchUrlSpanHelper) {
        addEmailUpsellDialogFragment.twitchUrlSpanHelper = twitchUrlSpanHelper;
    }
}
