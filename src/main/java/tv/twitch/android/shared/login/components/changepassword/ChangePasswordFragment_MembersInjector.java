/*
 * Writes the given presenter and span helper straight into a ChangePasswordFragment's fields, one
 * field per method, with no null check and no required order between the two calls.
 */
package tv.twitch.android.shared.login.components.changepassword;

import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class ChangePasswordFragment_MembersInjector {
    public static void injectPresenter(ChangePasswordFragment instance, ChangePasswordPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSpanHelper(ChangePasswordFragment instance, ISpanHelper spanHelper) {
        instance.spanHelper = spanHelper;
    }
}
