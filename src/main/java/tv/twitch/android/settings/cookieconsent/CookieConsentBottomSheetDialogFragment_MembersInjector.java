/*
 * Assigns the supplied presenter to CookieConsentBottomSheetDialogFragment's presenter field when
 * its dependencies are injected.
 */
package tv.twitch.android.settings.cookieconsent;

public final class CookieConsentBottomSheetDialogFragment_MembersInjector {
    public static void injectPresenter(CookieConsentBottomSheetDialogFragment instance, CookieConsentBottomSheetDialogPresenter presenter) {
        instance.presenter = presenter;
    }
}
