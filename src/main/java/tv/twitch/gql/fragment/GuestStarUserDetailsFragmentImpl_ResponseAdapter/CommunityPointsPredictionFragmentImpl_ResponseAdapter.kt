/*
 * Converts a prediction record between JSON and typed objects. The record holds scalar fields plus
 * nested user, outcome and event objects, and the event holds a nested channel.
 * CommunityPointsPredictionFragment.fromJson walks the object's keys, matches each against
 * RESPONSE_NAMES by index and hands nested objects to the User, Outcome and Event adapters; Event
 * in turn hands its channel to Channel. Each toJson writes the same keys in the same order, so its
 * output can be read back by the matching fromJson. Required fields are checked only when the
 * result is built, after the whole object has been read.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.PredictionResult
import tv.twitch.gql.type.adapter.PredictionResult_ResponseAdapter

/**
 * Holds one adapter object per type in the prediction fragment. They keep only constant name
 * lists, and every working value in fromJson is a local, so one instance serves every call.
 */
object CommunityPointsPredictionFragmentImpl_ResponseAdapter {
  object CommunityPointsPredictionFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment> {
    /**
     * The index of each name here is what selectName returns, and the when branches in fromJson
     * key on it. For example, a "predictedAt" key yields 4 and is read as a String. Reordering or
     * inserting names without moving the branches would route values into the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "isResultAcknowledged", "points", "pointsWon", "predictedAt", "result", "user", "outcome", "event")

    /**
     * Every variable starts as null, so a key that never appears leaves its variable null, and the
     * loop fills the variables in whatever order the keys arrive.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment {
      var _id: String? = null
      var _isResultAcknowledged: Boolean? = null
      var _points: Int? = null
      var _pointsWon: Int? = null
      var _predictedAt: String? = null
      var _result: PredictionResult? = null
      var _user: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.User? = null
      var _outcome: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Outcome? = null
      var _event: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Event? = null

      while (true) {
        // Each branch reads exactly one value, which moves the reader on to the next name. Any
        // result outside 0..8 goes to the else branch and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // isResultAcknowledged and pointsWon use nullable adapters, so a JSON null is accepted
          // and stored as null, while id, points and predictedAt go through non-null adapters.
          1 -> _isResultAcknowledged = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _points = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _pointsWon = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _predictedAt = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _result = PredictionResult_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // nullable() lets user, outcome and event be JSON null. For any other value, obj() reads
          // it as a nested JSON object using that type's own adapter below.
          6 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _outcome = Outcome.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _event = Event.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, points and predictedAt are asserted with !!, so a response lacking any of them throws
      // a NullPointerException here, after the whole object has been consumed. The other six
      // fields pass through as null when absent; for example,
      // {"id":"a","points":50,"predictedAt":"t"} gives pointsWon, result, user, outcome and event
      // all null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment(
        id = _id!!,
        isResultAcknowledged = _isResultAcknowledged,
        points = _points!!,
        pointsWon = _pointsWon,
        predictedAt = _predictedAt!!,
        result = _result,
        user = _user,
        outcome = _outcome,
        event = _event
      )
    }

    /**
     * Writes every key in RESPONSE_NAMES order, including keys whose values are null. The
     * enclosing object is opened and closed by the caller, so only name and value pairs are
     * emitted here.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isResultAcknowledged")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isResultAcknowledged)
      writer.name("points")
      IntAdapter.toJson(writer, customScalarAdapters, value.points)
      writer.name("pointsWon")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pointsWon)
      writer.name("predictedAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.predictedAt)
      writer.name("result")
      PredictionResult_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.result)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("outcome")
      Outcome.obj().nullable().toJson(writer, customScalarAdapters, value.outcome)
      writer.name("event")
      Event.obj().nullable().toJson(writer, customScalarAdapters, value.event)
    }
  }

  /**
   * Reads the nested user object, where both id and displayName are required. A user object
   * without either throws a NullPointerException at construction, while a JSON null user is
   * handled by nullable() and never reaches this adapter.
   */
  object User : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.User> {
    val RESPONSE_NAMES: List<String> = listOf("id", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.User {
      var _id: String? = null
      var _displayName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.User(
        id = _id!!,
        displayName = _displayName!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.User
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  /**
   * Reads the outcome object and keeps only its id, which is required, so an outcome without an id
   * throws at construction.
   */
  object Outcome : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Outcome> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Outcome {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Outcome(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Outcome
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads the event object: id is required, and channel may be null, in which case nullable()
   * returns null without calling the Channel adapter.
   */
  object Event : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Event> {
    val RESPONSE_NAMES: List<String> = listOf("id", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Event {
      var _id: String? = null
      var _channel: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Channel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Event(
        id = _id!!,
        channel = _channel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Event
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("channel")
      // The channel is written as a nested object, or as a JSON null when the event has none.
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  /**
   * Reads the channel inside an event. Like Outcome, it holds only a required id.
   */
  object Channel : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Channel> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Channel {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Channel(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.Channel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
