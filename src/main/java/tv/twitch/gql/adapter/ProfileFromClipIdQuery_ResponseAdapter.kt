/*
 * Converts the JSON response of ProfileFromClipIdQuery to and from its Kotlin models, with one
 * Apollo Adapter object per response type. Data reads "clip" through Clip, and Clip reads
 * "broadcaster" and "activeStreamResponse" through Broadcaster and ActiveStreamResponse.
 * Broadcaster reads "channelMetadata" through ChannelMetadata. Each adapter that carries fragments
 * reads __typename and its listed keys, then rewinds so the fragment adapters can read that object
 * too, and so its caller wraps it in obj(true) to buffer it. Writing walks the same tree, and
 * fragment fields go into their parent's object.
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
import tv.twitch.gql.ProfileFromClipIdQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragmentImpl_ResponseAdapter
object ProfileFromClipIdQuery_ResponseAdapter {
object ActiveStreamResponse : Adapter<ProfileFromClipIdQuery.ActiveStreamResponse> {
  /**
   * Only __typename is listed; every other field of this object comes from the two fragment
   * adapters.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromClipIdQuery.ActiveStreamResponse {
    var __typename: String? = null
    // selectName gives 0 for __typename; any other result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // each fragment reads the same object again from its start
    reader.rewind()
    val activeStreamResponseModelFragment = ActiveStreamResponseModelFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.fromJson(reader, customScalarAdapters)
    // Rewinds again because the first fragment adapter moved the reader, so the ad-properties
    // fragment also starts at the first key.
    reader.rewind()
    val adPropertiesFragment = AdPropertiesFragmentImpl_ResponseAdapter.AdPropertiesFragment.fromJson(reader, customScalarAdapters)
    // __typename!! throws a NullPointerException when the object had no __typename key, after both
    // fragments have already parsed.
    return ProfileFromClipIdQuery.ActiveStreamResponse(
      __typename = __typename!!,
      activeStreamResponseModelFragment = activeStreamResponseModelFragment,
      adPropertiesFragment = adPropertiesFragment
    )
  }

  /**
   * Fragment fields follow __typename with no key of their own, so they land in this same JSON
   * object; the braces come from the obj wrapper in Clip.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromClipIdQuery.ActiveStreamResponse) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ActiveStreamResponseModelFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.toJson(writer, customScalarAdapters, value.activeStreamResponseModelFragment)
    AdPropertiesFragmentImpl_ResponseAdapter.AdPropertiesFragment.toJson(writer, customScalarAdapters, value.adPropertiesFragment)
  }
}

object Broadcaster : Adapter<ProfileFromClipIdQuery.Broadcaster> {
  /**
   * Index 0 is __typename, 1 is channelMetadata and 2 is primaryColorHex.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "channelMetadata",
    "primaryColorHex"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromClipIdQuery.Broadcaster {
    var __typename: String? = null
    var channelMetadata: ProfileFromClipIdQuery.ChannelMetadata? = null
    var primaryColorHex: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // ChannelMetadata rewinds inside its fromJson, so the nested object is buffered with
        // obj(true); nullable() turns a JSON null into null.
        1 -> channelMetadata = ChannelMetadata.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // NullableStringAdapter accepts JSON null, so primaryColorHex is null both when the value
        // is null and when the key is absent.
        2 -> primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // the fragment reads the same object again from its start
    reader.rewind()
    val channelModelFragment = ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.fromJson(reader, customScalarAdapters)
    // Only __typename is forced non-null; for {"__typename":"User","primaryColorHex":null} the
    // result has channelMetadata = null, primaryColorHex = null and whatever ChannelModelFragment
    // read.
    return ProfileFromClipIdQuery.Broadcaster(
      __typename = __typename!!,
      channelMetadata = channelMetadata,
      primaryColorHex = primaryColorHex,
      channelModelFragment = channelModelFragment
    )
  }

  /**
   * Writes the three keys in list order even when their values are null, then lets
   * ChannelModelFragment add its fields to the same object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromClipIdQuery.Broadcaster) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("channelMetadata")
    ChannelMetadata.obj(true).nullable().toJson(writer, customScalarAdapters, value.channelMetadata)
    writer.name("primaryColorHex")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
    ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.toJson(writer, customScalarAdapters, value.channelModelFragment)
  }
}

object ChannelMetadata : Adapter<ProfileFromClipIdQuery.ChannelMetadata> {
  /**
   * Only __typename is selected; the profile-metadata fragment reads the rest after the rewind,
   * which works because Broadcaster buffers this object.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromClipIdQuery.ChannelMetadata {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // the fragment reads the same object again from its start
    reader.rewind()
    val channelProfileMetadataFragment = ChannelProfileMetadataFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.fromJson(reader, customScalarAdapters)
    // Throws a NullPointerException if __typename was missing.
    return ProfileFromClipIdQuery.ChannelMetadata(
      __typename = __typename!!,
      channelProfileMetadataFragment = channelProfileMetadataFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromClipIdQuery.ChannelMetadata) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ChannelProfileMetadataFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.toJson(writer, customScalarAdapters, value.channelProfileMetadataFragment)
  }
}

object Clip : Adapter<ProfileFromClipIdQuery.Clip> {
  /**
   * Index 0 is "broadcaster" and 1 is "activeStreamResponse"; Clip has no __typename or fragment,
   * so it never rewinds.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "broadcaster",
    "activeStreamResponse"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromClipIdQuery.Clip {
    var broadcaster: ProfileFromClipIdQuery.Broadcaster? = null
    var activeStreamResponse: ProfileFromClipIdQuery.ActiveStreamResponse? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both children rewind inside their own fromJson, so each is wrapped in obj(true); a JSON
        // null for either key leaves that field null.
        0 -> broadcaster = Broadcaster.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> activeStreamResponse = ActiveStreamResponse.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Nothing here is required: a missing key just leaves its field null.
    return ProfileFromClipIdQuery.Clip(
      broadcaster = broadcaster,
      activeStreamResponse = activeStreamResponse
    )
  }

  /**
   * Writes both keys every time, as JSON null when the value is absent.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromClipIdQuery.Clip) {
    writer.name("broadcaster")
    Broadcaster.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)
    writer.name("activeStreamResponse")
    ActiveStreamResponse.obj(true).nullable().toJson(writer, customScalarAdapters, value.activeStreamResponse)
  }
}

object Data : Adapter<ProfileFromClipIdQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "clip"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromClipIdQuery.Data {
    var clip: ProfileFromClipIdQuery.Clip? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Clip uses obj() without buffering because Clip.fromJson never rewinds; its children
        // buffer their own objects with obj(true).
        0 -> clip = Clip.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null "clip" gives Data(clip = null).
    return ProfileFromClipIdQuery.Data(
      clip = clip
    )
  }

  /**
   * Writes "clip" with the same unbuffered obj() wrapper used in fromJson; the caller supplies the
   * braces around Data.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromClipIdQuery.Data) {
    writer.name("clip")
    Clip.obj().nullable().toJson(writer, customScalarAdapters, value.clip)
  }
}
}
