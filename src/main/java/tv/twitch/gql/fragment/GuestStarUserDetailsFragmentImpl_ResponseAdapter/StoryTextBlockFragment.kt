/*
 * Holds the parsed data of a story text block: its optional text tokens, box width, style,
 * placement and asset URL, with TextToken, Style and Placement as nested value classes. Each class
 * defines equals, hashCode and toString by hand over all of its constructor properties, so two
 * instances with the same field values compare equal and hash alike. TextToken and Placement each
 * pair a __typename string with a fragment object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

import tv.twitch.gql.type.StoryTextFont

/**
 * textTokens may be null, and so may any of its entries; textBoxWidth and assetURL are always
 * present.
 */
class StoryTextBlockFragment(
  val textTokens: List<TextToken?>?,
  val textBoxWidth: Double,
  val style: Style?,
  val placement: Placement?,
  val assetURL: String
) : Executable.Data {
  class TextToken(
    val __typename: String,
    val storyTextTokenFragment: StoryTextTokenFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TextToken) return false
      if (__typename != other.__typename) return false
      if (storyTextTokenFragment != other.storyTextTokenFragment) return false
      return true
    }

    /**
     * The hash is built as 31 times the running result plus the next field's hash; for example,
     * field hashes 2 and 5 give 31*2+5 = 67.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + storyTextTokenFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "TextToken(__typename=$__typename, storyTextTokenFragment=$storyTextTokenFragment)"
    }
  }

  class Style(
    val color: String,
    val font: StoryTextFont,
    val isBold: Boolean,
    val isItalic: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Style) return false
      if (color != other.color) return false
      if (font != other.font) return false
      if (isBold != other.isBold) return false
      if (isItalic != other.isItalic) return false
      return true
    }

    override fun hashCode(): Int {
      var result = color.hashCode()
      result = 31 * result + font.hashCode()
      // Boolean.hashCode gives 1231 for true and 1237 for false, so both flags still change the
      // result.
      result = 31 * result + isBold.hashCode()
      result = 31 * result + isItalic.hashCode()
      return result
    }

    override fun toString(): String {
      return "Style(color=$color, font=$font, isBold=$isBold, isItalic=$isItalic)"
    }
  }

  class Placement(
    val __typename: String,
    val storyLayerPlacementFragment: StoryLayerPlacementFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Placement) return false
      if (__typename != other.__typename) return false
      if (storyLayerPlacementFragment != other.storyLayerPlacementFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + storyLayerPlacementFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "Placement(__typename=$__typename, storyLayerPlacementFragment=$storyLayerPlacementFragment)"
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoryTextBlockFragment) return false
    if (textTokens != other.textTokens) return false
    // compareTo is used instead of != on the Double, so NaN widths count as equal to each other
    // while 0.0 and -0.0 count as different, which matches Double.hashCode below.
    if (textBoxWidth.compareTo(other.textBoxWidth) != 0) return false
    if (style != other.style) return false
    if (placement != other.placement) return false
    if (assetURL != other.assetURL) return false
    return true
  }

  override fun hashCode(): Int {
    // A null field contributes 0; for example, null textTokens starts the result at 0 before the
    // first multiply by 31.
    var result = textTokens?.hashCode() ?: 0
    result = 31 * result + textBoxWidth.hashCode()
    result = 31 * result + (style?.hashCode() ?: 0)
    result = 31 * result + (placement?.hashCode() ?: 0)
    result = 31 * result + assetURL.hashCode()
    return result
  }

  override fun toString(): String {
    return "StoryTextBlockFragment(textTokens=$textTokens, textBoxWidth=$textBoxWidth, style=$style, placement=$placement, assetURL=$assetURL)"
  }
}
