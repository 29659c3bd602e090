/*
 * Contract for popping out, expanding or shrinking a mini player and exposing its current
 * Playable.
 */
package tv.twitch.android.shared.player.routing;

import tv.twitch.android.models.Playable;

public interface MiniPlayerHandler {
	void popOutPlayer();

	boolean expandPlayer();

	boolean shrinkPlayer();

	Playable getPlayableModel();
}
