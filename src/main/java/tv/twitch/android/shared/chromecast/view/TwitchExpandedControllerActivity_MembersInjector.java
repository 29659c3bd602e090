/*
 * Sets the chromecastHelper field directly on the activity, so that field cannot be private.
 * Injection passes in the resolved ChromecastHelper.
 */
package tv.twitch.android.shared.chromecast.view;

import tv.twitch.android.shared.chromecast.ChromecastHelper;

public final class TwitchExpandedControllerActivity_MembersInjector
{
    public static void injectChromecastHelper(final TwitchExpandedControllerActivity twitchExpandedControllerActivity, final ChromecastHelper chromecastHelper) {
        twitchExpandedControllerActivity.chromecastHelper = chromecastHelper;
    }
}
