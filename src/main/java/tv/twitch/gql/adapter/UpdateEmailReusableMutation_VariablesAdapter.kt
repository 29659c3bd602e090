/*
 * Serializes UpdateEmailReusableMutation variables, emitting its input under "input" through
 * UpdateUserEmailReusableInput_InputAdapter; fromJson refuses to run.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateEmailReusableMutation
import tv.twitch.gql.type.adapter.UpdateUserEmailReusableInput_InputAdapter

object UpdateEmailReusableMutation_VariablesAdapter : Adapter<UpdateEmailReusableMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateEmailReusableMutation {
    // Throws IllegalStateException unconditionally; this adapter only works in the request
    // direction.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateEmailReusableMutation) {
    // The caller owns the enclosing object, so only the name and the nested input object are
    // written here.
    writer.name("input")
    UpdateUserEmailReusableInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

