/*
 * Declares the component method that injects the fields of a TwitchMiniControllerFragment.
 */
package tv.twitch.android.shared.chromecast.view;

public interface TwitchMiniControllerFragment_GeneratedInjector
{
    void injectTwitchMiniControllerFragment(final TwitchMiniControllerFragment p0);
}
