/*
 * Converts the JSON response of ChannelLeaderboardsQuery to and from its Kotlin model classes,
 * with one Adapter object per nested model type. Reading starts at Data and walks down through
 * User, then into Settings/Leaderboard and Channel/LeaderboardSet. The Bits and SubGift entries
 * under LeaderboardSet are handed on to the shared leaderboard fragment adapter. Each fromJson
 * collects fields by name into local variables and then builds the model, while each toJson writes
 * the same names in a fixed order. Bits and SubGift read their JSON object twice, which works only
 * because LeaderboardSet wraps them with obj(true).
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChannelLeaderboardsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.LeaderboardTimePeriodType
import tv.twitch.gql.type.LeaderboardType
import tv.twitch.gql.type.adapter.LeaderboardTimePeriodType_ResponseAdapter
import tv.twitch.gql.type.adapter.LeaderboardType_ResponseAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelLeaderboardsQuery_ResponseAdapter {
  object Data : Adapter<ChannelLeaderboardsQuery.Data> {
    /**
     * The position of each name in this list is the number that selectName returns and that the
     * when branches below match on.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelLeaderboardsQuery.Data {
      var _user: ChannelLeaderboardsQuery.User? = null
      // selectName gives the index of the next listed field, and any other result ends the loop. A
      // field that never shows up leaves its local at null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes User read a nested JSON object, and nullable() turns a JSON null into a
          // null user instead of failing.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChannelLeaderboardsQuery.Data(
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelLeaderboardsQuery.Data,
    ) {
      writer.name("user")
      // When value.user is null, nullable() writes an explicit JSON null, so the "user" key is
      // always present in the output.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object Bits : Adapter<ChannelLeaderboardsQuery.Bits> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelLeaderboardsQuery.Bits {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind() moves the reader back to the start of this object so that the fragment adapter
      // can read the same fields, __typename included, a second time. This needs the buffered
      // reader that obj(true) in LeaderboardSet supplies.
      reader.rewind()
      val __typename = _typename
      val leaderboardFragment = LeaderboardFragmentImpl_ResponseAdapter.LeaderboardFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws a NullPointerException when the object has no __typename field.
      return ChannelLeaderboardsQuery.Bits(
        __typename = __typename!!,
        leaderboardFragment = leaderboardFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelLeaderboardsQuery.Bits,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, under
      // no key of their own. This mirrors fromJson, which reads them from that same object.
      LeaderboardFragmentImpl_ResponseAdapter.LeaderboardFragment.toJson(writer, customScalarAdapters, value.leaderboardFragment)
    }
  }

  object SubGift : Adapter<ChannelLeaderboardsQuery.SubGift> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelLeaderboardsQuery.SubGift {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind-and-reread step as in Bits. It depends on SubGift being wrapped with obj(true)
      // by LeaderboardSet.
      reader.rewind()
      val __typename = _typename
      val leaderboardFragment = LeaderboardFragmentImpl_ResponseAdapter.LeaderboardFragment.fromJson(reader, customScalarAdapters)
      return ChannelLeaderboardsQuery.SubGift(
        __typename = __typename!!,
        leaderboardFragment = leaderboardFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelLeaderboardsQuery.SubGift,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LeaderboardFragmentImpl_ResponseAdapter.LeaderboardFragment.toJson(writer, customScalarAdapters, value.leaderboardFragment)
    }
  }

  object LeaderboardSet : Adapter<ChannelLeaderboardsQuery.LeaderboardSet> {
    private val RESPONSE_NAMES: List<String> = listOf("bits", "subGift")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelLeaderboardsQuery.LeaderboardSet {
      var _bits: ChannelLeaderboardsQuery.Bits? = null
      var _subGift: ChannelLeaderboardsQuery.SubGift? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each nested object before parsing, which is what lets Bits and
          // SubGift call rewind() on it. Plain obj() here would leave those adapters with a stream
          // they cannot rewind.
          0 -> _bits = Bits.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _subGift = SubGift.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChannelLeaderboardsQuery.LeaderboardSet(
        bits = _bits,
        subGift = _subGift
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelLeaderboardsQuery.LeaderboardSet,
    ) {
      writer.name("bits")
      // The same obj(true) wrapping is used on output to match the reading side.
      Bits.obj(true).nullable().toJson(writer, customScalarAdapters, value.bits)
      writer.name("subGift")
      SubGift.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.subGift)
    }
  }

  object Channel : Adapter<ChannelLeaderboardsQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("leaderboardSet")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelLeaderboardsQuery.Channel {
      var _leaderboardSet: ChannelLeaderboardsQuery.LeaderboardSet? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // LeaderboardSet itself never rewinds, so it is wrapped with unbuffered obj(). Buffering
          // is applied only one level further down.
          0 -> _leaderboardSet = LeaderboardSet.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChannelLeaderboardsQuery.Channel(
        leaderboardSet = _leaderboardSet
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelLeaderboardsQuery.Channel,
    ) {
      writer.name("leaderboardSet")
      LeaderboardSet.obj().nullable().toJson(writer, customScalarAdapters,
          value.leaderboardSet)
    }
  }

  object Leaderboard : Adapter<ChannelLeaderboardsQuery.Leaderboard> {
    private val RESPONSE_NAMES: List<String> = listOf("defaultLeaderboard", "isCheerEnabled",
        "isSubGiftEnabled", "timePeriod")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelLeaderboardsQuery.Leaderboard {
      var _defaultLeaderboard: LeaderboardType? = null
      var _isCheerEnabled: Boolean? = null
      var _isSubGiftEnabled: Boolean? = null
      var _timePeriod: LeaderboardTimePeriodType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Enum values go through their generated type adapters. The Boolean fields use the
          // library's BooleanAdapter.
          0 -> _defaultLeaderboard = LeaderboardType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isCheerEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isSubGiftEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _timePeriod = LeaderboardTimePeriodType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // All four fields are non-null in the model. If, for example, the response has no
      // "timePeriod" key, _timePeriod stays null and the !! throws a NullPointerException.
      return ChannelLeaderboardsQuery.Leaderboard(
        defaultLeaderboard = _defaultLeaderboard!!,
        isCheerEnabled = _isCheerEnabled!!,
        isSubGiftEnabled = _isSubGiftEnabled!!,
        timePeriod = _timePeriod!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelLeaderboardsQuery.Leaderboard,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, and every one is always emitted
      // because none of them can be null.
      writer.name("defaultLeaderboard")
      LeaderboardType_ResponseAdapter.toJson(writer, customScalarAdapters, value.defaultLeaderboard)
      writer.name("isCheerEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCheerEnabled)
      writer.name("isSubGiftEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubGiftEnabled)
      writer.name("timePeriod")
      LeaderboardTimePeriodType_ResponseAdapter.toJson(writer, customScalarAdapters, value.timePeriod)
    }
  }

  object Settings : Adapter<ChannelLeaderboardsQuery.Settings> {
    private val RESPONSE_NAMES: List<String> = listOf("leaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelLeaderboardsQuery.Settings {
      var _leaderboard: ChannelLeaderboardsQuery.Leaderboard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing "leaderboard" gives Settings a null leaderboard, which Leaderboard's
          // own non-null checks never see.
          0 -> _leaderboard = Leaderboard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChannelLeaderboardsQuery.Settings(
        leaderboard = _leaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelLeaderboardsQuery.Settings,
    ) {
      writer.name("leaderboard")
      Leaderboard.obj().nullable().toJson(writer, customScalarAdapters,
          value.leaderboard)
    }
  }

  object User : Adapter<ChannelLeaderboardsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("settings", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelLeaderboardsQuery.User {
      var _settings: ChannelLeaderboardsQuery.Settings? = null
      var _channel: ChannelLeaderboardsQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // settings and channel are parsed independently, so either one can be null while the
          // other is present.
          0 -> _settings = Settings.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChannelLeaderboardsQuery.User(
        settings = _settings,
        channel = _channel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelLeaderboardsQuery.User,
    ) {
      writer.name("settings")
      Settings.obj().nullable().toJson(writer, customScalarAdapters,
          value.settings)
      writer.name("channel")
      // When value.channel is null, nullable() writes an explicit JSON null for it, just as for
      // settings above.
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }
}
