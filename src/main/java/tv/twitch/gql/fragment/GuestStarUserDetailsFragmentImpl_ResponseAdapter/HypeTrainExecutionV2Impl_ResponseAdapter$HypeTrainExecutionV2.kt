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

object `HypeTrainExecutionV2Impl_ResponseAdapter$HypeTrainExecutionV2` : Adapter<HypeTrainExecutionV2> {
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
   * Fields may arrive in any order; selectName maps each name to its index in RESPONSE_NAMES, and
   * the loop ends on the first name it does not match.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HypeTrainExecutionV2 {
    var id: String? = null
    var isActive: Boolean? = null
    var startedAt: String? = null
    var expiresAt: String? = null
    var updatedAt: String? = null
    var endedAt: String? = null
    var endReason: HypeTrainEndReason? = null
    var progress: HypeTrainExecutionV2.Progress? = null
    var conductors: List<HypeTrainExecutionV2.Conductor>? = null
    var config: HypeTrainExecutionV2.Config? = null
    var allTimeHigh: HypeTrainExecutionV2.AllTimeHigh? = null
    var isGoldenKappaTrain: Boolean? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> isActive = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Time is a custom scalar, so its adapter comes from customScalarAdapters; the cast to
        // String throws ClassCastException if that adapter yields another type.
        2 -> startedAt = customScalarAdapters.responseAdapterFor<Any>(Time.type).fromJson(reader, customScalarAdapters) as String
        3 -> expiresAt = customScalarAdapters.responseAdapterFor<Any>(Time.type).fromJson(reader, customScalarAdapters) as String
        4 -> updatedAt = customScalarAdapters.responseAdapterFor<Any>(Time.type).fromJson(reader, customScalarAdapters) as String
        // Only endedAt, endReason and allTimeHigh accept JSON null; the other fields are asserted
        // non-null when building the result.
        5 -> endedAt = customScalarAdapters.responseAdapterFor<Any>(Time.type).nullable().fromJson(reader, customScalarAdapters) as String?
        6 -> endReason = HypeTrainEndReason_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        // obj(true) passes the nested object to the adapter as a buffered map, which lets that
        // adapter rewind and read it twice for its fragment.
        7 -> progress = `HypeTrainExecutionV2Impl_ResponseAdapter$Progress`.obj(true).fromJson(reader, customScalarAdapters)
        // Each conductor element is read with the same buffered object adapter; an empty list is
        // accepted.
        8 -> conductors = `HypeTrainExecutionV2Impl_ResponseAdapter$Conductor`.obj(true).list().fromJson(reader, customScalarAdapters)
        9 -> config = `HypeTrainExecutionV2Impl_ResponseAdapter$Config`.obj(true).fromJson(reader, customScalarAdapters)
        10 -> allTimeHigh = `HypeTrainExecutionV2Impl_ResponseAdapter$AllTimeHigh`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        11 -> isGoldenKappaTrain = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Any required field missing from the response makes its !! throw NullPointerException here.
    return HypeTrainExecutionV2(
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

  /**
   * Writes every field in RESPONSE_NAMES order, including null for the nullable ones.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HypeTrainExecutionV2) {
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
    // endedAt is widened to Any? to match the nullable adapter built from responseAdapterFor<Any>.
    customScalarAdapters.responseAdapterFor<Any>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endedAt as Any?)
    writer.name("endReason")
    HypeTrainEndReason_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.endReason)
    writer.name("progress")
    `HypeTrainExecutionV2Impl_ResponseAdapter$Progress`.obj(true).toJson(writer, customScalarAdapters, value.progress)
    writer.name("conductors")
    `HypeTrainExecutionV2Impl_ResponseAdapter$Conductor`.obj(true).list().toJson(writer, customScalarAdapters, value.conductors)
    writer.name("config")
    `HypeTrainExecutionV2Impl_ResponseAdapter$Config`.obj(true).toJson(writer, customScalarAdapters, value.config)
    writer.name("allTimeHigh")
    `HypeTrainExecutionV2Impl_ResponseAdapter$AllTimeHigh`.obj(true).nullable().toJson(writer, customScalarAdapters, value.allTimeHigh)
    writer.name("isGoldenKappaTrain")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isGoldenKappaTrain)
  }
}
