/*
 * Maps the schedule management query result between JSON and ScheduleManagementQuery.Data,
 * following user, channel and schedule, each of which may be null. Schedule is the only level that
 * combines a fragment. It reads __typename, rewinds the reader and passes the same object to the
 * schedule fragment adapter, relying on Channel's obj(true) buffering to replay the fields. On
 * output, the fragment's fields are written into the same object after __typename rather than
 * nested under a name.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ScheduleManagementQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragmentImpl_ResponseAdapter
object ScheduleManagementQuery_ResponseAdapter {
object Channel : Adapter<ScheduleManagementQuery.Channel> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "schedule",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleManagementQuery.Channel {
    var schedule: ScheduleManagementQuery.Schedule? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the schedule object so Schedule.fromJson can rewind over it; the
        // matching toJson call uses the same wrapper.
        0 -> schedule = Schedule.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScheduleManagementQuery.Channel(
      schedule = schedule
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleManagementQuery.Channel,
  ) {
    writer.name("schedule")
    Schedule.obj(true).nullable().toJson(writer, customScalarAdapters, value.schedule)
  }
}

object Data : Adapter<ScheduleManagementQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "user",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleManagementQuery.Data {
    var user: ScheduleManagementQuery.User? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // user may be null; a JSON null here gives a Data whose user is null.
        0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScheduleManagementQuery.Data(
      user = user
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleManagementQuery.Data,
  ) {
    writer.name("user")
    User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}

object Schedule : Adapter<ScheduleManagementQuery.Schedule> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleManagementQuery.Schedule {
    var __typename: String? = null

    // This pass captures only __typename; the rest of the object is left to the fragment adapter
    // after the rewind.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Moves the reader back to the start of the buffered schedule object so the fragment adapter
    // reads all of its fields.
    reader.rewind()
    val scheduleFragment = ScheduleFragmentImpl_ResponseAdapter.ScheduleFragment.fromJson(reader, customScalarAdapters)

    // __typename is required; a schedule object without it throws at the !!.
    return ScheduleManagementQuery.Schedule(
      __typename = __typename!!,
      scheduleFragment = scheduleFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleManagementQuery.Schedule,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No writer.name call precedes this, because the fragment writes its own field names into the
    // current object.
    ScheduleFragmentImpl_ResponseAdapter.ScheduleFragment.toJson(writer, customScalarAdapters,
        value.scheduleFragment)
  }
}

object User : Adapter<ScheduleManagementQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "channel",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleManagementQuery.User {
    var channel: ScheduleManagementQuery.Channel? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // channel may be null, in which case no schedule is read.
        0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScheduleManagementQuery.User(
      channel = channel
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleManagementQuery.User,
  ) {
    writer.name("channel")
    Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }
}
}
