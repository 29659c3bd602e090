/*
 * The injection entry point that is called to fill a TwitchHiltFragment's injected fields.
 */
package tv.twitch.android.core.fragments.hilt;

public interface TwitchHiltFragment_GeneratedInjector {
  void injectTwitchHiltFragment(TwitchHiltFragment hiltFragment);
}
