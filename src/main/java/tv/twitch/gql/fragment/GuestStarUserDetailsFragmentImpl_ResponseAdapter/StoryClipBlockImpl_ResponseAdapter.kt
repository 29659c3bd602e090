/*
 * Converts the StoryClipBlock part of a GraphQL response between JSON and Kotlin objects.
 * StoryClipBlock.fromJson reads the three listed fields and hands the clip and clipAsset objects
 * to the Clip and ClipAsset adapters. Those adapters are wrapped with obj(true), so the nested
 * JSON object is buffered, and with nullable(), so a JSON null becomes a Kotlin null. Each nested
 * adapter first picks out __typename, then rewinds and lets a fragment adapter read the same
 * object a second time. toJson follows the same path and field order, and each fragment adapter
 * writes its fields into the object already opened for __typename.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.type.StoryClipZoomOptions
import tv.twitch.gql.type.adapter.StoryClipZoomOptions_ResponseAdapter

object StoryClipBlockImpl_ResponseAdapter {
  object StoryClipBlock : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock> {
    /**
     * selectName returns a position in this list, so the order here fixes the branches in
     * fromJson: 0 is clip, 1 is zoomOption and 2 is clipAsset.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "clip",
      "zoomOption",
      "clipAsset"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock {
      var clip: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock.Clip? = null
      var zoomOption: StoryClipZoomOptions? = null
      var clipAsset: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock.ClipAsset? = null

      // Fields may come in any order; the loop ends as soon as selectName yields anything other
      // than 0, 1 or 2.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) is what lets Clip.fromJson call rewind on this nested object.
          0 -> clip = Clip.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Unlike the other two fields, this one is read without a nullable() wrapper.
          1 -> zoomOption = StoryClipZoomOptions_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> clipAsset = ClipAsset.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // zoomOption!! throws a NullPointerException if the response never supplied that field,
      // while clip and clipAsset may stay null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock(
        clip = clip,
        zoomOption = zoomOption!!,
        clipAsset = clipAsset
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock) {
      writer.name("clip")
      Clip.obj(true).nullable().toJson(writer, customScalarAdapters, value.clip)
      writer.name("zoomOption")
      StoryClipZoomOptions_ResponseAdapter.toJson(writer, customScalarAdapters, value.zoomOption)
      writer.name("clipAsset")
      ClipAsset.obj(true).nullable().toJson(writer, customScalarAdapters, value.clipAsset)
    }
  }

  object Clip : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock.Clip> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock.Clip {
      var __typename: String? = null

      // This first pass collects only __typename; the fragment adapter reads the object's other
      // fields.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read from the same object again
      reader.rewind()
      // The rewind works only because the object was buffered by the obj(true) wrapper in
      // StoryClipBlock; the fragment adapter then starts again from the object's first field.
      val clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the object had no __typename.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock.Clip(
        __typename = __typename!!,
        clipModelFragment = clipModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock.Clip) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields land in the same JSON object
      // as __typename, which gives the flat shape that fromJson expects.
      ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
    }
  }

  object ClipAsset : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock.ClipAsset> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock.ClipAsset {
      var __typename: String? = null

      // This pass follows the same two-step read as Clip: first __typename, then a rewind for the
      // fragment.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read from the same object again
      reader.rewind()
      val clipAssetFragment = ClipAssetFragmentImpl_ResponseAdapter.ClipAssetFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock.ClipAsset(
        __typename = __typename!!,
        clipAssetFragment = clipAssetFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock.ClipAsset) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // This writes the fragment's fields into the object that already holds __typename, as
      // Clip.toJson does.
      ClipAssetFragmentImpl_ResponseAdapter.ClipAssetFragment.toJson(writer, customScalarAdapters, value.clipAssetFragment)
    }
  }
}
