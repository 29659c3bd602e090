/*
 * Holds player metadata for an ad request: the content type, the autoplay flag, the NAuth
 * signature and token, and optional fields that default to Optional.Absent so callers can leave
 * them out. Equality, hashing and the string form are written by hand over the same nine fields,
 * so equal instances hash alike and can serve as map keys.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Player metadata object used in ad requests
 */
class AdRequestPlayerContext(
  val browseItemTrackingID: Optional<String?> = Optional.Absent,
  /**
   * The type of content being requested
   */
  val contentType: AdRequestContentType,
  /**
   * Whether the stream is auto playing
   */
  val isAutoPlay: Boolean,
  /**
   * The NAuth Signature of the requesting player
   */
  val nauthSig: String,
  /**
   * The NAuth Token of the requesting player
   */
  val nauthToken: String,
  val playerSizeMode: Optional<String?> = Optional.Absent,
  val playerType: Optional<String?> = Optional.Absent,
  val raidID: Optional<String?> = Optional.Absent,
  val videoSessionID: Optional<String?> = Optional.Absent
) {
  /**
   * Compares one field at a time and returns false at the first mismatch; an Absent field does not
   * equal one that is present with a null value.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdRequestPlayerContext) return false

    if (browseItemTrackingID != other.browseItemTrackingID) return false
    if (contentType != other.contentType) return false
    if (isAutoPlay != other.isAutoPlay) return false
    if (nauthSig != other.nauthSig) return false
    if (nauthToken != other.nauthToken) return false
    if (playerSizeMode != other.playerSizeMode) return false
    if (playerType != other.playerType) return false
    if (raidID != other.raidID) return false
    if (videoSessionID != other.videoSessionID) return false

    return true
  }

  /**
   * Folds each field's hash as h*31 + next in declaration order, wrapping silently on Int
   * overflow; reordering the fields changes the hash but not equality.
   */
  override fun hashCode(): Int {
    var _hash = browseItemTrackingID.hashCode()
    _hash = _hash * 31 + contentType.hashCode()
    _hash = _hash * 31 + isAutoPlay.hashCode()
    _hash = _hash * 31 + nauthSig.hashCode()
    _hash = _hash * 31 + nauthToken.hashCode()
    _hash = _hash * 31 + playerSizeMode.hashCode()
    _hash = _hash * 31 + playerType.hashCode()
    _hash = _hash * 31 + raidID.hashCode()
    _hash = _hash * 31 + videoSessionID.hashCode()
    return _hash
  }

  override fun toString(): String {
    return "AdRequestPlayerContext(browseItemTrackingID=$browseItemTrackingID, contentType=$contentType, isAutoPlay=$isAutoPlay, nauthSig=$nauthSig, nauthToken=$nauthToken, playerSizeMode=$playerSizeMode, playerType=$playerType, raidID=$raidID, videoSessionID=$videoSessionID)"
  }
}
