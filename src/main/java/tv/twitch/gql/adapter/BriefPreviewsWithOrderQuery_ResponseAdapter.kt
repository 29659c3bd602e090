/*
 * Converts the JSON response of BriefPreviewsWithOrderQuery to and from its Kotlin model, with one
 * adapter object per nesting level. Data hands the storyPreviewsWithOrder object to
 * StoryPreviewsWithOrder, which reads a list of Preview entries, and each Preview may carry a
 * Story. Story reads only __typename itself, then rewinds the reader so the story fragment adapter
 * can parse the same object again. Each fromJson gathers fields into local nullables in whatever
 * order the keys arrive, while toJson writes them back in a fixed order.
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
import tv.twitch.gql.BriefPreviewsWithOrderQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragmentImpl_ResponseAdapter
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object BriefPreviewsWithOrderQuery_ResponseAdapter {
  public object Data : Adapter<BriefPreviewsWithOrderQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefPreviewsWithOrderQuery.Data {
      // Stays null if the key is absent or its value is JSON null, which the model allows.
      var _storyPreviewsWithOrder: BriefPreviewsWithOrderQuery.StoryPreviewsWithOrder? = null
      while (true) {
        // selectName returns the index of the next key within RESPONSE_NAMES; any result not
        // handled by a branch ends the loop, so branch numbers must follow the list order.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _storyPreviewsWithOrder = StoryPreviewsWithOrder.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BriefPreviewsWithOrderQuery.Data(
        storyPreviewsWithOrder = _storyPreviewsWithOrder
      )
    }

    /**
     * Emits no object braces itself; the enclosing begin and end are left to the caller, as the
     * nested adapters here get them from obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BriefPreviewsWithOrderQuery.Data) {
      writer.name("storyPreviewsWithOrder")
      StoryPreviewsWithOrder.obj().nullable().toJson(writer, customScalarAdapters, value.storyPreviewsWithOrder)
    }

    /**
     * Position in this list is the index matched by the when branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("storyPreviewsWithOrder")
  }

  public object StoryPreviewsWithOrder : Adapter<BriefPreviewsWithOrderQuery.StoryPreviewsWithOrder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefPreviewsWithOrderQuery.StoryPreviewsWithOrder {
      var _previews: List<BriefPreviewsWithOrderQuery.Preview>? = null
      var _isFresh: Boolean? = null
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list as a whole may be null, but its elements go through obj() without nullable,
          // so each entry must be an object.
          0 -> _previews = Preview.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _isFresh = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // isFresh and hasNextPage are required: if either key never appeared, !! throws
      // NullPointerException and the whole parse fails.
      return BriefPreviewsWithOrderQuery.StoryPreviewsWithOrder(
        previews = _previews,
        isFresh = _isFresh!!,
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BriefPreviewsWithOrderQuery.StoryPreviewsWithOrder) {
      writer.name("previews")
      Preview.obj().list().nullable().toJson(writer, customScalarAdapters, value.previews)
      writer.name("isFresh")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isFresh)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }

    /**
     * Order gives indices 0 to 2 used by the when branches above.
     */
    private val RESPONSE_NAMES: List<String> = listOf("previews", "isFresh", "hasNextPage")
  }

  public object Preview : Adapter<BriefPreviewsWithOrderQuery.Preview> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefPreviewsWithOrderQuery.Preview {
      var _id: String? = null
      var _hasUnseenStory: Boolean? = null
      var _story: BriefPreviewsWithOrderQuery.Story? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasUnseenStory = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the story object, which lets Story.fromJson rewind and read it a
          // second time; toJson uses the same buffered form.
          2 -> _story = Story.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and hasUnseenStory must have been read or !! throws, while a missing or null story is
      // kept as null.
      return BriefPreviewsWithOrderQuery.Preview(
        id = _id!!,
        hasUnseenStory = _hasUnseenStory!!,
        story = _story
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BriefPreviewsWithOrderQuery.Preview) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("hasUnseenStory")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasUnseenStory)
      writer.name("story")
      Story.obj(true).nullable().toJson(writer, customScalarAdapters, value.story)
    }

    private val RESPONSE_NAMES: List<String> = listOf("id", "hasUnseenStory", "story")
  }

  public object Story : Adapter<BriefPreviewsWithOrderQuery.Story> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefPreviewsWithOrderQuery.Story {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered story object so the fragment adapter parses it from
      // its first key, after __typename was pulled out.
      reader.rewind()

      // Reads the same object again; its result is stored next to __typename.
      val storyFragment = StoryFragmentImpl_ResponseAdapter.StoryFragment.fromJson(reader,
          customScalarAdapters)
      // __typename must have been present, otherwise !! throws NullPointerException.
      return BriefPreviewsWithOrderQuery.Story(
      __typename = __typename!!,
        storyFragment = storyFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: BriefPreviewsWithOrderQuery.Story) {
      // __typename is written first, and the fragment adapter then adds its fields into the same
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      StoryFragmentImpl_ResponseAdapter.StoryFragment.toJson(writer, customScalarAdapters, value.storyFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
