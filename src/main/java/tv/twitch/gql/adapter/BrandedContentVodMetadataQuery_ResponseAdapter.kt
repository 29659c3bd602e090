/*
 * Converts the BrandedContentVodMetadataQuery response between JSON and its Kotlin model: Data
 * reads "video", Video reads "contentPolicyProperties", and ContentPolicyProperties reads a
 * nullable "hasBrandedContent" flag. Each fromJson matches keys with selectName and builds the
 * model after the loop; each toJson writes them back. Every field on this path is nullable, so no
 * shape of missing data makes parsing throw here.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.BrandedContentVodMetadataQuery

object BrandedContentVodMetadataQuery_ResponseAdapter {
  object Data : Adapter<BrandedContentVodMetadataQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("video")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandedContentVodMetadataQuery.Data {
      var _video: BrandedContentVodMetadataQuery.Video? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent video gives Data(video = null) without reading further.
          0 -> _video = Video.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BrandedContentVodMetadataQuery.Data(
        video = _video
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandedContentVodMetadataQuery.Data) {
      writer.name("video")
      Video.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  object Video : Adapter<BrandedContentVodMetadataQuery.Video> {
    private val RESPONSE_NAMES: List<String> = listOf("contentPolicyProperties")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandedContentVodMetadataQuery.Video {
      var _contentPolicyProperties: BrandedContentVodMetadataQuery.ContentPolicyProperties? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A video may lack content policy properties; the holder then stays null.
          0 -> _contentPolicyProperties = ContentPolicyProperties.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BrandedContentVodMetadataQuery.Video(
        contentPolicyProperties = _contentPolicyProperties
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandedContentVodMetadataQuery.Video) {
      writer.name("contentPolicyProperties")
      ContentPolicyProperties.obj().nullable().toJson(writer, customScalarAdapters, value.contentPolicyProperties)
    }
  }

  object ContentPolicyProperties : Adapter<BrandedContentVodMetadataQuery.ContentPolicyProperties> {
    private val RESPONSE_NAMES: List<String> = listOf("hasBrandedContent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandedContentVodMetadataQuery.ContentPolicyProperties {
      var _hasBrandedContent: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // true, false or null; null covers both an explicit JSON null and an absent key.
          0 -> _hasBrandedContent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There is no !! anywhere in this chain, so a ContentPolicyProperties is built even from an
      // empty object.
      return BrandedContentVodMetadataQuery.ContentPolicyProperties(
        hasBrandedContent = _hasBrandedContent
      )
    }

    /**
     * Writes the flag under the same name it was read from, with null as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandedContentVodMetadataQuery.ContentPolicyProperties) {
      writer.name("hasBrandedContent")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasBrandedContent)
    }
  }
}

