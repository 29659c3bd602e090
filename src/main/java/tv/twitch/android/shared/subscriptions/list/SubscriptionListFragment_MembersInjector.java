/*
 * Holds one static setter that stores the list presenter into the subscription list fragment's
 * presenter field.
 */
package tv.twitch.android.shared.subscriptions.list;

public final class SubscriptionListFragment_MembersInjector {
    public static void injectPresenter(SubscriptionListFragment subscriptionListFragment, SubscriptionListPresenter subscriptionListPresenter) {
        subscriptionListFragment.presenter = subscriptionListPresenter;
    }
}
