/*
 * Converts the WatchStreakMilestoneQuery response between JSON and its model classes, with one
 * Adapter object per nested type. Data reads channel and channelViewerMilestoneSettings, and
 * Channel reads self and communityPointsSettings. Self reads watchStreakMilestone through a
 * buffered adapter, so that WatchStreakMilestone can rewind the object and parse the milestone
 * fragment from it. Every fromJson runs the same loop: selectName maps each key to its index in
 * RESPONSE_NAMES, the matching branch stores the value in a local, and the model is built from
 * those locals once the loop breaks. Each toJson writes the keys back in list order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.WatchStreakMilestoneQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragmentImpl_ResponseAdapter
object WatchStreakMilestoneQuery_ResponseAdapter {
object Channel :
  Adapter<WatchStreakMilestoneQuery.Channel> {
  /**
   * The position of each name is the index that the when branches in fromJson match on, so
   * reordering this list means reordering those branches too.
   */
  private val RESPONSE_NAMES: List<String> = listOf("self", "communityPointsSettings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchStreakMilestoneQuery.Channel {
    var _self: WatchStreakMilestoneQuery.Self? = null
    var _communityPointsSettings: WatchStreakMilestoneQuery.CommunityPointsSettings? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Self and CommunityPointsSettings are both nullable; a JSON null or an absent key leaves
        // the field null without an error.
        0 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _communityPointsSettings = CommunityPointsSettings.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return WatchStreakMilestoneQuery.Channel(
      self = _self,
      communityPointsSettings = _communityPointsSettings
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakMilestoneQuery.Channel
  ) {
    // Field order here matches RESPONSE_NAMES, so output from this method parses back through
    // fromJson.
    writer.name("self")
    Self.obj().nullable().toJson(writer,
        customScalarAdapters, value.self)
    writer.name("communityPointsSettings")
    CommunityPointsSettings.obj().nullable().toJson(writer,
        customScalarAdapters, value.communityPointsSettings)
  }
}

object ChannelViewerMilestoneSettings :
  Adapter<WatchStreakMilestoneQuery.ChannelViewerMilestoneSettings> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "isWatchStreakOptOut", "isInWatchStreakProgressExperiment")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchStreakMilestoneQuery.ChannelViewerMilestoneSettings {
    var _id: String? = null
    var _isWatchStreakOptOut: Boolean? = null
    var _isInWatchStreakProgressExperiment: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _isWatchStreakOptOut = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> _isInWatchStreakProgressExperiment = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and isWatchStreakOptOut are required, and if either key is missing the !! throws
    // NullPointerException. isInWatchStreakProgressExperiment is read with NullableBooleanAdapter
    // and may stay null; for example {"id":"7","isWatchStreakOptOut":false} gives
    // isInWatchStreakProgressExperiment = null.
    return WatchStreakMilestoneQuery.ChannelViewerMilestoneSettings(
      id = _id!!,
      isWatchStreakOptOut = _isWatchStreakOptOut!!,
      isInWatchStreakProgressExperiment = _isInWatchStreakProgressExperiment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakMilestoneQuery.ChannelViewerMilestoneSettings
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("isWatchStreakOptOut")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isWatchStreakOptOut)

    writer.name("isInWatchStreakProgressExperiment")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.isInWatchStreakProgressExperiment)
  }
}

object CommunityPointsSettings :
  Adapter<WatchStreakMilestoneQuery.CommunityPointsSettings> {
  private val RESPONSE_NAMES: List<String> = listOf("isEnabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchStreakMilestoneQuery.CommunityPointsSettings {
    var _isEnabled: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // isEnabled is required: {"isEnabled":true} yields isEnabled = true, while an object without
    // the key throws at the !!.
    return WatchStreakMilestoneQuery.CommunityPointsSettings(
      isEnabled = _isEnabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakMilestoneQuery.CommunityPointsSettings
  ) {
    writer.name("isEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
  }
}

/**
 * Entry adapter for the query's data object. Both top-level fields are nullable, so {} parses to
 * Data(channel = null, channelViewerMilestoneSettings = null).
 */
object Data : Adapter<WatchStreakMilestoneQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("channel", "channelViewerMilestoneSettings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchStreakMilestoneQuery.Data {
    var _channel: WatchStreakMilestoneQuery.Channel? = null
    var _channelViewerMilestoneSettings: WatchStreakMilestoneQuery.ChannelViewerMilestoneSettings? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Channel is wrapped with obj() without buffering, since Channel.fromJson reads its object
        // once and never rewinds.
        0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _channelViewerMilestoneSettings = ChannelViewerMilestoneSettings.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return WatchStreakMilestoneQuery.Data(
      channel = _channel,
      channelViewerMilestoneSettings = _channelViewerMilestoneSettings
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakMilestoneQuery.Data
  ) {
    writer.name("channel")
    Channel.obj().nullable().toJson(writer,
        customScalarAdapters, value.channel)
    writer.name("channelViewerMilestoneSettings")
    ChannelViewerMilestoneSettings.obj().nullable().toJson(writer,
        customScalarAdapters, value.channelViewerMilestoneSettings)
  }
}

object Self : Adapter<WatchStreakMilestoneQuery.Self> {
  private val RESPONSE_NAMES: List<String> = listOf("watchStreakMilestone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchStreakMilestoneQuery.Self {
    var _watchStreakMilestone: WatchStreakMilestoneQuery.WatchStreakMilestone? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the milestone object, which WatchStreakMilestone.fromJson needs
        // because it rewinds the reader to read the object a second time.
        0 -> _watchStreakMilestone = WatchStreakMilestone.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return WatchStreakMilestoneQuery.Self(
      watchStreakMilestone = _watchStreakMilestone
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakMilestoneQuery.Self
  ) {
    writer.name("watchStreakMilestone")
    // The writer side mirrors fromJson, and nullable() writes a null milestone as JSON null.
    WatchStreakMilestone.obj(true).nullable().toJson(writer, customScalarAdapters, value.watchStreakMilestone)
  }
}

object WatchStreakMilestone :
  Adapter<WatchStreakMilestoneQuery.WatchStreakMilestone> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchStreakMilestoneQuery.WatchStreakMilestone {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The typename loop has already consumed the object. Rewinding lets the fragment adapter read
    // every field again from its first key, including fields that are not in RESPONSE_NAMES.
    reader.rewind()
    val _watchStreakMilestoneFragment =
        WatchStreakMilestoneFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment.fromJson(reader,
            customScalarAdapters)
    // __typename is required, so a missing key throws at the !! even when the fragment parsed.
    return WatchStreakMilestoneQuery.WatchStreakMilestone(
      __typename = __typename!!,
      watchStreakMilestoneFragment = _watchStreakMilestoneFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakMilestoneQuery.WatchStreakMilestone
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its own fields into the same object right after __typename, with no key
    // of its own, giving the flat shape that fromJson reads.
    WatchStreakMilestoneFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment.toJson(writer,
        customScalarAdapters, value.watchStreakMilestoneFragment)
  }
}
}
