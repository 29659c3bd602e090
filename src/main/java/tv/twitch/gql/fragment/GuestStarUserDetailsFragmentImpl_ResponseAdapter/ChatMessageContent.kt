/*
 * Models a chat message as plain immutable values: an id plus Content, which holds the full text
 * and an ordered list of Fragment values, each with its own text and an optional Content1.
 * Content1 keeps the __typename string alongside nullable OnUser, OnEmote and OnCheermoteToken
 * parts for type-specific fields. Every class compares and hashes by value, field by field, so
 * comparing two messages recurses down the whole tree.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

class ChatMessageContent(
  val id: String,
  val content: Content,
) : Executable.Data {
  /**
   * Checks identity first as a shortcut; the content comparison then recurses through Content, its
   * fragment list and each Fragment's Content1.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChatMessageContent) return false
    if (id != other.id) return false
    if (content != other.content) return false
    return true
  }

  /**
   * Combines the same fields that equals compares, so equal messages hash alike: with id hash a
   * and content hash b the result is 31 * a + b, wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + content.hashCode()
    return result
  }

  override fun toString(): String {
    return "ChatMessageContent(id=$id, content=$content)"
  }

  class Content(
    val text: String,
    val fragments: List<Fragment>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Content) return false
      if (text != other.text) return false
      // List equality is element-wise and order-sensitive, so the same fragments in a different
      // order make two Content values unequal.
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = text.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "Content(text=$text, fragments=$fragments)"
    }
  }

  class Fragment(
    val content: Content1?,
    val text: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Fragment) return false
      if (content != other.content) return false
      if (text != other.text) return false
      return true
    }

    override fun hashCode(): Int {
      // A null content contributes 0 to the hash, matching equals, which treats two null contents
      // as equal.
      var result = content?.hashCode() ?: 0
      result = 31 * result + text.hashCode()
      return result
    }

    override fun toString(): String {
      return "Fragment(content=$content, text=$text)"
    }
  }

  class Content1(
    val __typename: String,
    val onUser: OnUser?,
    val onEmote: OnEmote?,
    val onCheermoteToken: OnCheermoteToken?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Content1) return false
      // Equality includes __typename, so two values with the same three parts but different type
      // names are unequal.
      if (__typename != other.__typename) return false
      if (onUser != other.onUser) return false
      if (onEmote != other.onEmote) return false
      if (onCheermoteToken != other.onCheermoteToken) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onUser?.hashCode() ?: 0)
      result = 31 * result + (onEmote?.hashCode() ?: 0)
      result = 31 * result + (onCheermoteToken?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Content1(__typename=$__typename, onUser=$onUser, onEmote=$onEmote, onCheermoteToken=$onCheermoteToken)"
    }
  }

  class OnUser(
    val userID: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUser) return false
      if (userID != other.userID) return false
      return true
    }

    override fun hashCode(): Int {
      return userID.hashCode()
    }

    override fun toString(): String {
      return "OnUser(userID=$userID)"
    }
  }

  class OnEmote(
    val emoteID: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnEmote) return false
      if (emoteID != other.emoteID) return false
      return true
    }

    override fun hashCode(): Int {
      // A null emoteID hashes to 0, consistent with equals matching two nulls.
      return emoteID?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "OnEmote(emoteID=$emoteID)"
    }
  }

  class OnCheermoteToken(
    val bitsAmount: Int,
    val prefix: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnCheermoteToken) return false
      if (bitsAmount != other.bitsAmount) return false
      if (prefix != other.prefix) return false
      return true
    }

    override fun hashCode(): Int {
      // The Int bitsAmount seeds the hash directly: bitsAmount 100 with prefix hash p gives 3100 +
      // p.
      var result = bitsAmount
      result = 31 * result + prefix.hashCode()
      return result
    }

    override fun toString(): String {
      return "OnCheermoteToken(bitsAmount=$bitsAmount, prefix=$prefix)"
    }
  }
}
