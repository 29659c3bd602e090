/*
 * Converts the JSON response of AvailableReactionsByContentTypeQuery into its Kotlin model and
 * back. The root field carries a reactions list and an error object, and either one may be null.
 * Each reaction is read as a buffered object: its __typename is read first, then the reader
 * rewinds and the reaction asset fragment adapter reads the same object. The error carries a
 * required code, decoded by the enum adapter. toJson writes every field name, including those
 * whose value is null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AvailableReactionsByContentTypeQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.AvailableReactionsByContentTypeErrorCode
import tv.twitch.gql.type.adapter.AvailableReactionsByContentTypeErrorCode_ResponseAdapter

object AvailableReactionsByContentTypeQuery_ResponseAdapter {
  object Data : Adapter<AvailableReactionsByContentTypeQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("availableReactionsByContentType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableReactionsByContentTypeQuery.Data {
      var _availableReactionsByContentType: AvailableReactionsByContentTypeQuery.AvailableReactionsByContentType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _availableReactionsByContentType = AvailableReactionsByContentType.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AvailableReactionsByContentTypeQuery.Data(
        availableReactionsByContentType = _availableReactionsByContentType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableReactionsByContentTypeQuery.Data) {
      writer.name("availableReactionsByContentType")
      AvailableReactionsByContentType.obj().nullable().toJson(writer, customScalarAdapters, value.availableReactionsByContentType)
    }
  }

  object AvailableReactionsByContentType : Adapter<AvailableReactionsByContentTypeQuery.AvailableReactionsByContentType> {
    /**
     * There are two accepted names. selectName returns 0 for reactions and 1 for error, in
     * whatever order they appear in the JSON.
     */
    private val RESPONSE_NAMES: List<String> = listOf("reactions", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableReactionsByContentTypeQuery.AvailableReactionsByContentType {
      var _reactions: List<AvailableReactionsByContentTypeQuery.Reaction>? = null
      var _error: AvailableReactionsByContentTypeQuery.Error? = null
      // Each matched field overwrites its variable, and fields missing from the response stay
      // null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null, but its elements may not. obj(true) buffers each reaction so
          // Reaction.fromJson can rewind over it.
          0 -> _reactions = Reaction.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AvailableReactionsByContentTypeQuery.AvailableReactionsByContentType(
        reactions = _reactions,
        error = _error
      )
    }

    /**
     * Both names are always written, so a null reactions or error value goes out as an explicit
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableReactionsByContentTypeQuery.AvailableReactionsByContentType) {
      writer.name("reactions")
      Reaction.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.reactions)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Reaction : Adapter<AvailableReactionsByContentTypeQuery.Reaction> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableReactionsByContentTypeQuery.Reaction {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so the fragment adapter reads the same reaction object from its start.
      reader.rewind()
      val _reactionAssetMetadataFragment = ReactionAssetMetadataFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment.fromJson(reader, customScalarAdapters)

      // A reaction without __typename throws NullPointerException here.
      return AvailableReactionsByContentTypeQuery.Reaction(
        __typename = __typename!!,
        reactionAssetMetadataFragment = _reactionAssetMetadataFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableReactionsByContentTypeQuery.Reaction) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ReactionAssetMetadataFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment.toJson(writer, customScalarAdapters, value.reactionAssetMetadataFragment)
    }
  }

  object Error : Adapter<AvailableReactionsByContentTypeQuery.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableReactionsByContentTypeQuery.Error {
      var _code: AvailableReactionsByContentTypeErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Decoded by the enum adapter for this error code type. The adapter is not wrapped in
          // nullable().
          0 -> _code = AvailableReactionsByContentTypeErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An error object that lacks code throws NullPointerException here.
      return AvailableReactionsByContentTypeQuery.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableReactionsByContentTypeQuery.Error) {
      writer.name("code")
      AvailableReactionsByContentTypeErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

