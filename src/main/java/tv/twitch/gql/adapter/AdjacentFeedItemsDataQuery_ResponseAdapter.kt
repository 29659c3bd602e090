/*
 * Converts the AdjacentFeedItemsDataQuery response between JSON and its model objects. Data reads
 * clip through Clip, and Clip hands each label to ContentClassificationLabel and its game to Game;
 * writing follows the same path. Each fromJson walks one object's keys with selectName, holds the
 * values in local variables, and builds the model once the loop ends. Absent optional fields stay
 * null, while a missing __typename or isMature throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AdjacentFeedItemsDataQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragmentImpl_ResponseAdapter
public object AdjacentFeedItemsDataQuery_ResponseAdapter {
  /**
   * Reads one content classification label: __typename comes from this query, and the rest of the
   * object is read by a shared fragment adapter.
   */
  public object ContentClassificationLabel : Adapter<AdjacentFeedItemsDataQuery.ContentClassificationLabel> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AdjacentFeedItemsDataQuery.ContentClassificationLabel {
      var __typename: String? = null
      // selectName yields the index of the next key in RESPONSE_NAMES, and any other result ends
      // the loop, so keys are matched by name and not by their order in the JSON.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val contentClassificationLabelFragment =
          ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.fromJson(reader, customScalarAdapters)

      // The !! throws if the object held no __typename, so that key is required here; the
      // fragment's own fields are left to the fragment adapter.
      return AdjacentFeedItemsDataQuery.ContentClassificationLabel(
        __typename = __typename!!,
        contentClassificationLabelFragment = contentClassificationLabelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AdjacentFeedItemsDataQuery.ContentClassificationLabel
    ) {
      // There is no beginObject here because the caller's obj() wrapper opens the object, so
      // __typename and the fragment's fields land in the same JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.toJson(writer, customScalarAdapters, value.contentClassificationLabelFragment)
    }
  }

  public object Clip : Adapter<AdjacentFeedItemsDataQuery.Clip> {
    private val RESPONSE_NAMES: List<String> = listOf("contentClassificationLabels", "game")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AdjacentFeedItemsDataQuery.Clip {
      var contentClassificationLabels: List<AdjacentFeedItemsDataQuery.ContentClassificationLabel>? = null
      var game: AdjacentFeedItemsDataQuery.Game? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each label object, which lets ContentClassificationLabel call rewind
          // and read it a second time for the fragment; the list itself may be null, but its
          // entries may not.
          0 -> contentClassificationLabels =
              ContentClassificationLabel.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          1 -> game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Keys absent from the JSON leave contentClassificationLabels or game null, which the Clip
      // model accepts.
      return AdjacentFeedItemsDataQuery.Clip(
        contentClassificationLabels = contentClassificationLabels,
        game = game
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AdjacentFeedItemsDataQuery.Clip
    ) {
      // The keys written here mirror RESPONSE_NAMES, so JSON produced by toJson can be read back
      // by fromJson.
      writer.name("contentClassificationLabels")
      ContentClassificationLabel.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabels)

      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  public object Data : Adapter<AdjacentFeedItemsDataQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("clip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AdjacentFeedItemsDataQuery.Data {
      var clip: AdjacentFeedItemsDataQuery.Clip? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and a missing clip key both give Data(clip = null).
          0 -> clip = Clip.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AdjacentFeedItemsDataQuery.Data(
        clip = clip
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AdjacentFeedItemsDataQuery.Data
    ) {
      writer.name("clip")
      Clip.obj().nullable().toJson(writer, customScalarAdapters, value.clip)
    }
  }

  public object Game : Adapter<AdjacentFeedItemsDataQuery.Game> {
    private val RESPONSE_NAMES: List<String> = listOf("isMature")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AdjacentFeedItemsDataQuery.Game {
      var isMature: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isMature = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"isMature": true} matches index 0 and reads true, then the next selectName ends
      // the loop, giving Game(isMature = true); an object without isMature reaches this !! with
      // null and throws.
      return AdjacentFeedItemsDataQuery.Game(
        isMature = isMature!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AdjacentFeedItemsDataQuery.Game
    ) {
      writer.name("isMature")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMature)
    }
  }
}
