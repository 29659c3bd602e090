/*
 * Holds parsed story content: optional lists of caption, interactive-layer and base-layer entries,
 * a thumbnail URL and a flattened asset. Each list entry class pairs a non-null __typename with a
 * fragment object, and FlattenedAsset in turn holds a list of Rendition entries. Every class
 * defines equality over all of its properties, a matching hashCode built with the factor 31 and a
 * toString that lists each property. Two objects with the same property values therefore compare
 * equal and hash alike.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

/**
 * Implements Executable.Data, so Apollo can treat it as response data. A null list and an empty
 * list are different values here, and equals treats them as unequal.
 */
class StoryContentFragment(
  val caption: List<Caption>?,
  val interactiveLayers: List<InteractiveLayer>?,
  val baseLayer: List<BaseLayer>?,
  val thumbnailAssetURL: String?,
  val flattenedAsset: FlattenedAsset?
) : Executable.Data {
  /**
   * Lists are compared with List.equals, which checks the size and then each element in order,
   * using the nested classes' equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoryContentFragment) return false
    if (caption != other.caption) return false
    if (interactiveLayers != other.interactiveLayers) return false
    if (baseLayer != other.baseLayer) return false
    if (thumbnailAssetURL != other.thumbnailAssetURL) return false
    if (flattenedAsset != other.flattenedAsset) return false
    return true
  }

  /**
   * A null property adds 0. For example, if only thumbnailAssetURL is set and its hash is h,
   * result stays 0 through three steps, becomes h, and the final step gives 31*h.
   */
  override fun hashCode(): Int {
    var result = caption?.hashCode() ?: 0
    result = 31 * result + (interactiveLayers?.hashCode() ?: 0)
    result = 31 * result + (baseLayer?.hashCode() ?: 0)
    result = 31 * result + (thumbnailAssetURL?.hashCode() ?: 0)
    result = 31 * result + (flattenedAsset?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "StoryContentFragment(caption=$caption, interactiveLayers=$interactiveLayers, baseLayer=$baseLayer, thumbnailAssetURL=$thumbnailAssetURL, flattenedAsset=$flattenedAsset)"

  /**
   * Keeps the __typename from the JSON alongside the text token fragment.
   */
  class Caption(
    val __typename: String,
    val storyTextTokenFragment: StoryTextTokenFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Caption) return false
      if (__typename != other.__typename) return false
      if (storyTextTokenFragment != other.storyTextTokenFragment) return false
      return true
    }

    /**
     * Both properties are non-null, so no fallback is needed; a __typename hash of a and a
     * fragment hash of b give 31*a + b.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + storyTextTokenFragment.hashCode()
      return result
    }

    override fun toString(): String = "Caption(__typename=$__typename, storyTextTokenFragment=$storyTextTokenFragment)"
  }

  /**
   * Pairs __typename with the interactive layer fragment. Equality and hashing follow the same
   * pattern as Caption.
   */
  class InteractiveLayer(
    val __typename: String,
    val storyInteractiveLayerDataBlockFragment: StoryInteractiveLayerDataBlockFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is InteractiveLayer) return false
      if (__typename != other.__typename) return false
      if (storyInteractiveLayerDataBlockFragment != other.storyInteractiveLayerDataBlockFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + storyInteractiveLayerDataBlockFragment.hashCode()
      return result
    }

    override fun toString(): String = "InteractiveLayer(__typename=$__typename, storyInteractiveLayerDataBlockFragment=$storyInteractiveLayerDataBlockFragment)"
  }

  /**
   * Pairs __typename with the base layer fragment. Equality and hashing follow the same pattern as
   * Caption.
   */
  class BaseLayer(
    val __typename: String,
    val storyBaseLayerDataBlockFragment: StoryBaseLayerDataBlockFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BaseLayer) return false
      if (__typename != other.__typename) return false
      if (storyBaseLayerDataBlockFragment != other.storyBaseLayerDataBlockFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + storyBaseLayerDataBlockFragment.hashCode()
      return result
    }

    override fun toString(): String = "BaseLayer(__typename=$__typename, storyBaseLayerDataBlockFragment=$storyBaseLayerDataBlockFragment)"
  }

  /**
   * Both properties may be null, and null equals null when objects are compared.
   */
  class FlattenedAsset(
    val thumbnailURL: String?,
    val renditions: List<Rendition>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FlattenedAsset) return false
      if (thumbnailURL != other.thumbnailURL) return false
      if (renditions != other.renditions) return false
      return true
    }

    /**
     * If thumbnailURL is null and renditions is an empty list, result is 31*0 + 1 = 1, because an
     * empty List hashes to 1. Null renditions would give 0 instead.
     */
    override fun hashCode(): Int {
      var result = thumbnailURL?.hashCode() ?: 0
      result = 31 * result + (renditions?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "FlattenedAsset(thumbnailURL=$thumbnailURL, renditions=$renditions)"
  }

  /**
   * Pairs __typename with the video rendition fragment. Hashing is 31 times the __typename hash
   * plus the fragment hash.
   */
  class Rendition(
    val __typename: String,
    val videoAssetRenditionFragment: VideoAssetRenditionFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Rendition) return false
      if (__typename != other.__typename) return false
      if (videoAssetRenditionFragment != other.videoAssetRenditionFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + videoAssetRenditionFragment.hashCode()
      return result
    }

    override fun toString(): String = "Rendition(__typename=$__typename, videoAssetRenditionFragment=$videoAssetRenditionFragment)"
  }
}
