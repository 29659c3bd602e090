/*
 * Declares the single method that supplies dependencies to a ProfileClipsListSortAndFilterFragment
 * instance.
 */
package tv.twitch.android.shared.profile.clips.list;

public interface ProfileClipsListSortAndFilterFragment_GeneratedInjector {
  void injectProfileClipsListSortAndFilterFragment(
      ProfileClipsListSortAndFilterFragment profileClipsListSortAndFilterFragment);
}
