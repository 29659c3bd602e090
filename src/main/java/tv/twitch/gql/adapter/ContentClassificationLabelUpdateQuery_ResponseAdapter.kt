/*
 * Converts the response of ContentClassificationLabelUpdateQuery between JSON and its Kotlin
 * model, with one nested adapter per level: Data holds user, User holds stream, and Stream holds
 * contentClassificationLabelPolicyProperties. Each fromJson reads the fields of its own object and
 * passes nested objects to the next adapter, wrapped in obj() and nullable(), so a JSON null at
 * any level gives a null property. The deepest adapter reads __typename and then parses the same
 * object a second time with the fragment adapter, which relies on the buffered reading that Stream
 * requests. Each toJson follows the same path, writing a field name and then delegating.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ContentClassificationLabelUpdateQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter
object ContentClassificationLabelUpdateQuery_ResponseAdapter {
  object Data : Adapter<ContentClassificationLabelUpdateQuery.Data> {
    /**
     * selectName returns an index into this list, so branch 0 means the "user" field.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentClassificationLabelUpdateQuery.Data {
      var _user: ContentClassificationLabelUpdateQuery.User? = null
      // The loop reads fields until selectName returns anything but 0, and the else branch ends
      // it.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If "user" never appears, _user stays null and Data is built with a null user.
      return ContentClassificationLabelUpdateQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentClassificationLabelUpdateQuery.Data) {
      // The name is written even when value.user is null; nullable() then writes a JSON null.
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ContentClassificationLabelUpdateQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentClassificationLabelUpdateQuery.User {
      var _stream: ContentClassificationLabelUpdateQuery.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null "stream" leaves _stream null.
          0 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ContentClassificationLabelUpdateQuery.User(
        stream = _stream
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentClassificationLabelUpdateQuery.User) {
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  object Stream : Adapter<ContentClassificationLabelUpdateQuery.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("contentClassificationLabelPolicyProperties")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentClassificationLabelUpdateQuery.Stream {
      var _contentClassificationLabelPolicyProperties: ContentClassificationLabelUpdateQuery.ContentClassificationLabelPolicyProperties? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers this object so that the adapter below can rewind over it and read it
          // twice.
          0 -> _contentClassificationLabelPolicyProperties = ContentClassificationLabelPolicyProperties.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ContentClassificationLabelUpdateQuery.Stream(
        contentClassificationLabelPolicyProperties = _contentClassificationLabelPolicyProperties
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentClassificationLabelUpdateQuery.Stream) {
      writer.name("contentClassificationLabelPolicyProperties")
      ContentClassificationLabelPolicyProperties.obj(true).nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabelPolicyProperties)
    }
  }

  object ContentClassificationLabelPolicyProperties : Adapter<ContentClassificationLabelUpdateQuery.ContentClassificationLabelPolicyProperties> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentClassificationLabelUpdateQuery.ContentClassificationLabelPolicyProperties {
      // This stays nullable only while reading; the constructor call below requires it to be set.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the reader to the start of this object, so the fragment adapter sees
      // every field, including those the loop skipped. Without it, the fragment would start
      // reading at the end of the object.
      reader.rewind()
      val _contentClassificationLabelPolicyPropertiesFragment = ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.fromJson(reader, customScalarAdapters)

      // The !! throws a NullPointerException if the response object had no __typename.
      return ContentClassificationLabelUpdateQuery.ContentClassificationLabelPolicyProperties(
        __typename = __typename!!,
        contentClassificationLabelPolicyPropertiesFragment = _contentClassificationLabelPolicyPropertiesFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentClassificationLabelUpdateQuery.ContentClassificationLabelPolicyProperties) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, with
      // no name of their own. The enclosing obj() opens and closes that object.
      ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.toJson(writer, customScalarAdapters, value.contentClassificationLabelPolicyPropertiesFragment)
    }
  }
}

