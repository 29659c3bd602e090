/*
 * Converts the BrandedContentStreamMetadataQuery response between JSON and its Kotlin model
 * through nested adapters: Data reads "user", User reads a required "id" and an optional "stream",
 * Stream reads optional "contentPolicyProperties", and ContentPolicyProperties reads a nullable
 * "hasBrandedContent" flag. Each fromJson matches keys with selectName in any order and builds the
 * model after the loop. Each toJson writes the keys back in RESPONSE_NAMES order. Any null level
 * along the path leaves the flag unknown instead of failing.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.BrandedContentStreamMetadataQuery

object BrandedContentStreamMetadataQuery_ResponseAdapter {
  object Data : Adapter<BrandedContentStreamMetadataQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandedContentStreamMetadataQuery.Data {
      var _user: BrandedContentStreamMetadataQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent user gives Data(user = null), and nothing deeper is read.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BrandedContentStreamMetadataQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandedContentStreamMetadataQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<BrandedContentStreamMetadataQuery.User> {
    /**
     * Branch 0 reads id and branch 1 reads stream, matching this list's order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandedContentStreamMetadataQuery.User {
      var _id: String? = null
      var _stream: BrandedContentStreamMetadataQuery.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // stream is nullable, so a user with a null or absent stream is still a valid User.
          1 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is the only required field on the user; a user object without it throws here.
      return BrandedContentStreamMetadataQuery.User(
        id = _id!!,
        stream = _stream
      )
    }

    /**
     * A null stream is written as JSON null after the id.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandedContentStreamMetadataQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  object Stream : Adapter<BrandedContentStreamMetadataQuery.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("contentPolicyProperties")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandedContentStreamMetadataQuery.Stream {
      var _contentPolicyProperties: BrandedContentStreamMetadataQuery.ContentPolicyProperties? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent contentPolicyProperties gives a Stream whose properties are null.
          0 -> _contentPolicyProperties = ContentPolicyProperties.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BrandedContentStreamMetadataQuery.Stream(
        contentPolicyProperties = _contentPolicyProperties
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandedContentStreamMetadataQuery.Stream) {
      writer.name("contentPolicyProperties")
      ContentPolicyProperties.obj().nullable().toJson(writer, customScalarAdapters, value.contentPolicyProperties)
    }
  }

  object ContentPolicyProperties : Adapter<BrandedContentStreamMetadataQuery.ContentPolicyProperties> {
    private val RESPONSE_NAMES: List<String> = listOf("hasBrandedContent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandedContentStreamMetadataQuery.ContentPolicyProperties {
      var _hasBrandedContent: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The flag is three-valued: true, false, or null when the value is null or the key is
          // absent, so callers cannot treat null as false without choosing to.
          0 -> _hasBrandedContent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BrandedContentStreamMetadataQuery.ContentPolicyProperties(
        hasBrandedContent = _hasBrandedContent
      )
    }

    /**
     * A null flag is written back as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandedContentStreamMetadataQuery.ContentPolicyProperties) {
      writer.name("hasBrandedContent")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasBrandedContent)
    }
  }
}

