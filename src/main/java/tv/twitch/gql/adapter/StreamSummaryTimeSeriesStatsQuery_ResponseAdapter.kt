/*
 * Converts JSON to and from the result model of StreamSummaryTimeSeriesStatsQuery, with one
 * adapter object per result type. Reading starts at Data, goes to User and then to
 * TimeseriesStats, whose ten list fields hold items that each pair a __typename with a
 * TimeSeriesItemFragment. Each item adapter reads __typename, rewinds the reader to the start of
 * the object and passes it to the fragment adapter, which reads the same object again.
 * TimeseriesStats therefore wraps every item adapter with obj(true), so each object is buffered
 * and can be rewound. Writing follows the same nesting, putting an item's typename and its
 * fragment fields into one JSON object.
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
import tv.twitch.gql.StreamSummaryTimeSeriesStatsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeSeriesItemFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Granularity
import tv.twitch.gql.type.adapter.Granularity_ResponseAdapter

/**
 * The nested adapters keep no state between calls; their only fields are constant RESPONSE_NAMES
 * lists, so one instance serves every parse and write.
 */
public object StreamSummaryTimeSeriesStatsQuery_ResponseAdapter {
  /**
   * Adapter for one entry of adBreaksInSeconds. Its fromJson needs a rewindable reader, which the
   * obj(true) wrapping in TimeseriesStats provides.
   */
  public object AdBreaksInSecond : Adapter<StreamSummaryTimeSeriesStatsQuery.AdBreaksInSecond> {
    /**
     * Only __typename is matched here, at index 0; the fragment's own fields are left for the
     * fragment adapter to read after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StreamSummaryTimeSeriesStatsQuery.AdBreaksInSecond {
      // Stays null if the object has no __typename, and the !! in the constructor call then throws
      // a NullPointerException.
      var __typename: String? = null
      // selectName returns 0 each time it meets __typename and skips any other name; at the end of
      // the object it returns -1, which breaks the loop. A repeated __typename key overwrites the
      // earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has consumed the whole object, so rewind moves back to its start. The fragment
      // adapter then rereads every field, including those skipped above. This works only on a
      // rewindable reader, such as the buffered one that obj(true) supplies.
      reader.rewind()
      // The fragment adapter takes the rewound reader and builds the shared time-series fields
      // from the same JSON object.
      val timeSeriesItemFragment =
          TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.fromJson(reader,
          customScalarAdapters)
      return StreamSummaryTimeSeriesStatsQuery.AdBreaksInSecond(
        __typename = __typename!!,
        timeSeriesItemFragment = timeSeriesItemFragment,
      )
    }

    /**
     * Writes into an object that the surrounding obj wrapper opens and closes, so this method
     * makes no beginObject or endObject call.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryTimeSeriesStatsQuery.AdBreaksInSecond,
    ) {
      // __typename is written here and not by the fragment call below, which matches how fromJson
      // splits the fields.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Adds the fragment's fields to the same JSON object instead of nesting them under a key of
      // their own.
      TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.toJson(writer,
          customScalarAdapters, value.timeSeriesItemFragment)
    }
  }

  /**
   * Same read, rewind and reread pattern as AdBreaksInSecond, used for the entries of
   * averageViewers.
   */
  public object AverageViewer : Adapter<StreamSummaryTimeSeriesStatsQuery.AverageViewer> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StreamSummaryTimeSeriesStatsQuery.AverageViewer {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without the rewind, the fragment adapter would start at the end of the object already read
      // and find none of its fields.
      reader.rewind()
      val timeSeriesItemFragment =
          TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.fromJson(reader,
          customScalarAdapters)
      // __typename!! rejects an entry that lacks the field; the fragment result is passed on as
      // returned.
      return StreamSummaryTimeSeriesStatsQuery.AverageViewer(
        __typename = __typename!!,
        timeSeriesItemFragment = timeSeriesItemFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryTimeSeriesStatsQuery.AverageViewer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.toJson(writer,
          customScalarAdapters, value.timeSeriesItemFragment)
    }
  }

  /**
   * Adapter for entries of chatMessages; it follows the item pattern and needs the buffered reader
   * from obj(true).
   */
  public object ChatMessage : Adapter<StreamSummaryTimeSeriesStatsQuery.ChatMessage> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StreamSummaryTimeSeriesStatsQuery.ChatMessage {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered object so the fragment adapter sees it from its first
      // name.
      reader.rewind()
      val timeSeriesItemFragment =
          TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.fromJson(reader,
          customScalarAdapters)
      return StreamSummaryTimeSeriesStatsQuery.ChatMessage(
        __typename = __typename!!,
        timeSeriesItemFragment = timeSeriesItemFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryTimeSeriesStatsQuery.ChatMessage,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.toJson(writer,
          customScalarAdapters, value.timeSeriesItemFragment)
    }
  }

  /**
   * Adapter for entries of clipViews, built the same way as the other item adapters.
   */
  public object ClipView : Adapter<StreamSummaryTimeSeriesStatsQuery.ClipView> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StreamSummaryTimeSeriesStatsQuery.ClipView {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind is what lets one JSON object fill both __typename and the fragment.
      reader.rewind()
      val timeSeriesItemFragment =
          TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.fromJson(reader,
          customScalarAdapters)
      return StreamSummaryTimeSeriesStatsQuery.ClipView(
        __typename = __typename!!,
        timeSeriesItemFragment = timeSeriesItemFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryTimeSeriesStatsQuery.ClipView,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.toJson(writer,
          customScalarAdapters, value.timeSeriesItemFragment)
    }
  }

  /**
   * Adapter for entries of clipsCreated. Like every item adapter, it fails on a missing
   * __typename.
   */
  public object ClipsCreated : Adapter<StreamSummaryTimeSeriesStatsQuery.ClipsCreated> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StreamSummaryTimeSeriesStatsQuery.ClipsCreated {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This call needs the reader to have been buffered by obj(true); it is not called directly
      // on an unbuffered stream.
      reader.rewind()
      val timeSeriesItemFragment =
          TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.fromJson(reader,
          customScalarAdapters)
      return StreamSummaryTimeSeriesStatsQuery.ClipsCreated(
        __typename = __typename!!,
        timeSeriesItemFragment = timeSeriesItemFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryTimeSeriesStatsQuery.ClipsCreated,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.toJson(writer,
          customScalarAdapters, value.timeSeriesItemFragment)
    }
  }

  /**
   * Top-level adapter. It reads the single user field and skips every other name in the object.
   */
  public object Data : Adapter<StreamSummaryTimeSeriesStatsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StreamSummaryTimeSeriesStatsQuery.Data {
      // Stays null when user is absent and also when it is JSON null.
      var user: StreamSummaryTimeSeriesStatsQuery.User? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() returns null for a JSON null without calling User. Otherwise obj() opens
          // the nested object, calls User.fromJson and closes it.
          0 -> user =
              User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No !! is used here, so a response without user still produces Data with user = null.
      return StreamSummaryTimeSeriesStatsQuery.Data(
        user = user,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryTimeSeriesStatsQuery.Data,
    ) {
      // The name is always written, so a null user comes out as "user": null and is not left out.
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Adapter for entries of follows, using the same typename-then-fragment layout.
   */
  public object Follow : Adapter<StreamSummaryTimeSeriesStatsQuery.Follow> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StreamSummaryTimeSeriesStatsQuery.Follow {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the loop the reader is at the end of the object, so the rewind is required before
      // the fragment can read anything.
      reader.rewind()
      val timeSeriesItemFragment =
          TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.fromJson(reader,
          customScalarAdapters)
      return StreamSummaryTimeSeriesStatsQuery.Follow(
        __typename = __typename!!,
        timeSeriesItemFragment = timeSeriesItemFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryTimeSeriesStatsQuery.Follow,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.toJson(writer,
          customScalarAdapters, value.timeSeriesItemFragment)
    }
  }

  /**
   * Adapter for entries of liveViews. Its toJson writes the typename first and then the fragment's
   * fields.
   */
  public object LiveView : Adapter<StreamSummaryTimeSeriesStatsQuery.LiveView> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StreamSummaryTimeSeriesStatsQuery.LiveView {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val timeSeriesItemFragment =
          TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.fromJson(reader,
          customScalarAdapters)
      return StreamSummaryTimeSeriesStatsQuery.LiveView(
        __typename = __typename!!,
        timeSeriesItemFragment = timeSeriesItemFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryTimeSeriesStatsQuery.LiveView,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.toJson(writer,
          customScalarAdapters, value.timeSeriesItemFragment)
    }
  }

  /**
   * Adapter for entries of newSubscriptions; it has the same requirements as the other item
   * adapters.
   */
  public object NewSubscription : Adapter<StreamSummaryTimeSeriesStatsQuery.NewSubscription> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StreamSummaryTimeSeriesStatsQuery.NewSubscription {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val timeSeriesItemFragment =
          TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.fromJson(reader,
          customScalarAdapters)
      return StreamSummaryTimeSeriesStatsQuery.NewSubscription(
        __typename = __typename!!,
        timeSeriesItemFragment = timeSeriesItemFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryTimeSeriesStatsQuery.NewSubscription,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.toJson(writer,
          customScalarAdapters, value.timeSeriesItemFragment)
    }
  }

  /**
   * Reads the statistics block: one granularity value and ten optional lists of time-series items.
   */
  public object TimeseriesStats : Adapter<StreamSummaryTimeSeriesStatsQuery.TimeseriesStats> {
    /**
     * The order of this list is binding. selectName returns a position in it, for example
     * "follows" gives 3 and "clipViews" gives 9, and the when branches below must use the same
     * numbers.
     */
    private val RESPONSE_NAMES: List<String> = listOf("granularity", "averageViewers", "liveViews",
        "follows", "newSubscriptions", "uniqueChatters", "chatMessages", "adBreaksInSeconds",
        "clipsCreated", "clipViews")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StreamSummaryTimeSeriesStatsQuery.TimeseriesStats {
      // Only granularity is required at the end; each list may stay null.
      var granularity: Granularity? = null
      var averageViewers: List<StreamSummaryTimeSeriesStatsQuery.AverageViewer>? = null
      var liveViews: List<StreamSummaryTimeSeriesStatsQuery.LiveView>? = null
      var follows: List<StreamSummaryTimeSeriesStatsQuery.Follow>? = null
      var newSubscriptions: List<StreamSummaryTimeSeriesStatsQuery.NewSubscription>? = null
      var uniqueChatters: List<StreamSummaryTimeSeriesStatsQuery.UniqueChatter>? = null
      var chatMessages: List<StreamSummaryTimeSeriesStatsQuery.ChatMessage>? = null
      var adBreaksInSeconds: List<StreamSummaryTimeSeriesStatsQuery.AdBreaksInSecond>? = null
      var clipsCreated: List<StreamSummaryTimeSeriesStatsQuery.ClipsCreated>? = null
      var clipViews: List<StreamSummaryTimeSeriesStatsQuery.ClipView>? = null
      // Fields may arrive in any order, and a repeated name overwrites the earlier value. Names
      // outside the list are skipped, and the loop ends when selectName returns -1 at the end of
      // the object.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read without a nullable wrapper, unlike the ten lists.
          0 -> granularity = Granularity_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element so that the element adapter's rewind works. list()
          // reads the JSON array one element at a time, and nullable() turns a JSON null into a
          // null list. An empty array gives an empty list, not null.
          1 -> averageViewers =
              AverageViewer.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> liveViews =
              LiveView.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> follows =
              Follow.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> newSubscriptions =
              NewSubscription.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> uniqueChatters =
              UniqueChatter.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> chatMessages =
              ChatMessage.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          7 -> adBreaksInSeconds =
              AdBreaksInSecond.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          8 -> clipsCreated =
              ClipsCreated.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> clipViews =
              ClipView.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // granularity!! throws if that field was never read; every list is passed on as it is, null
      // or not.
      return StreamSummaryTimeSeriesStatsQuery.TimeseriesStats(
        granularity = granularity!!,
        averageViewers = averageViewers,
        liveViews = liveViews,
        follows = follows,
        newSubscriptions = newSubscriptions,
        uniqueChatters = uniqueChatters,
        chatMessages = chatMessages,
        adBreaksInSeconds = adBreaksInSeconds,
        clipsCreated = clipsCreated,
        clipViews = clipViews,
      )
    }

    /**
     * Writes all eleven names in a fixed order, each list through the same wrapper chain used for
     * reading, so null lists appear as explicit nulls.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryTimeSeriesStatsQuery.TimeseriesStats,
    ) {
      writer.name("granularity")
      Granularity_ResponseAdapter.toJson(writer, customScalarAdapters, value.granularity)

      writer.name("averageViewers")
      // obj(true) here mirrors the reading side, so a round trip goes through the same wrapping
      // for every element.
      AverageViewer.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.averageViewers)

      writer.name("liveViews")
      LiveView.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.liveViews)

      writer.name("follows")
      Follow.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.follows)

      writer.name("newSubscriptions")
      NewSubscription.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.newSubscriptions)

      writer.name("uniqueChatters")
      // UniqueChatter is declared later in this object, which is allowed because nested objects
      // are resolved by name and not by position.
      UniqueChatter.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.uniqueChatters)

      writer.name("chatMessages")
      ChatMessage.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.chatMessages)

      writer.name("adBreaksInSeconds")
      AdBreaksInSecond.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.adBreaksInSeconds)

      writer.name("clipsCreated")
      ClipsCreated.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.clipsCreated)

      writer.name("clipViews")
      ClipView.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.clipViews)
    }
  }

  /**
   * Adapter for entries of uniqueChatters, the last of the ten item adapters, with the same rewind
   * requirement.
   */
  public object UniqueChatter : Adapter<StreamSummaryTimeSeriesStatsQuery.UniqueChatter> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StreamSummaryTimeSeriesStatsQuery.UniqueChatter {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the buffered object so the fragment adapter starts again at the first name.
      reader.rewind()
      val timeSeriesItemFragment =
          TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.fromJson(reader,
          customScalarAdapters)
      return StreamSummaryTimeSeriesStatsQuery.UniqueChatter(
        __typename = __typename!!,
        timeSeriesItemFragment = timeSeriesItemFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryTimeSeriesStatsQuery.UniqueChatter,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeSeriesItemFragmentImpl_ResponseAdapter.TimeSeriesItemFragment.toJson(writer,
          customScalarAdapters, value.timeSeriesItemFragment)
    }
  }

  /**
   * Reads the user's id and the optional timeseriesStats block.
   */
  public object User : Adapter<StreamSummaryTimeSeriesStatsQuery.User> {
    /**
     * Index 0 is id and index 1 is timeseriesStats, matching the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "timeseriesStats")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StreamSummaryTimeSeriesStatsQuery.User {
      var id: String? = null
      var timeseriesStats: StreamSummaryTimeSeriesStatsQuery.TimeseriesStats? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // TimeseriesStats is wrapped with obj() without buffering because its fromJson never
          // rewinds the reader.
          1 ->
                      timeseriesStats =
                          TimeseriesStats.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! makes id mandatory. timeseriesStats may be null when the field is missing or when it
      // is JSON null.
      return StreamSummaryTimeSeriesStatsQuery.User(
        id = id!!,
        timeseriesStats = timeseriesStats,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryTimeSeriesStatsQuery.User,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      // Null stats are written as an explicit null through nullable().
      writer.name("timeseriesStats")
      TimeseriesStats.obj().nullable().toJson(writer, customScalarAdapters,
          value.timeseriesStats)
    }
  }
}
