/*
 * Converts the JSON response of GetRecommendedRaidableChannelsQuery into its Kotlin model and
 * back, with one adapter object per level. Data holds a nullable user. User holds an id and a
 * nullable list of HostRecommendation, and each HostRecommendation holds a nullable Stream. Each
 * fromJson passes the nested value to the next adapter through obj(), wrapped in nullable() or
 * list() wherever the model allows null or many. Stream reads its own __typename, then rewinds the
 * reader so the shared StreamModelWithFreeformTagsFragment adapter can read the rest of the same
 * object, and writing walks the same chain in the same key order.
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
import tv.twitch.gql.GetRecommendedRaidableChannelsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "PrivatePropertyName", "UNCHECKED_CAST", "SpellCheckingInspection",
        "REDUNDANT_PROJECTION", "DEPRECATION")
public object GetRecommendedRaidableChannelsQuery_ResponseAdapter {
  public object Data : Adapter<GetRecommendedRaidableChannelsQuery.Data> {
    /**
     * selectName returns a key's position in this list, and the when branches below match on that
     * position, so the list order and the branch numbers must agree.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecommendedRaidableChannelsQuery.Data {
      // This stays null if the user key never appears, which Data accepts because its user is
      // nullable; a JSON null gives the same result through nullable().
      var _user: GetRecommendedRaidableChannelsQuery.User? = null

      // Keys are read until selectName returns something other than a listed index, and the result
      // is then built from whatever was collected.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetRecommendedRaidableChannelsQuery.Data(_user)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecommendedRaidableChannelsQuery.Data,
    ) {
      writer.name("user")
      // nullable() writes a JSON null when value.user is null; otherwise obj() writes the user as
      // a nested object.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  public object HostRecommendation : Adapter<GetRecommendedRaidableChannelsQuery.HostRecommendation> {
    private val RESPONSE_NAMES: List<String> = listOf("stream")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecommendedRaidableChannelsQuery.HostRecommendation {
      var _stream: GetRecommendedRaidableChannelsQuery.Stream? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the stream object before handing it to Stream.fromJson, because the
          // rewind there needs to read the object a second time.
          0 -> _stream = Stream.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetRecommendedRaidableChannelsQuery.HostRecommendation(_stream)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecommendedRaidableChannelsQuery.HostRecommendation,
    ) {
      writer.name("stream")
      Stream.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.stream)
    }
  }

  public object Stream : Adapter<GetRecommendedRaidableChannelsQuery.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecommendedRaidableChannelsQuery.Stream {
      // This must end up non-null, because the result is built with __typename!!, which throws
      // when the key was absent or null.
      var __typename: String? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again for the fragment's fields
      reader.rewind()
      // The fragment keeps its own parsed model, which is stored whole inside Stream rather than
      // copied field by field.
      val _fragment: StreamModelWithFreeformTagsFragment = StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

      return GetRecommendedRaidableChannelsQuery.Stream(__typename = __typename!!,
          streamModelWithFreeformTagsFragment = _fragment)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecommendedRaidableChannelsQuery.Stream,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object right after __typename, so the
      // output is flat, matching the single object that fromJson reads twice.
      StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.toJson(writer,
          customScalarAdapters, value.streamModelWithFreeformTagsFragment)
    }
  }

  public object User : Adapter<GetRecommendedRaidableChannelsQuery.User> {
    /**
     * Index 0 is id and index 1 is hostRecommendations, matching the numbered branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "hostRecommendations")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecommendedRaidableChannelsQuery.User {
      var _id: String? = null
      var _hostRecommendations: List<GetRecommendedRaidableChannelsQuery.HostRecommendation>? =
          null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The list may be null, its elements may not, as User.hostRecommendations declares.
          1 -> _hostRecommendations =
              HostRecommendation.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing id makes id!! throw, while a missing hostRecommendations key just leaves the
      // list null.
      return GetRecommendedRaidableChannelsQuery.User(id = _id!!, hostRecommendations =
          _hostRecommendations)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecommendedRaidableChannelsQuery.User,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("hostRecommendations")
      // A null list is written as a JSON null; otherwise each element is written as its own object
      // inside a JSON array.
      HostRecommendation.obj().list().nullable().toJson(writer, customScalarAdapters, value.hostRecommendations)
    }
  }
}
