package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.ContentClassificationLabelUpdateQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter

/**
 * Each nested object maps one level of the response: Data holds user, user holds stream, stream
 * holds the label policy properties.
 */
class ContentClassificationLabelUpdateQuery_ResponseAdapter {

    object Data : Adapter<ContentClassificationLabelUpdateQuery.Data> {
        private val RESPONSE_NAMES = listOf(
          "user"
        )
    
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentClassificationLabelUpdateQuery.Data {
          var user: ContentClassificationLabelUpdateQuery.User? = null
          loop@ while (true) {
            // selectName returns the index of a field in RESPONSE_NAMES; any other result ends the
            // loop, so a missing "user" leaves user as null.
            when (reader.selectName(RESPONSE_NAMES)) {
              // nullable() lets a JSON null come through as a null user instead of failing the
              // object adapter.
              0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          return ContentClassificationLabelUpdateQuery.Data(user = user)
        }
    
        /**
         * Writes "user" even when it is null, so the key is always present in the output.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentClassificationLabelUpdateQuery.Data) {
            writer.name("user")
            User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
        }
    }

    object User : Adapter<ContentClassificationLabelUpdateQuery.User> {
        private val RESPONSE_NAMES = listOf(
          "stream"
        )
    
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentClassificationLabelUpdateQuery.User {
          var stream: ContentClassificationLabelUpdateQuery.Stream? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          return ContentClassificationLabelUpdateQuery.User(stream = stream)
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentClassificationLabelUpdateQuery.User) {
            writer.name("stream")
            Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
        }
    }

    object Stream : Adapter<ContentClassificationLabelUpdateQuery.Stream> {
        private val RESPONSE_NAMES = listOf(
          "contentClassificationLabelPolicyProperties"
        )
    
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentClassificationLabelUpdateQuery.Stream {
          var contentClassificationLabelPolicyProperties: ContentClassificationLabelUpdateQuery.ContentClassificationLabelPolicyProperties? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // obj(true) makes the object buffered, so its adapter can rewind and read the same
              // JSON object twice: once for __typename, once for the fragment fields.
              0 -> contentClassificationLabelPolicyProperties = ContentClassificationLabelPolicyProperties.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          return ContentClassificationLabelUpdateQuery.Stream(contentClassificationLabelPolicyProperties = contentClassificationLabelPolicyProperties)
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentClassificationLabelUpdateQuery.Stream) {
            writer.name("contentClassificationLabelPolicyProperties")
            ContentClassificationLabelPolicyProperties.obj(true).nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabelPolicyProperties)
        }
    }

    object ContentClassificationLabelPolicyProperties : Adapter<ContentClassificationLabelUpdateQuery.ContentClassificationLabelPolicyProperties> {
        private val RESPONSE_NAMES = listOf(
          "__typename"
        )
    
        /**
         * Reads the object twice: a first pass for __typename, then a second pass from the start
         * for the fragment fields.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentClassificationLabelUpdateQuery.ContentClassificationLabelPolicyProperties {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Rewind so the fragment adapter reads the same object from the start
          reader.rewind()
          // The fragment adapter reads the same object from its first field, which is why the
          // rewind above is needed; without it, the fragment would see only the fields left after
          // the typename loop.
          val ContentClassificationLabelPolicyPropertiesFragmentResult = ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.fromJson(reader, customScalarAdapters)
          // __typename!! throws if the response object lacks a "__typename" field; the fragment
          // result carries no such guard here.
          return ContentClassificationLabelUpdateQuery.ContentClassificationLabelPolicyProperties(
            __typename = __typename!!,
            contentClassificationLabelPolicyPropertiesFragment = ContentClassificationLabelPolicyPropertiesFragmentResult,
          )
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentClassificationLabelUpdateQuery.ContentClassificationLabelPolicyProperties) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its fields into the same JSON object right after __typename,
            // with no name of its own, so the output matches the flat shape that fromJson reads
            // back.
            ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.toJson(writer, customScalarAdapters, value.contentClassificationLabelPolicyPropertiesFragment)
        }
    }
}
