/*
 * Converts the RegisterAmazonIdentityMutation response into Data and ConnectAdIdentity objects and
 * writes them back. Data reads its nullable connectAdIdentity field through ConnectAdIdentity,
 * which reads a single nullable string, identityURL. No field at either level is required, so a
 * response missing any of them still parses, with nulls in their place.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RegisterAmazonIdentityMutation

object RegisterAmazonIdentityMutation_ResponseAdapter {
  object Data : Adapter<RegisterAmazonIdentityMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("connectAdIdentity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterAmazonIdentityMutation.Data {
      var _connectAdIdentity: RegisterAmazonIdentityMutation.ConnectAdIdentity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent connectAdIdentity gives Data with a null field rather than an
          // error.
          0 -> _connectAdIdentity = ConnectAdIdentity.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RegisterAmazonIdentityMutation.Data(
        connectAdIdentity = _connectAdIdentity
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterAmazonIdentityMutation.Data) {
      writer.name("connectAdIdentity")
      ConnectAdIdentity.obj().nullable().toJson(writer, customScalarAdapters, value.connectAdIdentity)
    }
  }

  object ConnectAdIdentity : Adapter<RegisterAmazonIdentityMutation.ConnectAdIdentity> {
    private val RESPONSE_NAMES: List<String> = listOf("identityURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterAmazonIdentityMutation.ConnectAdIdentity {
      var _identityURL: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter keeps a JSON null as null, and an absent key also leaves
          // identityURL null.
          0 -> _identityURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RegisterAmazonIdentityMutation.ConnectAdIdentity(
        identityURL = _identityURL
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterAmazonIdentityMutation.ConnectAdIdentity) {
      // The key is always written, as a JSON null when identityURL is null.
      writer.name("identityURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.identityURL)
    }
  }
}

