/*
 * Writes an InterruptScheduleInput as request JSON. All five fields are required, so every call
 * writes all five names in a fixed order. The two time bounds are encoded by the adapter
 * registered for the Time scalar in customScalarAdapters. The reason field goes through the enum's
 * response adapter.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.InterruptScheduleInput
import tv.twitch.gql.type.Time

object InterruptScheduleInput_InputAdapter : Adapter<InterruptScheduleInput> {
  /**
   * Always throws, so this adapter can only write.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterruptScheduleInput  = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterruptScheduleInput) {
    writer.name("endAt")
    // The adapter is looked up from customScalarAdapters at call time, typed as Any. The Time
    // mapping given to the client therefore decides how endAt and startAt appear in the JSON.
    customScalarAdapters.responseAdapterFor<Any>(Time.type).toJson(writer, customScalarAdapters, value.endAt)
    writer.name("reason")
    ScheduleInterruptionReason_ResponseAdapter.toJson(writer, customScalarAdapters, value.reason)
    writer.name("scheduleID")
    StringAdapter.toJson(writer, customScalarAdapters, value.scheduleID)
    writer.name("startAt")
    customScalarAdapters.responseAdapterFor<Any>(Time.type).toJson(writer, customScalarAdapters, value.startAt)
    writer.name("timezone")
    StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
  }
}
