/*
 * Parses and writes the CommunityGoalQuery response, which descends user → channel →
 * communityPointsSettings → goals, each level optional. Each entry of the goals list is read
 * twice. The first pass here reads only __typename; the CommunityGoalItemFragment adapter then
 * reads the fragment's own fields from the same buffered object. Writing mirrors reading: each
 * adapter emits its keys in RESPONSE_NAMES order, and the fragment's keys are added inside the
 * same goal object.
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
import tv.twitch.gql.CommunityGoalQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragmentImpl_ResponseAdapter
object CommunityGoalQuery_ResponseAdapter {
  object Data : Adapter<CommunityGoalQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalQuery.Data {
      var _user: CommunityGoalQuery.User? = null
      // The loop ends when selectName returns -1 after the last key. Unknown keys are skipped
      // along the way, so extra fields from the server do not stop parsing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing "user" key and "user": null both give Data(user = null).
      return CommunityGoalQuery.Data(
        user = _user
      )
    }

    /**
     * Emits the key even when user is null, writing "user": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<CommunityGoalQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalQuery.User {
      var _channel: CommunityGoalQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityGoalQuery.User(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalQuery.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<CommunityGoalQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("communityPointsSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalQuery.Channel {
      var _communityPointsSettings: CommunityGoalQuery.CommunityPointsSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _communityPointsSettings = CommunityPointsSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityGoalQuery.Channel(
        communityPointsSettings = _communityPointsSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalQuery.Channel) {
      writer.name("communityPointsSettings")
      CommunityPointsSettings.obj().nullable().toJson(writer, customScalarAdapters, value.communityPointsSettings)
    }
  }

  object CommunityPointsSettings : Adapter<CommunityGoalQuery.CommunityPointsSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("goals")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalQuery.CommunityPointsSettings {
      var _goals: List<CommunityGoalQuery.Goal>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each goal object in memory before Goal.fromJson runs, which is what
          // lets Goal call rewind() on its reader. list() maps every array element through that
          // adapter, and nullable() lets the whole list be null. Elements have no nullable()
          // wrapper, so each one must be an object.
          0 -> _goals = Goal.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityGoalQuery.CommunityPointsSettings(
        goals = _goals
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalQuery.CommunityPointsSettings) {
      writer.name("goals")
      // Uses the same buffered obj(true) wrapper as fromJson, and each goal gets its own braces
      // from it.
      Goal.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.goals)
    }
  }

  object Goal : Adapter<CommunityGoalQuery.Goal> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalQuery.Goal {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is matched in this pass. Every other key of the goal is skipped here
          // and left for the fragment adapter.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() returns to the start of the buffered goal. For example, with {"__typename": "T",
      // "k": 1}, the loop above reads "T" and skips k, and the fragment pass then sees both keys
      // again.
      reader.rewind()
      val _communityGoalItemFragment = CommunityGoalItemFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when the goal lacked that key, even though the
      // fragment has already been parsed.
      return CommunityGoalQuery.Goal(
        __typename = __typename!!,
        communityGoalItemFragment = _communityGoalItemFragment
      )
    }

    /**
     * Writes __typename first, then lets the fragment adapter add its fields to the same open
     * object. The braces come from obj(true) in CommunityPointsSettings.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalQuery.Goal) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommunityGoalItemFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.toJson(writer, customScalarAdapters, value.communityGoalItemFragment)
    }
  }
}

