/*
 * Declares the single method that supplies dependencies to a ProfileClipsListFragment instance.
 */
package tv.twitch.android.shared.profile.clips.list;

public interface ProfileClipsListFragment_GeneratedInjector {
  void injectProfileClipsListFragment(ProfileClipsListFragment profileClipsListFragment);
}
