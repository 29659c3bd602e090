/*
 * Converts between JSON and the channel points prediction event fragment objects, in both
 * directions. The event adapter reads scalar fields and an enum status, and hands each nested
 * object to its own adapter: Channel, CreatedBy, the Outcome list and WinningOutcome. CreatedBy
 * reads __typename first and reads the user's display name and id only when the type is User. Each
 * Outcome always reads its prediction outcome fragment again from the same buffered object.
 * Serialisation mirrors parsing field for field, writing fragment fields flattened into the object
 * that holds __typename.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.type.PredictionEventStatus
import tv.twitch.gql.type.adapter.PredictionEventStatus_ResponseAdapter

object CommunityPointsPredictionEventFragmentImpl_ResponseAdapter {
  /**
   * Adapter for the whole prediction event, with ten fields.
   */
  object CommunityPointsPredictionEventFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment> {
    /**
     * The branch numbers in fromJson depend on this order: "outcomes" is index 5 and
     * "winningOutcome" is index 9.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "channel", "createdAt", "createdBy", "endedAt", "outcomes", "predictionWindowSeconds", "status", "title", "winningOutcome")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment {
      var _id: String? = null
      var _channel: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.Channel? = null
      var _createdAt: String? = null
      var _createdBy: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.CreatedBy? = null
      var _endedAt: String? = null
      var _outcomes: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.Outcome>? = null
      var _predictionWindowSeconds: Int? = null
      var _status: PredictionEventStatus? = null
      var _title: String? = null
      var _winningOutcome: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.WinningOutcome? = null

      // The loop ends when selectName has no more listed names in the event object. Names it does
      // not know are skipped by the reader, not treated as errors.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Channel never rewinds, so its plain unbuffered obj() is enough.
          1 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
          // CreatedBy rewinds to read the user fields, so each creator object is buffered with
          // obj(true).
          3 -> _createdBy = CreatedBy.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _endedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each outcome element is buffered on its own because Outcome.fromJson rewinds. list()
          // has no nullable(), so a JSON null for "outcomes" fails.
          5 -> _outcomes = Outcome.obj(true).list().fromJson(reader, customScalarAdapters)
          6 -> _predictionWindowSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
          // The status comes from the enum adapter and is required.
          7 -> _status = PredictionEventStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          8 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _winningOutcome = WinningOutcome.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The required fields are id, createdAt, outcomes, predictionWindowSeconds, status and
      // title, and any missing one throws NullPointerException. The optional fields are channel,
      // createdBy, endedAt and winningOutcome, for example an event that has not ended yet with
      // endedAt and winningOutcome null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment(
        id = _id!!,
        channel = _channel,
        createdAt = _createdAt!!,
        createdBy = _createdBy,
        endedAt = _endedAt,
        outcomes = _outcomes!!,
        predictionWindowSeconds = _predictionWindowSeconds!!,
        status = _status!!,
        title = _title!!,
        winningOutcome = _winningOutcome
      )
    }

    /**
     * Writes all ten fields in RESPONSE_NAMES order, with null for the optional ones that are
     * absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("createdAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("createdBy")
      CreatedBy.obj(true).nullable().toJson(writer, customScalarAdapters, value.createdBy)
      writer.name("endedAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endedAt)
      writer.name("outcomes")
      Outcome.obj(true).list().toJson(writer, customScalarAdapters, value.outcomes)
      writer.name("predictionWindowSeconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.predictionWindowSeconds)
      writer.name("status")
      PredictionEventStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("winningOutcome")
      WinningOutcome.obj().nullable().toJson(writer, customScalarAdapters, value.winningOutcome)
    }
  }

  /**
   * Holds only the channel's required id.
   */
  object Channel : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.Channel> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.Channel {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.Channel(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.Channel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads the event's creator. The user details are read only when the creator's type is User.
   */
  object CreatedBy : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.CreatedBy> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.CreatedBy {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A creator object without __typename throws IllegalStateException.
      check(___typename != null) { "__typename was not found" }

      var _onUser: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.OnUser? = null
      // For {"__typename":"User","displayName":...,"id":...} onUser is filled. Any other typename
      // leaves onUser null, keeping only the typename.
      if (possibleTypes("User").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // After rewind, OnUser.fromJson is called directly, not through obj(), so it reads
        // displayName and id from the already open creator object without opening a new one.
        _onUser = OnUser.fromJson(reader, customScalarAdapters)
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.CreatedBy(
        __typename = ___typename!!,
        onUser = _onUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.CreatedBy
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The user fields are written into the creator object right after __typename, with no nested
      // key, which matches how fromJson read them.
      if (value.onUser != null) {
        OnUser.toJson(writer, customScalarAdapters, value.onUser)
      }
    }
  }

  /**
   * Reads the user fields of a creator. It is called only from CreatedBy, on the creator's own
   * object.
   */
  object OnUser : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.OnUser> {
    val RESPONSE_NAMES: List<String> = listOf("displayName", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.OnUser {
      var _displayName: String? = null
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both displayName and id are required once the creator is a User. A User missing either one
      // throws.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.OnUser(
        displayName = _displayName!!,
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.OnUser
    ) {
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads one prediction outcome. It keeps the typename and always reads the outcome fragment from
   * the same object.
   */
  object Outcome : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.Outcome> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.Outcome {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An outcome without __typename throws IllegalStateException before any fragment is read.
      check(___typename != null) { "__typename was not found" }

      // There is no type test, so every outcome is rewound and read again by the outcome fragment
      // adapter.
      reader.rewind()
      val _communityPointsPredictionOutcomeFragment = CommunityPointsPredictionOutcomeFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.Outcome(
        __typename = ___typename!!,
        communityPointsPredictionOutcomeFragment = _communityPointsPredictionOutcomeFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.Outcome
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same object. They are written for every
      // outcome, because fromJson always fills this field.
      CommunityPointsPredictionOutcomeFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment.toJson(writer, customScalarAdapters, value.communityPointsPredictionOutcomeFragment)
    }
  }

  /**
   * Holds only the id of the winning outcome. The full outcome data comes from the "outcomes"
   * list.
   */
  object WinningOutcome : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.WinningOutcome> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.WinningOutcome {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // When a winning outcome object is present, its id is required. The whole object may still
      // be null at the event level.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.WinningOutcome(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.WinningOutcome
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
