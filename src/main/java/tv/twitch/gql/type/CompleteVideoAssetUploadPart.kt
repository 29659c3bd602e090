/*
 * Describes one finished upload part by its etag and index, with value equality and hashing over
 * both fields.
 */
package tv.twitch.gql.type

class CompleteVideoAssetUploadPart(
  val etag: String,
  val index: Int,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CompleteVideoAssetUploadPart) return false
    if (etag != other.etag) return false
    return index == other.index
  }

  /**
   * Mixes the fields as etag hash times 31 plus index; an etag hash of 2 with index 5 gives 67.
   */
  override fun hashCode(): Int = etag.hashCode() * 31 + index

  override fun toString(): String =
      "CompleteVideoAssetUploadPart(etag=" + etag + ", index=" + index + ")"
}
