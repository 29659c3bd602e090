/*
 * Hilt_TwitchExpandedControllerActivity.inject casts its component to this type to inject the
 * activity.
 */
package tv.twitch.android.shared.chromecast.view;

public interface TwitchExpandedControllerActivity_GeneratedInjector
{
    void injectTwitchExpandedControllerActivity(final TwitchExpandedControllerActivity p0);
}
