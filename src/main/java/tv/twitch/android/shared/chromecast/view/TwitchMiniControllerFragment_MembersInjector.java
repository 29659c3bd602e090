/*
 * Sets the chromecastHelper field directly on the fragment, so that field cannot be private.
 * Injection passes in the resolved ChromecastHelper.
 */
package tv.twitch.android.shared.chromecast.view;

import tv.twitch.android.shared.chromecast.ChromecastHelper;

public final class TwitchMiniControllerFragment_MembersInjector
{
    public static void injectChromecastHelper(final TwitchMiniControllerFragment twitchMiniControllerFragment, final ChromecastHelper chromecastHelper) {
        twitchMiniControllerFragment.chromecastHelper = chromecastHelper;
    }
}
