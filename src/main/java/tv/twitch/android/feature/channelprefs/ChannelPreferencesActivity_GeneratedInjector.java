/*
 * Contract a component implements to fill ChannelPreferencesActivity's injected members.
 */
package tv.twitch.android.feature.channelprefs;

public interface ChannelPreferencesActivity_GeneratedInjector {
    void injectChannelPreferencesActivity(ChannelPreferencesActivity channelPreferencesActivity);
}
