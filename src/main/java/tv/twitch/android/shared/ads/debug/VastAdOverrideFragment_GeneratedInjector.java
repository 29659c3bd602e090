/*
 * Lets the Hilt component inject dependencies into a VastAdOverrideFragment.
 */
package tv.twitch.android.shared.ads.debug;

public interface VastAdOverrideFragment_GeneratedInjector {
  void injectVastAdOverrideFragment(VastAdOverrideFragment vastAdOverrideFragment);
}
