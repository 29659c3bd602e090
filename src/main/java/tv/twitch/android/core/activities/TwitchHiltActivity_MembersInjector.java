/*
 * Static helpers that each write one dependency into a TwitchHiltActivity field: the
 * WindowInsetsHolder, the WindowSizeClassHolder and the DispatchingAndroidInjector for support
 * fragments. Each method only assigns, with no checks or side effects, so a later call replaces an
 * earlier value and nothing here checks for null.
 */
package tv.twitch.android.core.activities;

import dagger.android.DispatchingAndroidInjector;

public final class TwitchHiltActivity_MembersInjector {
    public static void injectWindowInsetsHolder(TwitchHiltActivity twitchHiltActivity, WindowInsetsHolder windowInsetsHolder) {
        twitchHiltActivity.windowInsetsHolder = windowInsetsHolder;
    }

    public static void injectWindowSizeClassHolder(TwitchHiltActivity twitchHiltActivity, WindowSizeClassHolder windowSizeClassHolder) {
        twitchHiltActivity.windowSizeClassHolder = windowSizeClassHolder;
    }

    public static void injectSupportFragmentInjector(TwitchHiltActivity twitchHiltActivity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        twitchHiltActivity.supportFragmentInjector = dispatchingAndroidInjector;
    }
}
