/*
 * Static helpers that each assign one dependency to a field of TwitchDaggerActivity: the
 * WindowInsetsHolder and the DispatchingAndroidInjector used for support fragments. Each call
 * overwrites the field, so the last value given wins.
 */
package tv.twitch.android.core.activities;

import dagger.android.DispatchingAndroidInjector;

public final class TwitchDaggerActivity_MembersInjector {
    public static void injectWindowInsetsHolder(TwitchDaggerActivity twitchDaggerActivity, WindowInsetsHolder windowInsetsHolder) {
        twitchDaggerActivity.windowInsetsHolder = windowInsetsHolder;
    }

    public static void injectSupportFragmentInjector(TwitchDaggerActivity twitchDaggerActivity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        twitchDaggerActivity.supportFragmentInjector = dispatchingAndroidInjector;
    }
}
