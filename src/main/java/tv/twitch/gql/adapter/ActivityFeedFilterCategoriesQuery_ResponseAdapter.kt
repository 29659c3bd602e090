/*
 * Converts the filter-category query response between JSON and its models along the path data →
 * channel → activity feed → list of filter categories. Each fromJson matches field names against
 * its RESPONSE_NAMES, keeps the last value assigned to each index, and leaves its loop when
 * selectName returns no listed index, then builds the model. Each toJson writes the same names in
 * the same order through the same adapter chains, so the output has the shape the readers expect.
 * Nothing here rewinds, so nested objects use the unbuffered obj().
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ActivityFeedFilterCategoriesQuery

object ActivityFeedFilterCategoriesQuery_ResponseAdapter {
  object Data : Adapter<ActivityFeedFilterCategoriesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedFilterCategoriesQuery.Data {
      // Stays null when channel is absent or JSON null, and Data is still built, so a missing
      // channel is not an error.
      var _channel: ActivityFeedFilterCategoriesQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Channel.fromJson in the begin and end of the JSON object, so Channel
          // itself only reads names.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedFilterCategoriesQuery.Data(
        channel = _channel
      )
    }

    /**
     * channel is written even when it is null, so the key always appears in the output, either as
     * null or as an object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedFilterCategoriesQuery.Data) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<ActivityFeedFilterCategoriesQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("activityFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedFilterCategoriesQuery.Channel {
      var _activityFeed: ActivityFeedFilterCategoriesQuery.ActivityFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _activityFeed = ActivityFeed.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedFilterCategoriesQuery.Channel(
        activityFeed = _activityFeed
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedFilterCategoriesQuery.Channel) {
      writer.name("activityFeed")
      ActivityFeed.obj().nullable().toJson(writer, customScalarAdapters, value.activityFeed)
    }
  }

  object ActivityFeed : Adapter<ActivityFeedFilterCategoriesQuery.ActivityFeed> {
    private val RESPONSE_NAMES: List<String> = listOf("filterCategories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedFilterCategoriesQuery.ActivityFeed {
      var _filterCategories: List<ActivityFeedFilterCategoriesQuery.FilterCategory>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only the list may be null, not its entries: each entry goes through the non-nullable
          // FilterCategory.obj(), so every entry has to be an object.
          0 -> _filterCategories = FilterCategory.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedFilterCategoriesQuery.ActivityFeed(
        filterCategories = _filterCategories
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedFilterCategoriesQuery.ActivityFeed) {
      writer.name("filterCategories")
      FilterCategory.obj().list().nullable().toJson(writer, customScalarAdapters, value.filterCategories)
    }
  }

  object FilterCategory : Adapter<ActivityFeedFilterCategoriesQuery.FilterCategory> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedFilterCategoriesQuery.FilterCategory {
      var _id: String? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and displayName are both required: if either never appeared, !! throws
      // NullPointerException. For example, {"id":"a"} on its own fails on displayName.
      return ActivityFeedFilterCategoriesQuery.FilterCategory(
        id = _id!!,
        displayName = _displayName!!
      )
    }

    /**
     * Field order matches RESPONSE_NAMES; both values are non-null by type, so no null handling is
     * needed when writing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedFilterCategoriesQuery.FilterCategory) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }
}

