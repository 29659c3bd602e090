/*
 * Sealed wrapper whose only variant, Character, carries a list of emote ranges.
 */
package tv.twitch.chat.library.tokenization

/**
 * A [List] of [EmoteRange].
 */
public sealed class EmoteRangeList {
  public abstract val value: List<EmoteRange>

  public data class Character(override val value: List<EmoteRange>): EmoteRangeList()
}
