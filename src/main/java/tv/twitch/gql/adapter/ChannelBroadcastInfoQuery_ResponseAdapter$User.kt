package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.ChannelBroadcastInfoQuery
import tv.twitch.gql.fragment.`ChannelModelFragmentImpl_ResponseAdapter$ChannelModelFragment`
import tv.twitch.gql.fragment.`UserAdPropertiesFragmentImpl_ResponseAdapter$UserAdPropertiesFragment`

/**
 * Adapter for the user; two fragments share this object's JSON with the directly selected fields.
 */
public object `ChannelBroadcastInfoQuery_ResponseAdapter$User` : Adapter<ChannelBroadcastInfoQuery.User> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelBroadcastInfoQuery.User {
    var __typename: String? = null
    var lastBroadcast: ChannelBroadcastInfoQuery.LastBroadcast? = null
    var broadcastSettings: ChannelBroadcastInfoQuery.BroadcastSettings? = null
    var tags: List<ChannelBroadcastInfoQuery.Tag>? = null
    var freeformTags: List<ChannelBroadcastInfoQuery.FreeformTag>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() without buffering is enough here since the LastBroadcast adapter never rewinds;
        // its nested game object asks for buffering itself.
        1 -> lastBroadcast = `ChannelBroadcastInfoQuery_ResponseAdapter$LastBroadcast`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        2 -> broadcastSettings = `ChannelBroadcastInfoQuery_ResponseAdapter$BroadcastSettings`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // Tags and freeform tags are buffered with obj(true) because their adapters rewind the
        // reader to parse fragments. A null list stays null; an empty list stays empty.
        3 -> tags = `ChannelBroadcastInfoQuery_ResponseAdapter$Tag`.obj(true).list().nullable().fromJson(reader,
            customScalarAdapters)
        4 -> freeformTags = `ChannelBroadcastInfoQuery_ResponseAdapter$FreeformTag`.obj(true).list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Each fragment reads the same object again from its start
    reader.rewind()
    // The first fragment reads the object from its start after the rewind above.
    val channelModelFragment = `ChannelModelFragmentImpl_ResponseAdapter$ChannelModelFragment`.fromJson(reader,
        customScalarAdapters)
    // A second rewind is needed because the first fragment left the reader past its fields;
    // without it the ad properties fragment would start mid-object.
    reader.rewind()
    val userAdPropertiesFragment = `UserAdPropertiesFragmentImpl_ResponseAdapter$UserAdPropertiesFragment`.fromJson(reader,
        customScalarAdapters)
    // Only __typename is required; the other directly read fields stay null when absent.
    return ChannelBroadcastInfoQuery.User(
      __typename = __typename!!,
      lastBroadcast = lastBroadcast,
      broadcastSettings = broadcastSettings,
      tags = tags,
      freeformTags = freeformTags,
      channelModelFragment = channelModelFragment,
      userAdPropertiesFragment = userAdPropertiesFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery.User
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("lastBroadcast")
    `ChannelBroadcastInfoQuery_ResponseAdapter$LastBroadcast`.obj().nullable().toJson(writer,
        customScalarAdapters, value.lastBroadcast)
    writer.name("broadcastSettings")
    `ChannelBroadcastInfoQuery_ResponseAdapter$BroadcastSettings`.obj().nullable().toJson(writer,
        customScalarAdapters, value.broadcastSettings)
    writer.name("tags")
    `ChannelBroadcastInfoQuery_ResponseAdapter$Tag`.obj(true).list().nullable().toJson(writer,
        customScalarAdapters, value.tags)
    writer.name("freeformTags")
    `ChannelBroadcastInfoQuery_ResponseAdapter$FreeformTag`.obj(true).list().nullable().toJson(writer,
        customScalarAdapters, value.freeformTags)
    // Both fragments write their fields into this same object, after the directly named fields.
    `ChannelModelFragmentImpl_ResponseAdapter$ChannelModelFragment`.toJson(writer, customScalarAdapters,
        value.channelModelFragment)
    `UserAdPropertiesFragmentImpl_ResponseAdapter$UserAdPropertiesFragment`.toJson(writer,
        customScalarAdapters, value.userAdPropertiesFragment)
  }

  /**
   * The branch numbers in fromJson are positions in this list, so reordering it changes which
   * adapter parses which field.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "lastBroadcast",
      "broadcastSettings", "tags", "freeformTags")
}
