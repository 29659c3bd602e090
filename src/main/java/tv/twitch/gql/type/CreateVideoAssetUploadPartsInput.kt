/*
 * Describes a range of upload parts for one asset by start index and count, and compares instances
 * by all three fields.
 */
package tv.twitch.gql.type

/**
 * Input type of CreateVideoAssetUploadParts
 */
class CreateVideoAssetUploadPartsInput(
  val assetID: String,
  val count: Int,
  val startIndex: Int,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateVideoAssetUploadPartsInput) return false
    if (assetID != other.assetID) return false
    if (count != other.count) return false
    if (startIndex != other.startIndex) return false
    return true
  }

  override fun hashCode(): Int {
    var result = assetID.hashCode()
    // Int.hashCode is the value itself, so with an assetID hash h, count 2 and startIndex 5 the
    // result is (31*h+2)*31+5, wrapping on Int overflow.
    result = 31 * result + count.hashCode()
    result = 31 * result + startIndex.hashCode()
    return result
  }

  override fun toString(): String = 
      "CreateVideoAssetUploadPartsInput(assetID=$assetID, count=$count, startIndex=$startIndex)"}
