/*
 * Pairs an emote id with whether that reward is unlocked.
 */
package tv.twitch.android.shared.hypetrain.ongoing.expanded

data class HypeTrainEmoteViewModel(val emoteId: String, val isUnlocked: Boolean)
