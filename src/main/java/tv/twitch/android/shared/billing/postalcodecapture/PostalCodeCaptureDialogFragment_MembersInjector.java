/*
 * Assigns the presenter field of a PostalCodeCaptureDialogFragment directly, overwriting any
 * earlier value, with no null check.
 */
package tv.twitch.android.shared.billing.postalcodecapture;

public final class PostalCodeCaptureDialogFragment_MembersInjector {
    public static void injectPresenter(PostalCodeCaptureDialogFragment postalCodeCaptureDialogFragment, PostalCodeCaptureDialogPresenter presenter) {
        postalCodeCaptureDialogFragment.presenter = presenter;
    }
}
