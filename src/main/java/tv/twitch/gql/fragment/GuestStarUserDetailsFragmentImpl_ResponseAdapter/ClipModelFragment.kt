/*
 * Holds one clip record as immutable values, with small nested classes for the clip's sub-objects,
 * and marks it as Apollo result data through Executable.Data. Every class defines equals, hashCode
 * and toString by hand, over all of its properties in declaration order. Nested objects are
 * compared, hashed and printed through their own overrides, so two records built from identical
 * data compare equal and hash alike. Nothing is mutated after construction, so calls need no
 * particular order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

/**
 * The properties url, slug, title, id, durationSeconds, viewCount and assets are non-null, and
 * every other property may be null. The assets list may be empty, and an empty list is equal to
 * any other empty list.
 */
class ClipModelFragment(
  val url: String,
  val slug: String,
  val title: String,
  val id: String,
  val durationSeconds: Int,
  val viewCount: Int,
  val game: Game?,
  val broadcaster: Broadcaster?,
  val broadcast: Broadcast?,
  val video: Video?,
  val playbackAccessToken: PlaybackAccessToken?,
  val videoOffsetSeconds: Int?,
  val isFeatured: Boolean?,
  val assets: List<Asset>,
  val previewThumbnailProperties: PreviewThumbnailProperties?
) : Executable.Data {
  /**
   * Identity is checked first as a shortcut. The type check makes comparison with null or any
   * other class return false. After that, each property is compared in turn and the method returns
   * at the first one that differs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClipModelFragment) return false

    if (url != other.url) return false
    if (slug != other.slug) return false
    if (title != other.title) return false
    if (id != other.id) return false
    if (durationSeconds != other.durationSeconds) return false
    if (viewCount != other.viewCount) return false
    if (game != other.game) return false
    if (broadcaster != other.broadcaster) return false
    if (broadcast != other.broadcast) return false
    if (video != other.video) return false
    if (playbackAccessToken != other.playbackAccessToken) return false
    if (videoOffsetSeconds != other.videoOffsetSeconds) return false
    if (isFeatured != other.isFeatured) return false
    // List equality is element by element and in order, so the same assets in a different order
    // make two clips unequal.
    if (assets != other.assets) return false
    if (previewThumbnailProperties != other.previewThumbnailProperties) return false

    return true
  }

  /**
   * This folds the same properties that equals compares, in the same order, so equal objects
   * always produce equal hashes.
   */
  override fun hashCode(): Int {
    var result = url.hashCode()
    result = 31 * result + slug.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + id.hashCode()
    // An Int's hash is its own value, so the number is added directly. Any overflow wraps around
    // silently, which does not matter for a hash.
    result = 31 * result + durationSeconds
    result = 31 * result + viewCount
    // A null property adds 0. A clip with no game therefore hashes the same as one whose Game
    // hashes to 0, and equals still tells the two apart.
    result = 31 * result + (game?.hashCode() ?: 0)
    result = 31 * result + (broadcaster?.hashCode() ?: 0)
    result = 31 * result + (broadcast?.hashCode() ?: 0)
    result = 31 * result + (video?.hashCode() ?: 0)
    result = 31 * result + (playbackAccessToken?.hashCode() ?: 0)
    result = 31 * result + (videoOffsetSeconds?.hashCode() ?: 0)
    result = 31 * result + (isFeatured?.hashCode() ?: 0)
    result = 31 * result + assets.hashCode()
    result = 31 * result + (previewThumbnailProperties?.hashCode() ?: 0)
    return result
  }

  /**
   * Each nested object prints through its own toString, so the output shows the whole tree of
   * values.
   */
  override fun toString(): String =
      "ClipModelFragment(url=$url, slug=$slug, title=$title, id=$id, durationSeconds=$durationSeconds, viewCount=$viewCount, game=$game, broadcaster=$broadcaster, broadcast=$broadcast, video=$video, playbackAccessToken=$playbackAccessToken, videoOffsetSeconds=$videoOffsetSeconds, isFeatured=$isFeatured, assets=$assets, previewThumbnailProperties=$previewThumbnailProperties)"

  /**
   * A game is identified by three strings, and all three must match for equality.
   */
  class Game(
    val id: String,
    val name: String,
    val displayName: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Game) return false

      if (id != other.id) return false
      if (name != other.name) return false
      if (displayName != other.displayName) return false

      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + displayName.hashCode()
      return result
    }

    override fun toString(): String =
        "Game(id=$id, name=$name, displayName=$displayName)"
  }

  /**
   * Only clipBroadcasterProfileImageUrl, roles and stream may be null. A broadcaster with no live
   * stream carries a null stream rather than an empty object.
   */
  class Broadcaster(
    val displayName: String,
    val login: String,
    val id: String,
    val clipBroadcasterProfileImageUrl: String?,
    val roles: Roles?,
    val stream: Stream?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Broadcaster) return false

      if (displayName != other.displayName) return false
      if (login != other.login) return false
      if (id != other.id) return false
      if (clipBroadcasterProfileImageUrl != other.clipBroadcasterProfileImageUrl) return false
      if (roles != other.roles) return false
      if (stream != other.stream) return false

      return true
    }

    override fun hashCode(): Int {
      var result = displayName.hashCode()
      result = 31 * result + login.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (clipBroadcasterProfileImageUrl?.hashCode() ?: 0)
      result = 31 * result + (roles?.hashCode() ?: 0)
      result = 31 * result + (stream?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Broadcaster(displayName=$displayName, login=$login, id=$id, clipBroadcasterProfileImageUrl=$clipBroadcasterProfileImageUrl, roles=$roles, stream=$stream)"
  }

  /**
   * The single flag is nullable, so Roles(null), Roles(true) and Roles(false) are three distinct
   * values.
   */
  class Roles(
    val isPartner: Boolean?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Roles) return false

      if (isPartner != other.isPartner) return false

      return true
    }

    /**
     * On the JVM, a Boolean hashes to 1231 for true and 1237 for false, and null maps to 0 here.
     */
    override fun hashCode(): Int = isPartner?.hashCode() ?: 0

    override fun toString(): String =
        "Roles(isPartner=$isPartner)"
  }

  /**
   * viewersCount is nullable, so a stream with an unknown count is not equal to one with a count
   * of 0.
   */
  class Stream(
    val id: String,
    val viewersCount: Int?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Stream) return false

      if (id != other.id) return false
      if (viewersCount != other.viewersCount) return false

      return true
    }

    /**
     * For example, with id "a" (hash 97) and viewersCount 5, the result is 31*97+5 = 3012.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (viewersCount?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Stream(id=$id, viewersCount=$viewersCount)"
  }

  /**
   * Because id is nullable, two Broadcast(null) instances are equal and both hash to 0.
   */
  class Broadcast(
    val id: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Broadcast) return false

      if (id != other.id) return false

      return true
    }

    override fun hashCode(): Int = id?.hashCode() ?: 0

    override fun toString(): String =
        "Broadcast(id=$id)"
  }

  class Video(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Video) return false

      if (id != other.id) return false

      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String =
        "Video(id=$id)"
  }

  /**
   * The value and the signature are kept as a pair, and both must match for equality.
   */
  class PlaybackAccessToken(
    val value: String,
    val signature: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PlaybackAccessToken) return false

      if (value != other.value) return false
      if (signature != other.signature) return false

      return true
    }

    override fun hashCode(): Int {
      var result = value.hashCode()
      result = 31 * result + signature.hashCode()
      return result
    }

    override fun toString(): String =
        "PlaybackAccessToken(value=$value, signature=$signature)"
  }

  /**
   * Equality and hashing rely on the __typename string together with ClipAssetFragment's own
   * equals and hashCode.
   */
  class Asset(
    val __typename: String,
    val clipAssetFragment: ClipAssetFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Asset) return false

      if (__typename != other.__typename) return false
      if (clipAssetFragment != other.clipAssetFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + clipAssetFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Asset(__typename=$__typename, clipAssetFragment=$clipAssetFragment)"
  }

  /**
   * This has the same shape as Asset. The __typename string and the wrapped fragment must both
   * match, and the hash combines the two with the multiplier 31.
   */
  class PreviewThumbnailProperties(
    val __typename: String,
    val previewThumbnailPropertiesFragment: PreviewThumbnailPropertiesFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PreviewThumbnailProperties) return false

      if (__typename != other.__typename) return false
      if (previewThumbnailPropertiesFragment != other.previewThumbnailPropertiesFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + previewThumbnailPropertiesFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "PreviewThumbnailProperties(__typename=$__typename, previewThumbnailPropertiesFragment=$previewThumbnailPropertiesFragment)"
  }
}
