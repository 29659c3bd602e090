/*
 * Writes the variables of RegisterAmazonIdentityMutation as one input field, whose contents
 * ConnectAdIdentityInput_InputAdapter writes inside the object opened by obj(). fromJson always
 * throws IllegalStateException, because these variables are only written and never read.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RegisterAmazonIdentityMutation
import tv.twitch.gql.type.adapter.ConnectAdIdentityInput_InputAdapter

object RegisterAmazonIdentityMutation_VariablesAdapter : Adapter<RegisterAmazonIdentityMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterAmazonIdentityMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterAmazonIdentityMutation) {
    writer.name("input")
    ConnectAdIdentityInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

