/*
 * Sets the receiver's shareRepository field directly from the supplied repository instance.
 */
package tv.twitch.android.shared.share.panel;

public final class ShareBroadcastReceiver_MembersInjector {
    public static void injectShareRepository(ShareBroadcastReceiver instance, ShareRepository shareRepository) {
        instance.shareRepository = shareRepository;
    }
}
