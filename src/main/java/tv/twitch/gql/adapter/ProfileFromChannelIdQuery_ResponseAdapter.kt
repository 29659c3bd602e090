/*
 * Converts the JSON response of ProfileFromChannelIdQuery into its generated Kotlin model and
 * back. Data is the entry point. It reads the nullable user and activeStreamResponse objects and
 * hands them to the User and ActiveStreamResponse adapters, and User in turn hands channelMetadata
 * to ChannelMetadata. Each object adapter first reads its own listed fields, then rewinds the
 * reader so that fragment adapters can read their fields from the same object. On output, fragment
 * adapters write their fields into the same JSON object after the adapter's own names, with no
 * wrapping key.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ProfileFromChannelIdQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragmentImpl_ResponseAdapter
object ProfileFromChannelIdQuery_ResponseAdapter {
  /**
   * Reads __typename, then builds two fragments from the same JSON object, so the reader must be
   * rewindable; Data arranges this by wrapping this adapter in obj(true).
   */
  object ActiveStreamResponse : Adapter<ProfileFromChannelIdQuery.ActiveStreamResponse> {
    /**
     * Only __typename is read here; every other field of this object is left to the fragment
     * adapters.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileFromChannelIdQuery.ActiveStreamResponse {
      var __typename: String? = null
      // selectName yields the index of a matching name in RESPONSE_NAMES, and any other result
      // ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each fragment reads its fields from the start of the same object
      reader.rewind()
      val
          activeStreamResponseModelFragment =
          ActiveStreamResponseModelFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.fromJson(reader,
          customScalarAdapters)
      // Rewinds again because the previous fragment adapter has moved the reader past the fields
      // it consumed.
      reader.rewind()
      val
          adPropertiesFragment =
          AdPropertiesFragmentImpl_ResponseAdapter.AdPropertiesFragment.fromJson(reader,
          customScalarAdapters)
      // __typename!! throws a NullPointerException if the response had no __typename field.
      return ProfileFromChannelIdQuery.ActiveStreamResponse(
        __typename = __typename!!,
        activeStreamResponseModelFragment =
            activeStreamResponseModelFragment,
        adPropertiesFragment = adPropertiesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProfileFromChannelIdQuery.ActiveStreamResponse
    ) {
      // The fragment toJson calls below append their own fields to this same object, so the output
      // is one flat object holding __typename plus the fields of both fragments.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ActiveStreamResponseModelFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.toJson(
          writer,
          customScalarAdapters, value.activeStreamResponseModelFragment)
      AdPropertiesFragmentImpl_ResponseAdapter.AdPropertiesFragment.toJson(
          writer, customScalarAdapters, value.adPropertiesFragment)
    }
  }

  object ChannelMetadata : Adapter<ProfileFromChannelIdQuery.ChannelMetadata> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileFromChannelIdQuery.ChannelMetadata {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // One rewind is enough here because only one fragment is read after the loop over this
      // object's own fields.
      reader.rewind()
      val
          channelProfileMetadataFragment =
          ChannelProfileMetadataFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.fromJson(reader,
          customScalarAdapters)
      return ProfileFromChannelIdQuery.ChannelMetadata(
        __typename = __typename!!,
        channelProfileMetadataFragment = channelProfileMetadataFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProfileFromChannelIdQuery.ChannelMetadata
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChannelProfileMetadataFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.toJson(
          writer,
          customScalarAdapters, value.channelProfileMetadataFragment)
    }
  }

  /**
   * Top-level adapter; unlike the others it reads no __typename and no fragments, so it never
   * rewinds.
   */
  object Data : Adapter<ProfileFromChannelIdQuery.Data> {
    /**
     * Index 0 maps to user and index 1 to activeStreamResponse in the when branches below, so the
     * list order must match them.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user", "activeStreamResponse")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileFromChannelIdQuery.Data {
      var user: ProfileFromChannelIdQuery.User? = null
      var activeStreamResponse: ProfileFromChannelIdQuery.ActiveStreamResponse? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that User can rewind it for its fragment;
          // nullable() lets a JSON null give a null user instead of failing.
          0 ->
              user =
                  User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 ->
              activeStreamResponse =
                  ActiveStreamResponse.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either field stays null both when its JSON value is null and when its key never appears.
      return ProfileFromChannelIdQuery.Data(
        user = user,
        activeStreamResponse = activeStreamResponse
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProfileFromChannelIdQuery.Data
    ) {
      // Both keys are always written, as explicit nulls when the values are null.
      writer.name("user")
      User.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.user)
      writer.name("activeStreamResponse")
      ActiveStreamResponse.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.activeStreamResponse)
    }
  }

  object User : Adapter<ProfileFromChannelIdQuery.User> {
    /**
     * This order fixes indices 0, 1 and 2 in the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "channelMetadata",
        "primaryColorHex")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileFromChannelIdQuery.User {
      var __typename: String? = null
      var channelMetadata: ProfileFromChannelIdQuery.ChannelMetadata? = null
      var primaryColorHex: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              channelMetadata =
                  ChannelMetadata.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // primaryColorHex accepts a JSON null, unlike __typename, which goes through the
          // non-null StringAdapter.
          2 -> primaryColorHex = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of the user object so that ChannelModelFragment can read its fields
      // whatever the loop above has already consumed.
      reader.rewind()
      val
          channelModelFragment =
          ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.fromJson(reader,
          customScalarAdapters)
      return ProfileFromChannelIdQuery.User(
        __typename = __typename!!,
        channelMetadata = channelMetadata,
        primaryColorHex = primaryColorHex,
        channelModelFragment = channelModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProfileFromChannelIdQuery.User
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("channelMetadata")
      ChannelMetadata.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.channelMetadata)
      writer.name("primaryColorHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
      // Written last, so the fragment's fields follow primaryColorHex in the same object.
      ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.toJson(writer,
          customScalarAdapters, value.channelModelFragment)
    }
  }
}
