/*
 * Holds one static setter that stores a gift subscription presenter into the dialog fragment's
 * presenter field, replacing any earlier value.
 */
package tv.twitch.android.shared.subscriptions.gift;

public final class StandardGiftSubscriptionDialogFragment_MembersInjector {
    public static void injectPresenter(StandardGiftSubscriptionDialogFragment standardGiftSubscriptionDialogFragment, StandardGiftSubscriptionPresenter standardGiftSubscriptionPresenter) {
        standardGiftSubscriptionDialogFragment.presenter = standardGiftSubscriptionPresenter;
    }
}
