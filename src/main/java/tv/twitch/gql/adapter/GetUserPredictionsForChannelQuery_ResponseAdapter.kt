/*
 * Reads and writes the GetUserPredictionsForChannelQuery response, which nests Data, user, channel
 * and self before reaching a list of recent predictions. Each of the first three levels holds one
 * nullable child, so a null at any of them ends the chain early without an error. Each prediction
 * is parsed in two passes: RecentPrediction reads __typename, rewinds, and lets the
 * CommunityPointsPredictionFragment adapter read the whole object again. The list uses obj(true),
 * so each element is buffered and can be rewound.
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
import tv.twitch.gql.GetUserPredictionsForChannelQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragmentImpl_ResponseAdapter
object GetUserPredictionsForChannelQuery_ResponseAdapter {
  object Data : Adapter<GetUserPredictionsForChannelQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserPredictionsForChannelQuery.Data {
      var _user: GetUserPredictionsForChannelQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null user leaves _user null and Data is still built, so callers see user
          // = null rather than an exception.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserPredictionsForChannelQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserPredictionsForChannelQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<GetUserPredictionsForChannelQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserPredictionsForChannelQuery.User {
      var _channel: GetUserPredictionsForChannelQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // channel follows the same rule: if it is absent or null, the User is built with channel
          // set to null.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserPredictionsForChannelQuery.User(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserPredictionsForChannelQuery.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<GetUserPredictionsForChannelQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserPredictionsForChannelQuery.Channel {
      var _self: GetUserPredictionsForChannelQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // self is nullable too, so a response like {"self":null} yields a Channel with self =
          // null.
          0 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserPredictionsForChannelQuery.Channel(
        self = _self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserPredictionsForChannelQuery.Channel) {
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Self : Adapter<GetUserPredictionsForChannelQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("recentPredictions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserPredictionsForChannelQuery.Self {
      var _recentPredictions: List<GetUserPredictionsForChannelQuery.RecentPrediction>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null or absent, but each element must be an object. obj(true) buffers
          // every prediction so RecentPrediction.fromJson can rewind it.
          0 -> _recentPredictions = RecentPrediction.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No field in Self is required, so this constructor never throws on missing data.
      return GetUserPredictionsForChannelQuery.Self(
        recentPredictions = _recentPredictions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserPredictionsForChannelQuery.Self) {
      writer.name("recentPredictions")
      RecentPrediction.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.recentPredictions)
    }
  }

  object RecentPrediction : Adapter<GetUserPredictionsForChannelQuery.RecentPrediction> {
    /**
     * Only __typename is read here, and the remaining prediction fields are left for the fragment
     * adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserPredictionsForChannelQuery.RecentPrediction {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the reader to the start of the buffered prediction, so the fragment adapter parses
      // it from its first field.
      reader.rewind()
      val _communityPointsPredictionFragment = CommunityPointsPredictionFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.fromJson(reader, customScalarAdapters)

      // __typename is required: a prediction without it fails at !!, even though the fragment has
      // already been parsed.
      return GetUserPredictionsForChannelQuery.RecentPrediction(
        __typename = __typename!!,
        communityPointsPredictionFragment = _communityPointsPredictionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserPredictionsForChannelQuery.RecentPrediction) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same object after __typename, so one JSON
      // object holds both.
      CommunityPointsPredictionFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.toJson(writer, customScalarAdapters, value.communityPointsPredictionFragment)
    }
  }
}

