/*
 * Converts the JSON of a story-content GraphQL selection into typed objects and back, using
 * Apollo's JsonReader and JsonWriter. The StoryContentFragment adapter reads five fields and hands
 * nested objects to the Caption, InteractiveLayer, BaseLayer and FlattenedAsset adapters through
 * obj, list and nullable wrappers. FlattenedAsset in turn passes each rendition to Rendition.
 * Caption, InteractiveLayer, BaseLayer and Rendition each read __typename, then rewind so that
 * another fragment adapter can parse the same object again from its start. Writing mirrors
 * reading: names go out in the same order, and fragment fields are written into the same JSON
 * object rather than a nested one.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StoryContentFragmentImpl_ResponseAdapter {
  /**
   * Builds one caption entry in two passes over the same object: first __typename, then the
   * StoryTextTokenFragment fields. The rewind in fromJson needs the reader to be buffered, which
   * is why every caller wraps this adapter with obj(true) and not obj().
   */
  object Caption : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.Caption> {
    /**
     * selectName returns the position in this list of the next matching key, so 0 means
     * __typename. Any other result ends the read loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.Caption {
      var __typename: String? = null

      // Loops until selectName returns something other than 0, so a repeated __typename key simply
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Goes back to the first field of the buffered object, so the fragment adapter sees every
      // key, including __typename and the keys the loop passed over.
      reader.rewind()
      val storyTextTokenFragment =
          StoryTextTokenFragmentImpl_ResponseAdapter.StoryTextTokenFragment.fromJson(reader,
          customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.Caption(
        __typename = __typename!!,
        storyTextTokenFragment = storyTextTokenFragment
      )
    }

    /**
     * Writes no braces of its own; the obj wrapper opens and closes the object. The fragment
     * adapter then appends its fields beside __typename, giving one flat object that fromJson can
     * read back.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.Caption,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StoryTextTokenFragmentImpl_ResponseAdapter.StoryTextTokenFragment.toJson(writer,
          customScalarAdapters, value.storyTextTokenFragment)
    }
  }

  /**
   * Follows the same two-pass pattern as Caption, with StoryInteractiveLayerDataBlockFragment as
   * the second pass. For input {"__typename":"T",...}, __typename becomes "T" and the data block
   * adapter parses the whole object again after the rewind.
   */
  object InteractiveLayer : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.InteractiveLayer> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.InteractiveLayer {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, the data block adapter would start after __typename and could miss
      // fields that appear before it.
      reader.rewind()
      val storyInteractiveLayerDataBlockFragment =
          StoryInteractiveLayerDataBlockFragmentImpl_ResponseAdapter.StoryInteractiveLayerDataBlockFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.InteractiveLayer(
        __typename = __typename!!,
        storyInteractiveLayerDataBlockFragment = storyInteractiveLayerDataBlockFragment
      )
    }

    /**
     * __typename must be written before the data block fields, so the output keeps the
     * single-object shape that the obj(true) wrapper expects.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.InteractiveLayer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StoryInteractiveLayerDataBlockFragmentImpl_ResponseAdapter.StoryInteractiveLayerDataBlockFragment.toJson(writer,
          customScalarAdapters, value.storyInteractiveLayerDataBlockFragment)
    }
  }

  /**
   * Same read-then-rewind pattern, here delegating the second pass to
   * StoryBaseLayerDataBlockFragment. It is used only as the element adapter of the baseLayer list.
   */
  object BaseLayer : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.BaseLayer> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.BaseLayer {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val storyBaseLayerDataBlockFragment =
          StoryBaseLayerDataBlockFragmentImpl_ResponseAdapter.StoryBaseLayerDataBlockFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename fails here with an exception rather than producing a partial
      // BaseLayer.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.BaseLayer(
        __typename = __typename!!,
        storyBaseLayerDataBlockFragment = storyBaseLayerDataBlockFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.BaseLayer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StoryBaseLayerDataBlockFragmentImpl_ResponseAdapter.StoryBaseLayerDataBlockFragment.toJson(writer,
          customScalarAdapters, value.storyBaseLayerDataBlockFragment)
    }
  }

  /**
   * Parses one entry of FlattenedAsset.renditions, delegating everything except __typename to
   * VideoAssetRenditionFragment after rewinding the buffered object.
   */
  object Rendition : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.Rendition> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.Rendition {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val videoAssetRenditionFragment =
          VideoAssetRenditionFragmentImpl_ResponseAdapter.VideoAssetRenditionFragment.fromJson(reader,
          customScalarAdapters)

      // The result holds both the raw __typename and the parsed rendition fragment, so toJson can
      // write both back.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.Rendition(
        __typename = __typename!!,
        videoAssetRenditionFragment = videoAssetRenditionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.Rendition,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VideoAssetRenditionFragmentImpl_ResponseAdapter.VideoAssetRenditionFragment.toJson(writer,
          customScalarAdapters, value.videoAssetRenditionFragment)
    }
  }

  /**
   * Reads its two fields in a single pass, with no __typename and no rewind. For that reason,
   * StoryContentFragment can wrap it with an unbuffered obj().
   */
  object FlattenedAsset : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.FlattenedAsset> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "thumbnailURL",
      "renditions"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.FlattenedAsset {
      // Both locals start as null and stay null when their key is absent, so a missing key and an
      // explicit JSON null give the same result.
      var thumbnailURL: String? = null
      var renditions: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.Rendition>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              thumbnailURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each rendition element is buffered by obj(true), because Rendition rewinds inside its
          // own object. A JSON null list gives null, and [] gives an empty list.
          1 -> renditions =
              StoryContentFragmentImpl_ResponseAdapter.Rendition.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.FlattenedAsset(
        thumbnailURL = thumbnailURL,
        renditions = renditions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.FlattenedAsset,
    ) {
      // Both names are always written; a null thumbnailURL or renditions is written as a JSON
      // null, not left out.
      writer.name("thumbnailURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailURL)
      writer.name("renditions")
      StoryContentFragmentImpl_ResponseAdapter.Rendition.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.renditions)
    }
  }

  /**
   * Top-level adapter for the story content. Its fromJson does not open an object itself, so the
   * caller must already have positioned the reader inside one.
   */
  object StoryContentFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment> {
    /**
     * The order here fixes the indices used in the when branches below. Adding or reordering names
     * must be done together with those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "caption",
      "interactiveLayers",
      "baseLayer",
      "thumbnailAssetURL",
      "flattenedAsset"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment {
      // Every field is nullable, and none is checked after the loop, so an object with none of
      // these keys yields an instance whose fields are all null.
      var caption: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.Caption>? = null
      var interactiveLayers: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.InteractiveLayer>? = null
      var baseLayer: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.BaseLayer>? = null
      var thumbnailAssetURL: String? = null
      var flattenedAsset: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment.FlattenedAsset? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For input "caption":[{"__typename":"A",...},{"__typename":"B",...}], each element is
          // buffered and passed to Caption, giving a list of two entries in the same order.
          0 -> caption =
              StoryContentFragmentImpl_ResponseAdapter.Caption.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> interactiveLayers =
              StoryContentFragmentImpl_ResponseAdapter.InteractiveLayer.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> baseLayer =
              StoryContentFragmentImpl_ResponseAdapter.BaseLayer.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // thumbnailAssetURL is read as a nullable string, so JSON null leaves it null instead of
          // throwing.
          3 ->
              thumbnailAssetURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses obj() without buffering, since FlattenedAsset never rewinds. A JSON null here
          // leaves flattenedAsset null.
          4 -> flattenedAsset =
              StoryContentFragmentImpl_ResponseAdapter.FlattenedAsset.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment(
        caption = caption,
        interactiveLayers = interactiveLayers,
        baseLayer = baseLayer,
        thumbnailAssetURL = thumbnailAssetURL,
        flattenedAsset = flattenedAsset
      )
    }

    /**
     * Writes all five names in the RESPONSE_NAMES order, with null values written as JSON nulls.
     * Output from this method therefore always carries every key that fromJson looks for.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryContentFragment,
    ) {
      writer.name("caption")
      StoryContentFragmentImpl_ResponseAdapter.Caption.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.caption)
      writer.name("interactiveLayers")
      StoryContentFragmentImpl_ResponseAdapter.InteractiveLayer.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.interactiveLayers)
      writer.name("baseLayer")
      StoryContentFragmentImpl_ResponseAdapter.BaseLayer.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.baseLayer)
      writer.name("thumbnailAssetURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailAssetURL)
      writer.name("flattenedAsset")
      // Reuses the same wrapper chain as fromJson, so a value written here reads back into an
      // equal structure.
      StoryContentFragmentImpl_ResponseAdapter.FlattenedAsset.obj().nullable().toJson(writer,
          customScalarAdapters, value.flattenedAsset)
    }
  }
}
