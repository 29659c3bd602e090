/*
 * Sets the receiver's job scheduler field by direct assignment, storing whatever value it is
 * given, null included.
 */
package tv.twitch.android.feature.tablet.homeshelf;

public final class HomeMediaRowBroadcastReceiver_MembersInjector {
    public static void injectHomeMediaRowJobScheduler(HomeMediaRowBroadcastReceiver instance, HomeMediaRowJobScheduler homeMediaRowJobScheduler) {
        instance.homeMediaRowJobScheduler = homeMediaRowJobScheduler;
    }
}
