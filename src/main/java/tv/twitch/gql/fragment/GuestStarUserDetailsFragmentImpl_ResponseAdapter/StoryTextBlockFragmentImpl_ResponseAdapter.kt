/*
 * Converts a story text block between JSON and its data class, with one adapter object per nested
 * shape. The block adapter reads its five keys and hands text tokens, style and placement to the
 * nested adapters. Tokens and placement are read twice: once to pick up __typename, and again,
 * after a rewind, by a shared fragment adapter that reads the same object. Writing follows the
 * same key order as reading. The surrounding object braces come from the caller or from the obj
 * wrapper.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.StoryTextFont
import tv.twitch.gql.type.adapter.StoryTextFont_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "ClassName")
object StoryTextBlockFragmentImpl_ResponseAdapter {

  object StoryTextBlockFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment> {
    /**
     * The position of a name in this list is the index that selectName returns, so the when
     * branches below depend on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("textTokens", "textBoxWidth", "style",
        "placement", "assetURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment {
      var textTokens: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.TextToken?>? = null
      var textBoxWidth: Double? = null
      var style: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.Style? = null
      var placement: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.Placement? = null
      var assetURL: String? = null
      // Keys may arrive in any order, and each match stores its value. Any result that is not a
      // listed index ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // textTokens is a nullable list whose entries may each be null. obj(true) buffers each
          // token object so that TextToken can rewind it.
          0 -> textTokens = TextToken.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> textBoxWidth = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Style is read with a plain obj because its adapter never rewinds.
          2 -> style = Style.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> placement = Placement.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> assetURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // textBoxWidth and assetURL are required: if either is missing or null, the !! throws
      // NullPointerException. textTokens, style and placement may stay null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment(
        textTokens = textTokens,
        textBoxWidth = textBoxWidth!!,
        style = style,
        placement = placement,
        assetURL = assetURL!!
      )
    }

    /**
     * Writes all five keys, null ones included, in RESPONSE_NAMES order. It uses the same nullable
     * and list wrappers as fromJson, so null and list handling match on both sides.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment,
    ) {
      writer.name("textTokens")
      TextToken.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.textTokens)
      writer.name("textBoxWidth")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.textBoxWidth)
      writer.name("style")
      Style.obj().nullable().toJson(writer, customScalarAdapters, value.style)
      writer.name("placement")
      Placement.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.placement)
      writer.name("assetURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.assetURL)
    }
  }

  /**
   * Reads one token object whose fields belong to StoryTextTokenFragment and keeps __typename
   * beside it.
   */
  object TextToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.TextToken> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.TextToken {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of the buffered token object so the fragment adapter sees every key,
      // __typename included. This only works because the token is read through obj(true).
      reader.rewind()
      val StoryTextTokenFragment =
          StoryTextTokenFragmentImpl_ResponseAdapter.StoryTextTokenFragment.fromJson(reader,
          customScalarAdapters)
      // If __typename were missing, the fragment adapter called just above would already have
      // thrown IllegalStateException. So this !! is reached only once that key has been found.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.TextToken(
        __typename = __typename!!,
        storyTextTokenFragment = StoryTextTokenFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.TextToken,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its own keys into the same object right after __typename, so
      // the token stays one flat JSON object.
      StoryTextTokenFragmentImpl_ResponseAdapter.StoryTextTokenFragment.toJson(writer,
          customScalarAdapters, value.storyTextTokenFragment)
    }
  }

  /**
   * Reads the four style keys. All four are required, so a missing or null one throws
   * NullPointerException when the Style is built.
   */
  object Style : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.Style> {
    private val RESPONSE_NAMES: List<String> = listOf("color", "font", "isBold", "isItalic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.Style {
      var color: String? = null
      var font: StoryTextFont? = null
      var isBold: Boolean? = null
      var isItalic: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> font = StoryTextFont_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> isBold = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> isItalic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.Style(
        color = color!!,
        font = font!!,
        isBold = isBold!!,
        isItalic = isItalic!!
      )
    }

    /**
     * Writes color, font, isBold and isItalic in that order, with no null wrappers, matching the
     * non-null fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.Style,
    ) {
      writer.name("color")
      StringAdapter.toJson(writer, customScalarAdapters, value.color)
      writer.name("font")
      StoryTextFont_ResponseAdapter.toJson(writer, customScalarAdapters, value.font)
      writer.name("isBold")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isBold)
      writer.name("isItalic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isItalic)
    }
  }

  /**
   * Reads placement in the same two passes as TextToken, but passes the object's contents to
   * StoryLayerPlacementFragment.
   */
  object Placement : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.Placement> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.Placement {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind works because the block adapter reads placement through obj(true).
      reader.rewind()
      val StoryLayerPlacementFragment =
          StoryLayerPlacementFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment.fromJson(reader,
          customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.Placement(
        __typename = __typename!!,
        storyLayerPlacementFragment = StoryLayerPlacementFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment.Placement,
    ) {
      // Writes in the same order as TextToken: __typename first, then the placement fragment's
      // keys into the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StoryLayerPlacementFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment.toJson(writer,
          customScalarAdapters, value.storyLayerPlacementFragment)
    }
  }
}
