/*
 * Converts the JSON response of ProfileFromChannelNameQuery to and from its Kotlin models, with
 * one Apollo Adapter object per response type. Data reads "user" and "activeStreamResponse" and
 * passes each nested object to User or ActiveStreamResponse, wrapped with obj(true).nullable().
 * User passes "channelMetadata" on to ChannelMetadata in the same way. Each of these three
 * adapters reads its listed keys, then rewinds and lets imported fragment adapters read the same
 * object again. Writing walks the same tree, and fragment fields go into their parent's object.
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
import tv.twitch.gql.ProfileFromChannelNameQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragmentImpl_ResponseAdapter
object ProfileFromChannelNameQuery_ResponseAdapter {
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "ObjectPropertyName",
    "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION", "RedundantVisibilityModifier")
object ActiveStreamResponse: Adapter<ProfileFromChannelNameQuery.ActiveStreamResponse> {
    /**
     * Only __typename is matched here; the fragment adapters read the other fields of this object
     * after the rewind below.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromChannelNameQuery.ActiveStreamResponse {
      var __typename: String? = null
      // selectName gives the index of the next listed key, so 0 means __typename; any other result
      // ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the first key of this object so the fragment adapter reads all of it; this
      // works because Data wraps this adapter in obj(true), which buffers the object.
      reader.rewind()
      val activeStreamResponseModelFragment = ActiveStreamResponseModelFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.fromJson(reader, customScalarAdapters)
      // A second rewind is needed because the first fragment adapter moved the reader through the
      // object again.
      reader.rewind()
      val adPropertiesFragment = AdPropertiesFragmentImpl_ResponseAdapter.AdPropertiesFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException when the object had no __typename key, even
      // after both fragments parsed.
      return ProfileFromChannelNameQuery.ActiveStreamResponse(
        __typename = __typename!!,
        activeStreamResponseModelFragment = activeStreamResponseModelFragment,
        adPropertiesFragment = adPropertiesFragment
      )
    }

    /**
     * No writer.name call comes before the fragment calls, so their fields are written into this
     * same JSON object; the braces come from the obj wrapper in Data.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromChannelNameQuery.ActiveStreamResponse) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ActiveStreamResponseModelFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.toJson(writer, customScalarAdapters, value.activeStreamResponseModelFragment)
      AdPropertiesFragmentImpl_ResponseAdapter.AdPropertiesFragment.toJson(writer, customScalarAdapters, value.adPropertiesFragment)
    }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "ObjectPropertyName",
    "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION", "RedundantVisibilityModifier")
object ChannelMetadata: Adapter<ProfileFromChannelNameQuery.ChannelMetadata> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromChannelNameQuery.ChannelMetadata {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so ChannelProfileMetadataFragment starts at the first key; User buffers this
      // object with obj(true) so it can be read twice.
      reader.rewind()
      val channelProfileMetadataFragment = ChannelProfileMetadataFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.fromJson(reader, customScalarAdapters)

      return ProfileFromChannelNameQuery.ChannelMetadata(
        __typename = __typename!!,
        channelProfileMetadataFragment = channelProfileMetadataFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromChannelNameQuery.ChannelMetadata) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChannelProfileMetadataFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.toJson(writer, customScalarAdapters, value.channelProfileMetadataFragment)
    }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "ObjectPropertyName",
    "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION", "RedundantVisibilityModifier")
object Data: Adapter<ProfileFromChannelNameQuery.Data> {
    /**
     * Index 0 is "user" and 1 is "activeStreamResponse"; Data has no __typename or fragment, so it
     * never rewinds.
     */
    private val RESPONSE_NAMES = listOf("user", "activeStreamResponse")

    /**
     * A key that is missing or holds JSON null leaves its field null; for example {"user":null}
     * gives Data(user = null, activeStreamResponse = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromChannelNameQuery.Data {
      var user: ProfileFromChannelNameQuery.User? = null
      var activeStreamResponse: ProfileFromChannelNameQuery.ActiveStreamResponse? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object for the rewind inside User.fromJson, and
          // nullable() turns a JSON null into null.
          0 -> user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> activeStreamResponse = ActiveStreamResponse.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProfileFromChannelNameQuery.Data(
        user = user,
        activeStreamResponse = activeStreamResponse
      )
    }

    /**
     * Writes both keys even when a value is null; the caller supplies the braces around Data.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromChannelNameQuery.Data) {
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("activeStreamResponse")
      ActiveStreamResponse.obj(true).nullable().toJson(writer, customScalarAdapters, value.activeStreamResponse)
    }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "ObjectPropertyName",
    "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION", "RedundantVisibilityModifier")
object User: Adapter<ProfileFromChannelNameQuery.User> {
    /**
     * Index 0 is __typename, 1 is channelMetadata and 2 is primaryColorHex; ChannelModelFragment
     * reads its own fields after the rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename", "channelMetadata", "primaryColorHex")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromChannelNameQuery.User {
      var __typename: String? = null
      var channelMetadata: ProfileFromChannelNameQuery.ChannelMetadata? = null
      var primaryColorHex: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> channelMetadata = ChannelMetadata.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null, so primaryColorHex is null both when the
          // value is null and when the key is absent.
          2 -> primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so ChannelModelFragment reads the User object from its first key, relying on the
      // obj(true) buffer set up in Data.
      reader.rewind()
      val channelModelFragment = ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.fromJson(reader, customScalarAdapters)

      return ProfileFromChannelNameQuery.User(
        __typename = __typename!!,
        channelMetadata = channelMetadata,
        primaryColorHex = primaryColorHex,
        channelModelFragment = channelModelFragment
      )
    }

    /**
     * Writes the three listed keys in list order, null values included, then lets
     * ChannelModelFragment add its fields to the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromChannelNameQuery.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("channelMetadata")
      ChannelMetadata.obj(true).nullable().toJson(writer, customScalarAdapters, value.channelMetadata)
      writer.name("primaryColorHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
      ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.toJson(writer, customScalarAdapters, value.channelModelFragment)
    }
}
}
