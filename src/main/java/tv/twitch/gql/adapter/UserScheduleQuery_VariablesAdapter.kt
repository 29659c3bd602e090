/*
 * Writes the variables of UserScheduleQuery as JSON name/value pairs; it works in one direction
 * only, so reading throws. Each variable is an Optional and is written only when it is Present. An
 * Absent variable is left out entirely, while Present(null) writes an explicit null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.UserScheduleQuery
import tv.twitch.gql.type.Cursor

object UserScheduleQuery_VariablesAdapter : Adapter<UserScheduleQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserScheduleQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserScheduleQuery) {
    if(value.user is Optional.Present<*>) {
      writer.name("user")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.user as Optional.Present<String?>)
    }
    if(value.after is Optional.Present<*>) {
      writer.name("after")
      // The adapter for the Cursor scalar is looked up in customScalarAdapters by Cursor.type. It
      // is then wrapped so that it accepts null and unwraps the Present value.
      customScalarAdapters.responseAdapterFor<Any>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.after as Optional.Present<Any?>)
    }
    if(value.includeIsParticipatingDJ is Optional.Present<*>) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ as Optional.Present<Boolean?>)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
