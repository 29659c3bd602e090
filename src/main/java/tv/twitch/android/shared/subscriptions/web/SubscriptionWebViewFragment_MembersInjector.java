/*
 * Provides two static setters that assign the web subscription tracker and the user subscriptions
 * manager into the web view fragment's fields, one assignment each, callable in any order.
 */
package tv.twitch.android.shared.subscriptions.web;

import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager;

public final class SubscriptionWebViewFragment_MembersInjector {
    public static void injectTracker(SubscriptionWebViewFragment subscriptionWebViewFragment, WebSubscriptionTracker webSubscriptionTracker) {
        subscriptionWebViewFragment.tracker = webSubscriptionTracker;
    }

    public static void injectUserSubscriptionsManager(SubscriptionWebViewFragment subscriptionWebViewFragment, UserSubscriptionsManager userSubscriptionsManager) {
        subscriptionWebViewFragment.userSubscriptionsManager = userSubscriptionsManager;
    }
}
