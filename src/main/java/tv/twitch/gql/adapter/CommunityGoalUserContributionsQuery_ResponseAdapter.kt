/*
 * Reads and writes the CommunityGoalUserContributionsQuery response, which walks user → channel →
 * self → communityPoints → goalContributions. For each contribution it pairs a goal id with the
 * points contributed this stream. Every level down to communityPoints is optional. Inside a
 * contribution, both the goal and the point count are required, and so is the goal's id. Each
 * adapter loops over the keys of its object, delegates nested objects to the next adapter via
 * obj(), and builds its value once the keys are exhausted; toJson emits the same keys in the same
 * order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityGoalUserContributionsQuery

object CommunityGoalUserContributionsQuery_ResponseAdapter {
  object Data : Adapter<CommunityGoalUserContributionsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalUserContributionsQuery.Data {
      var _user: CommunityGoalUserContributionsQuery.User? = null
      // selectName returns the index of the next known key, skips unknown keys and returns -1 at
      // the end of the object, which breaks the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // user stays null when the key is absent or explicitly null.
      return CommunityGoalUserContributionsQuery.Data(
        user = _user
      )
    }

    /**
     * Writes "user" even for a null value, so the key is never dropped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalUserContributionsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<CommunityGoalUserContributionsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalUserContributionsQuery.User {
      var _channel: CommunityGoalUserContributionsQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityGoalUserContributionsQuery.User(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalUserContributionsQuery.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<CommunityGoalUserContributionsQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalUserContributionsQuery.Channel {
      var _self: CommunityGoalUserContributionsQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing "self" leaves Channel.self null; nothing further down is read in
          // that case.
          0 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityGoalUserContributionsQuery.Channel(
        self = _self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalUserContributionsQuery.Channel) {
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Self : Adapter<CommunityGoalUserContributionsQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("communityPoints")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalUserContributionsQuery.Self {
      var _communityPoints: CommunityGoalUserContributionsQuery.CommunityPoints? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _communityPoints = CommunityPoints.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityGoalUserContributionsQuery.Self(
        communityPoints = _communityPoints
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalUserContributionsQuery.Self) {
      writer.name("communityPoints")
      CommunityPoints.obj().nullable().toJson(writer, customScalarAdapters, value.communityPoints)
    }
  }

  object CommunityPoints : Adapter<CommunityGoalUserContributionsQuery.CommunityPoints> {
    private val RESPONSE_NAMES: List<String> = listOf("goalContributions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalUserContributionsQuery.CommunityPoints {
      var _goalContributions: List<CommunityGoalUserContributionsQuery.GoalContribution>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the array element by element through GoalContribution, and nullable()
          // accepts a null array. Elements have no nullable() wrapper, so each element must be an
          // object.
          0 -> _goalContributions = GoalContribution.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityGoalUserContributionsQuery.CommunityPoints(
        goalContributions = _goalContributions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalUserContributionsQuery.CommunityPoints) {
      writer.name("goalContributions")
      GoalContribution.obj().list().nullable().toJson(writer, customScalarAdapters, value.goalContributions)
    }
  }

  object GoalContribution : Adapter<CommunityGoalUserContributionsQuery.GoalContribution> {
    /**
     * selectName returns positions in this list: goal is 0 and userPointsContributedThisStream is
     * 1. Reordering the list means reordering the when branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf("goal", "userPointsContributedThisStream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalUserContributionsQuery.GoalContribution {
      var _goal: CommunityGoalUserContributionsQuery.Goal? = null
      var _userPointsContributedThisStream: Int? = null
      // Keys may arrive in either order, because each branch only stores into its own variable.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough here because Goal reads only its id and never rewinds.
          0 -> _goal = Goal.obj().fromJson(reader, customScalarAdapters)
          // IntAdapter expects a JSON number: "userPointsContributedThisStream": 250 yields 250.
          1 -> _userPointsContributedThisStream = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required. A contribution such as {"goal": {"id": "g1"}} with no point
      // count makes the second !! throw NullPointerException.
      return CommunityGoalUserContributionsQuery.GoalContribution(
        goal = _goal!!,
        userPointsContributedThisStream = _userPointsContributedThisStream!!
      )
    }

    /**
     * Always writes goal before the point count, whatever order the keys were read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalUserContributionsQuery.GoalContribution) {
      writer.name("goal")
      // obj() supplies the goal's own braces around the "id" key written by Goal.toJson.
      Goal.obj().toJson(writer, customScalarAdapters, value.goal)
      writer.name("userPointsContributedThisStream")
      IntAdapter.toJson(writer, customScalarAdapters, value.userPointsContributedThisStream)
    }
  }

  object Goal : Adapter<CommunityGoalUserContributionsQuery.Goal> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalUserContributionsQuery.Goal {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An object with no "id" key fails here with NullPointerException, which also fails the
      // contribution that contains it.
      return CommunityGoalUserContributionsQuery.Goal(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalUserContributionsQuery.Goal) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

