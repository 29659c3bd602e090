/*
 * Provides static setters that assign the info dialog's three qualified channel values and its
 * presenter straight into the dialog's fields. Each setter is a single assignment, and the order
 * of calls does not matter.
 */
package tv.twitch.android.shared.subscriptions.web;

import javax.inject.Named;

public final class SubscriptionInfoDialog_MembersInjector {
    @Named("displayName")
    public static void injectChannelDisplayName(SubscriptionInfoDialog subscriptionInfoDialog, String channelDisplayName) {
        subscriptionInfoDialog.channelDisplayName = channelDisplayName;
    }

    /**
     * The setter takes a boxed Integer to match the dialog's field, so a null value is stored
     * without complaint.
     */
    @Named("channelId")
    public static void injectChannelId(SubscriptionInfoDialog subscriptionInfoDialog, Integer channelId) {
        subscriptionInfoDialog.channelId = channelId;
    }

    /**
     * Here the channelName qualifier feeds a field named channelLogin, so the qualifier and the
     * field name differ on purpose in this mapping.
     */
    @Named("channelName")
    public static void injectChannelLogin(SubscriptionInfoDialog subscriptionInfoDialog, String channelLogin) {
        subscriptionInfoDialog.channelLogin = channelLogin;
    }

    public static void injectPresenter(SubscriptionInfoDialog subscriptionInfoDialog, SubInfoPresenter subInfoPresenter) {
        subscriptionInfoDialog.presenter = subInfoPresenter;
    }
}
