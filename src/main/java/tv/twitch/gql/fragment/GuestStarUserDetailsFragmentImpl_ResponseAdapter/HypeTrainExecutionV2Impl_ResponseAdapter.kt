/*
 * Reads and writes a hype train execution and its four nested objects between Apollo's JSON
 * streams and Kotlin classes. HypeTrainExecutionV2 is the entry point: it matches twelve field
 * names and reads timestamps through the adapter registered for the Time scalar. It hands
 * progress, each conductor, config and allTimeHigh to the small wrapper adapters around it. Each
 * wrapper reads only __typename, rewinds the reader and lets a separate fragment adapter parse the
 * whole object again, and it keeps both results side by side. The wrappers rely on being called
 * through obj(true), whose buffering makes the rewind possible.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.HypeTrainEndReason
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.HypeTrainEndReason_ResponseAdapter

object HypeTrainExecutionV2Impl_ResponseAdapter {
object AllTimeHigh : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.AllTimeHigh> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  /**
   * Makes two passes over one object. The loop picks out __typename and stops at the first
   * selectName result other than 0. Then rewind moves the reader back to the object's first field,
   * so HypeTrainCompletedV2 reads every field itself, __typename included. Without the rewind the
   * delegate would start mid-object and miss fields already consumed. If __typename was absent,
   * the !! below throws only after the delegate has parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.AllTimeHigh {
    var __typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    val hypeTrainCompletedV2 = HypeTrainCompletedV2Impl_ResponseAdapter.HypeTrainCompletedV2.fromJson(reader, customScalarAdapters)
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.AllTimeHigh(
        __typename = __typename!!,
        hypeTrainCompletedV2 = hypeTrainCompletedV2
    )
  }

  /**
   * Writes __typename and then lets the fragment adapter add its own fields to the same open
   * object. The output is therefore one flat object rather than a nested one, which is the shape
   * fromJson reads back.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.AllTimeHigh) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    HypeTrainCompletedV2Impl_ResponseAdapter.HypeTrainCompletedV2.toJson(writer, customScalarAdapters, value.hypeTrainCompletedV2)
  }
}

/**
 * Uses the same read-rewind-delegate steps as AllTimeHigh, but delegates to the conductor
 * fragment. HypeTrainExecutionV2 applies it to every element of the conductors array, and each
 * element is buffered separately.
 */
object Conductor : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Conductor> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Conductor {
    var __typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    val hypeTrainConductor = HypeTrainConductorImpl_ResponseAdapter.HypeTrainConductor.fromJson(reader, customScalarAdapters)
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Conductor(
        __typename = __typename!!,
        hypeTrainConductor = hypeTrainConductor
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Conductor) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    HypeTrainConductorImpl_ResponseAdapter.HypeTrainConductor.toJson(writer, customScalarAdapters, value.hypeTrainConductor)
  }
}

/**
 * Pairs __typename with the config fragment in the same way. Unlike allTimeHigh, the parent reads
 * config without nullable(), so it must be present as an object.
 */
object Config : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Config> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Config {
    var __typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    val hypeTrainConfigV2 = HypeTrainConfigV2Impl_ResponseAdapter.HypeTrainConfigV2.fromJson(reader, customScalarAdapters)
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Config(
        __typename = __typename!!,
        hypeTrainConfigV2 = hypeTrainConfigV2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Config) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    HypeTrainConfigV2Impl_ResponseAdapter.HypeTrainConfigV2.toJson(writer, customScalarAdapters, value.hypeTrainConfigV2)
  }
}

object HypeTrainExecutionV2 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2> {
  /**
   * Indices 0 to 11 of this list match the when branches below. For example, a selectName result
   * of 7 is "progress" and 10 is "allTimeHigh".
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "isActive",
      "startedAt",
      "expiresAt",
      "updatedAt",
      "endedAt",
      "endReason",
      "progress",
      "conductors",
      "config",
      "allTimeHigh",
      "isGoldenKappaTrain"
  )

  /**
   * Every field starts as null so the constructor call can tell which ones the response supplied.
   * Absent optional fields (endedAt, endReason, allTimeHigh) pass through as null, while absent
   * required ones fail at their !!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2 {
    var id: String? = null
    var isActive: Boolean? = null
    var startedAt: String? = null
    var expiresAt: String? = null
    var updatedAt: String? = null
    var endedAt: String? = null
    var endReason: HypeTrainEndReason? = null
    var progress: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Progress? = null
    var conductors: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Conductor>? = null
    var config: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Config? = null
    var allTimeHigh: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.AllTimeHigh? = null
    var isGoldenKappaTrain: Boolean? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> isActive = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Time values are decoded by whatever adapter the caller registered for Time.type in
        // customScalarAdapters and are then cast to String. A registered adapter that yields
        // another type makes the cast throw ClassCastException.
        2 -> startedAt = customScalarAdapters.responseAdapterFor<Any>(Time.type).fromJson(reader, customScalarAdapters) as String
        3 -> expiresAt = customScalarAdapters.responseAdapterFor<Any>(Time.type).fromJson(reader, customScalarAdapters) as String
        4 -> updatedAt = customScalarAdapters.responseAdapterFor<Any>(Time.type).fromJson(reader, customScalarAdapters) as String
        // endedAt, and endReason on the next branch, accept JSON null through nullable(), which
        // leaves the Kotlin value null instead of failing.
        5 -> endedAt = customScalarAdapters.responseAdapterFor<Any>(Time.type).nullable().fromJson(reader, customScalarAdapters) as String?
        6 -> endReason = HypeTrainEndReason_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers the progress object before Progress.fromJson runs, and that buffering
        // is what lets Progress rewind and parse the object twice.
        7 -> progress = Progress.obj(true).fromJson(reader, customScalarAdapters)
        // list() reads a JSON array and applies the buffered Conductor adapter to each element.
        // conductors keeps the array's order and may be empty, but the !! below rejects a missing
        // array.
        8 -> conductors = Conductor.obj(true).list().fromJson(reader, customScalarAdapters)
        9 -> config = Config.obj(true).fromJson(reader, customScalarAdapters)
        // nullable() sits outside the object adapter, so a JSON null for allTimeHigh returns null
        // without buffering or calling AllTimeHigh.
        10 -> allTimeHigh = AllTimeHigh.obj(true).nullable().fromJson(reader, customScalarAdapters)
        11 -> isGoldenKappaTrain = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The !! on id, isActive, the three required timestamps, progress, conductors, config and
    // isGoldenKappaTrain turns any one of them being missing into a NullPointerException.
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2(
        id = id!!,
        isActive = isActive!!,
        startedAt = startedAt!!,
        expiresAt = expiresAt!!,
        updatedAt = updatedAt!!,
        endedAt = endedAt,
        endReason = endReason,
        progress = progress!!,
        conductors = conductors!!,
        config = config!!,
        allTimeHigh = allTimeHigh,
        isGoldenKappaTrain = isGoldenKappaTrain!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("isActive")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
    writer.name("startedAt")
    customScalarAdapters.responseAdapterFor<Any>(Time.type).toJson(writer, customScalarAdapters, value.startedAt)
    writer.name("expiresAt")
    customScalarAdapters.responseAdapterFor<Any>(Time.type).toJson(writer, customScalarAdapters, value.expiresAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<Any>(Time.type).toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("endedAt")
    // endedAt is cast to Any? only to fit the adapter's Any type parameter. A null endedAt is
    // written as JSON null by nullable().
    customScalarAdapters.responseAdapterFor<Any>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endedAt as Any?)
    writer.name("endReason")
    HypeTrainEndReason_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.endReason)
    writer.name("progress")
    Progress.obj(true).toJson(writer, customScalarAdapters, value.progress)
    writer.name("conductors")
    Conductor.obj(true).list().toJson(writer, customScalarAdapters, value.conductors)
    writer.name("config")
    Config.obj(true).toJson(writer, customScalarAdapters, value.config)
    writer.name("allTimeHigh")
    // A null allTimeHigh is written as JSON null. Otherwise obj(true) wraps the writes of
    // AllTimeHigh, which are __typename followed by the completed fragment's fields, in one JSON
    // object.
    AllTimeHigh.obj(true).nullable().toJson(writer, customScalarAdapters, value.allTimeHigh)
    writer.name("isGoldenKappaTrain")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isGoldenKappaTrain)
  }
}

/**
 * Reads __typename, rewinds, and hands the same object to the progress fragment adapter. The
 * parent reads progress without nullable(), so the field must be an object.
 */
object Progress : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Progress> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Progress {
    var __typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    val hypeTrainProgressV2 = HypeTrainProgressV2Impl_ResponseAdapter.HypeTrainProgressV2.fromJson(reader, customScalarAdapters)
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Progress(
        __typename = __typename!!,
        hypeTrainProgressV2 = hypeTrainProgressV2
    )
  }

  /**
   * Must be called with an object already open, as obj(true) does in HypeTrainExecutionV2.toJson.
   * The fragment's fields follow __typename inside that object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2.Progress) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    HypeTrainProgressV2Impl_ResponseAdapter.HypeTrainProgressV2.toJson(writer, customScalarAdapters, value.hypeTrainProgressV2)
  }
}
}
