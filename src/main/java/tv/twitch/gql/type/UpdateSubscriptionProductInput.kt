/*
 * Holds the arguments for updating a subscription product as an immutable value with
 * field-by-field equality, hashing and a readable string. The product id and targetUserID are
 * required. Every other field is an Apollo Optional that defaults to Absent, which leaves it out
 * of the sent input, or holds an explicit value that may be null. equals, hashCode and toString
 * all read the same seven properties.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Input for updating a product
 */
class UpdateSubscriptionProductInput(
  val displayName: Optional<String?> = Optional.Absent,
  val hasAdFree: Optional<Boolean?> = Optional.Absent,
  val hasFastChat: Optional<Boolean?> = Optional.Absent,
  val hasSubOnlyChat: Optional<Boolean?> = Optional.Absent,
  val hasSubOnlyVideoArchive: Optional<Boolean?> = Optional.Absent,
  val id: String,
  val targetUserID: String,
) {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    // The runtime classes must match exactly, so this never equals an object of another type.
    if (other == null || this::class != other::class) return false
    other as UpdateSubscriptionProductInput
    // Absent and Present(null) compare unequal, so leaving a field out and sending null for it
    // give different inputs.
    if (this.displayName != other.displayName) return false
    if (this.hasAdFree != other.hasAdFree) return false
    if (this.hasFastChat != other.hasFastChat) return false
    if (this.hasSubOnlyChat != other.hasSubOnlyChat) return false
    if (this.hasSubOnlyVideoArchive != other.hasSubOnlyVideoArchive) return false
    if (this.id != other.id) return false
    if (this.targetUserID != other.targetUserID) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    // Folds each property in declaration order as result = 31 * result + hash, which matches the
    // properties equals compares.
    var result = displayName.hashCode()
    result = 31 * result + hasAdFree.hashCode()
    result = 31 * result + hasFastChat.hashCode()
    result = 31 * result + hasSubOnlyChat.hashCode()
    result = 31 * result + hasSubOnlyVideoArchive.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + targetUserID.hashCode()
    return result
  }

  override fun toString(): kotlin.String = """UpdateSubscriptionProductInput(displayName=${displayName}, hasAdFree=${hasAdFree}, hasFastChat=${hasFastChat}, hasSubOnlyChat=${hasSubOnlyChat}, hasSubOnlyVideoArchive=${hasSubOnlyVideoArchive}, id=${id}, targetUserID=${targetUserID})"""
}
