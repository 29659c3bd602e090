/*
 * Contract for passing a fragment visibility transition to the fragment on top of the player.
 */
package tv.twitch.android.shared.player.visibility;

import tv.twitch.android.core.fragments.TwitchFragment;

public interface PlayerVisibilityNotifier {
	void notifyTopFragmentOfPlayer(TwitchFragment.VisibilityTransition visibilityTransition);
}
