/*
 * Converts schedule segment JSON to and from the ScheduleSegmentFragment data class through Apollo
 * adapters. Reading walks the object's keys, matches each against a fixed name list and parses it
 * with a scalar, Time custom scalar or nested adapter. It then builds the class, throwing a
 * NullPointerException if a required key never appeared. Each category is read by a nested adapter
 * that takes the type name, rewinds the reader and lets the game model adapter parse the same
 * object again. Writing emits every field in one fixed order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Time

object ScheduleSegmentFragmentImpl_ResponseAdapter {
  object ScheduleSegmentFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment {
      var id: String? = null
      var startAt: String? = null
      var categories: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.Category>? = null
      var endAt: String? = null
      var isCancelled: Boolean? = null
      var title: String? = null
      var hasReminder: Boolean? = null
      var repeatEndsAfterCount: Int? = null
      var baseSegmentID: String? = null
      // selectName returns the key's position in RESPONSE_NAMES, so keys may arrive in any order;
      // any result outside 0..8 ends the loop.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Time is a custom scalar read as String, so the supplied CustomScalarAdapters must hold
          // an adapter registered for Time.type or this lookup cannot succeed.
          1 -> startAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader,
              customScalarAdapters)
          // obj(true) keeps each category object buffered so Category.fromJson can rewind over it;
          // a JSON null yields a null list rather than an empty one.
          2 -> categories = Category.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          3 -> endAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader,
              customScalarAdapters)
          4 -> isCancelled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> hasReminder = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> repeatEndsAfterCount = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          8 -> baseSegmentID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id, startAt, isCancelled, title, hasReminder or baseSegmentID fails here with a
      // NullPointerException, while categories, endAt and repeatEndsAfterCount simply stay null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment(
        id = id!!,
        startAt = startAt!!,
        categories = categories,
        endAt = endAt,
        isCancelled = isCancelled!!,
        title = title!!,
        hasReminder = hasReminder!!,
        repeatEndsAfterCount = repeatEndsAfterCount,
        baseSegmentID = baseSegmentID!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment
    ) {
      // Only names and values are written, with no beginObject or endObject, so the caller must
      // open and close the enclosing JSON object.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("startAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters,
          value.startAt)
      writer.name("categories")
      // A null categories list is written as an explicit JSON null instead of the key being left
      // out, and the same holds for endAt and repeatEndsAfterCount.
      Category.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.categories)
      writer.name("endAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer,
          customScalarAdapters, value.endAt)
      writer.name("isCancelled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCancelled)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("hasReminder")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasReminder)
      writer.name("repeatEndsAfterCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.repeatEndsAfterCount)
      writer.name("baseSegmentID")
      StringAdapter.toJson(writer, customScalarAdapters, value.baseSegmentID)
    }

    /**
     * The branch numbers in fromJson refer to positions in this list, so reordering or inserting
     * names silently sends values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "startAt",
      "categories",
      "endAt",
      "isCancelled",
      "title",
      "hasReminder",
      "repeatEndsAfterCount",
      "baseSegmentID"
    )

  }

  object Category : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.Category> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.Category {
      var __typename: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above stops partway through the object, so rewinding returns to its first key and
      // lets the game model adapter read every key, including ones already passed.
      reader.rewind()
      val gameModelFragment =
          GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.Category(
        __typename = __typename!!,
        gameModelFragment = gameModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.Category
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The game model fields go into the same object right after __typename, flattening both
      // parts into one JSON object as they were read.
      GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters,
          value.gameModelFragment)
    }

    /**
     * Only __typename is read here; every other key in a category is left to the game model
     * fragment adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

  }
}
