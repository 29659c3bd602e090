/*
 * Converts the JSON response of GetSocialLinksQuery into its Kotlin model and back. Data holds a
 * nullable user, User holds a nullable channel, and Channel carries its __typename together with a
 * SocialMediasFragment. Parsing runs from Data to User to Channel through obj() and nullable().
 * Channel reads its __typename, rewinds, and passes the same object to the shared
 * SocialMediasFragment adapter, which is why User wraps Channel with obj(true). Writing follows
 * the same chain and key order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GetSocialLinksQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragmentImpl_ResponseAdapter
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "PrivatePropertyName", "UNCHECKED_CAST", "SpellCheckingInspection",
        "REDUNDANT_PROJECTION", "DEPRECATION")
public object GetSocialLinksQuery_ResponseAdapter {
  public object Channel : Adapter<GetSocialLinksQuery.Channel> {
    /**
     * Only __typename is read here; every other key of the channel object is skipped in this pass
     * and read later by the fragment adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSocialLinksQuery.Channel {
      var __typename: String? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again for the fragment's fields
      reader.rewind()
      // The rewind only works because User parses Channel through obj(true), which buffers the
      // whole object first.
      val _fragment: SocialMediasFragment = SocialMediasFragmentImpl_ResponseAdapter.SocialMediasFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws when the channel object had no __typename, so every Channel carries a
      // non-null type name alongside its fragment.
      return GetSocialLinksQuery.Channel(__typename = __typename!!, socialMediasFragment =
          _fragment)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSocialLinksQuery.Channel,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object as __typename, giving one flat
      // object that matches what fromJson reads.
      SocialMediasFragmentImpl_ResponseAdapter.SocialMediasFragment.toJson(writer,
          customScalarAdapters, value.socialMediasFragment)
    }
  }

  public object Data : Adapter<GetSocialLinksQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSocialLinksQuery.Data {
      // This stays null when the user key is absent or null, and Data is built with that null.
      var _user: GetSocialLinksQuery.User? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetSocialLinksQuery.Data(_user)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSocialLinksQuery.Data,
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  public object User : Adapter<GetSocialLinksQuery.User> {
    /**
     * Position 0 in this list is the channel key, which is the only branch handled below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSocialLinksQuery.User {
      var _channel: GetSocialLinksQuery.Channel? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the channel object so that Channel.fromJson can rewind and read it a
          // second time for the fragment.
          0 -> _channel = Channel.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetSocialLinksQuery.User(_channel)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSocialLinksQuery.User,
    ) {
      writer.name("channel")
      // The same buffered obj(true) wrapper is used when writing, so the key order matches what
      // Channel.toJson produces.
      Channel.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.channel)
    }
  }
}
