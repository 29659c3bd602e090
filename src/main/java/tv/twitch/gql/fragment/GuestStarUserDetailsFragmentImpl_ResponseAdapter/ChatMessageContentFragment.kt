/*
 * Holds a message's text and its ordered content fragments, each pairing a __typename string with
 * a ChatMessageParticle read from the same JSON object;
 * ChatMessageContentFragmentImpl_ResponseAdapter builds and writes these values. Equality and
 * hashing are by value over all fields, and list order is significant.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

class ChatMessageContentFragment(
  val text: String,
  val contentFragments: List<ContentFragment>,
) : Executable.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChatMessageContentFragment) return false
    if (text != other.text) return false
    if (contentFragments != other.contentFragments) return false
    return true
  }

  override fun hashCode(): Int {
    var result = text.hashCode()
    result = 31 * result + contentFragments.hashCode()
    return result
  }

  override fun toString(): String {
    return "ChatMessageContentFragment(text=$text, contentFragments=$contentFragments)"
  }

  /**
   * chatMessageParticle is non-null, so every fragment carries particle data next to its type
   * name.
   */
  class ContentFragment(
    val __typename: String,
    val chatMessageParticle: ChatMessageParticle,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContentFragment) return false
      if (__typename != other.__typename) return false
      if (chatMessageParticle != other.chatMessageParticle) return false
      return true
    }

    /**
     * Uses the same 31-based combination over the fields equals compares: __typename hash a and
     * particle hash b give 31 * a + b.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + chatMessageParticle.hashCode()
      return result
    }

    override fun toString(): String {
      return "ContentFragment(__typename=$__typename, chatMessageParticle=$chatMessageParticle)"
    }
  }
}
