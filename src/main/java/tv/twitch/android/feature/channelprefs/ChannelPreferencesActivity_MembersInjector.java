/*
 * Static setters that each assign one injected router to a ChannelPreferencesActivity field; they
 * share no state, so call order does not matter.
 */
package tv.twitch.android.feature.channelprefs;

import tv.twitch.android.routing.routers.IFragmentRouter;

public final class ChannelPreferencesActivity_MembersInjector {
    public static void injectChannelPreferencesRouter(ChannelPreferencesActivity channelPreferencesActivity, ChannelPreferencesRouter channelPreferencesRouter) {
        channelPreferencesActivity.channelPreferencesRouter = channelPreferencesRouter;
    }

    /**
     * Stores the IFragmentRouter as given, null included.
     */
    public static void injectFragmentRouter(ChannelPreferencesActivity channelPreferencesActivity, IFragmentRouter fragmentRouter) {
        channelPreferencesActivity.fragmentRouter = fragmentRouter;
    }
}
