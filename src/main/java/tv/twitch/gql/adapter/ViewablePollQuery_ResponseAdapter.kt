/*
 * Converts the JSON response of ViewablePollQuery into its Kotlin model classes and back, with one
 * adapter object per selected object type. Reading starts at Data, which holds an optional user;
 * that user holds an optional viewablePoll, whose scalars sit alongside nested choices, settings,
 * top contributor, self and total votes. Each nested object is reached through obj(), which opens
 * and closes the JSON object around the adapter's own field loop; nullable() and list() wrap it
 * where a field may be null or is an array. Every fromJson gathers fields into local nullable vars
 * in whatever order they arrive, then applies !! to the required ones, so a missing required field
 * throws. Every toJson writes its fields in the order of its RESPONSE_NAMES, and the adapters
 * share no mutable state.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ViewablePollQuery
import tv.twitch.gql.type.PollStatus
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.PollStatus_ResponseAdapter

public object ViewablePollQuery_ResponseAdapter {
  /**
   * Reads and writes the contributor's user, which carries only displayName; it is bound to User1
   * and so is distinct from User further down, which wraps viewablePoll.
   */
  public object User1 : Adapter<ViewablePollQuery.User1> {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches match, so reordering this list means renumbering the branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf("displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.User1 {
      var _displayName: String? = null

      // The loop keeps reading fields until selectName returns an index with no branch, which ends
      // the object for this adapter.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If displayName never appeared, _displayName is still null and !! throws, so a response
      // without this field fails the whole parse.
      return ViewablePollQuery.User1(
        displayName = _displayName!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.User1,
    ) {
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  public object TopCommunityPointsContributor :
      Adapter<ViewablePollQuery.TopCommunityPointsContributor> {
    private val RESPONSE_NAMES: List<String> = listOf("communityPointsAmount", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.TopCommunityPointsContributor {
      var _communityPointsAmount: Int? = null
      var _user: ViewablePollQuery.User1? = null

      // Fields can arrive in either order; each branch only stores its value, and the result is
      // built after the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _communityPointsAmount = IntAdapter.fromJson(reader, customScalarAdapters)
          // A contributor may have no user: nullable() turns a JSON null into a Kotlin null, while
          // communityPointsAmount stays required.
          1 -> _user = User1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewablePollQuery.TopCommunityPointsContributor(
        communityPointsAmount = _communityPointsAmount!!,
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.TopCommunityPointsContributor,
    ) {
      writer.name("communityPointsAmount")
      IntAdapter.toJson(writer, customScalarAdapters, value.communityPointsAmount)

      writer.name("user")
      // When value.user is null, nullable() writes a JSON null under the name instead of leaving
      // the name out.
      User1.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Each poll choice needs all three fields; a missing id, title or votes makes the !! checks
   * below throw.
   */
  public object Choice : Adapter<ViewablePollQuery.Choice> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "title", "votes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.Choice {
      var _id: String? = null
      var _title: String? = null
      var _votes: ViewablePollQuery.Votes? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() without nullable() means votes must be a JSON object here, and a JSON null for
          // it is not accepted.
          2 -> _votes = Votes.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewablePollQuery.Choice(
        id = _id!!,
        title = _title!!,
        votes = _votes!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.Choice,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("votes")
      Votes.obj().toJson(writer, customScalarAdapters, value.votes)
    }
  }

  /**
   * The top of the response: it holds only user, which may be null, and in that case no poll is
   * read at all.
   */
  public object Data : Adapter<ViewablePollQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.Data {
      var _user: ViewablePollQuery.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewablePollQuery.Data(
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.Data,
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Holds the current viewer's own vote total through Votes1, which is required whenever a voter
   * object is present.
   */
  public object Voter : Adapter<ViewablePollQuery.Voter> {
    private val RESPONSE_NAMES: List<String> = listOf("votes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.Voter {
      var _votes: ViewablePollQuery.Votes1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _votes = Votes1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewablePollQuery.Voter(
        votes = _votes!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.Voter,
    ) {
      writer.name("votes")
      Votes1.obj().toJson(writer, customScalarAdapters, value.votes)
    }
  }

  /**
   * Wraps the poll, which may be null, so a user with no viewable poll still parses and gives
   * viewablePoll = null.
   */
  public object User : Adapter<ViewablePollQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("viewablePoll")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.User {
      var _viewablePoll: ViewablePollQuery.ViewablePoll? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _viewablePoll = ViewablePoll.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ViewablePollQuery.User(
        viewablePoll = _viewablePoll
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.User,
    ) {
      writer.name("viewablePoll")
      ViewablePoll.obj().nullable().toJson(writer, customScalarAdapters,
          value.viewablePoll)
    }
  }

  /**
   * The viewer's own data about the poll; voter is optional and maps a JSON null to a null Kotlin
   * value.
   */
  public object Self : Adapter<ViewablePollQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("voter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.Self {
      var _voter: ViewablePollQuery.Voter? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _voter = Voter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewablePollQuery.Self(
        voter = _voter
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.Self,
    ) {
      writer.name("voter")
      Voter.obj().nullable().toJson(writer, customScalarAdapters, value.voter)
    }
  }

  public object ViewablePoll : Adapter<ViewablePollQuery.ViewablePoll> {
    /**
     * Ten names map to indexes 0 to 9; for example "status" gives 2, so the value is read by
     * PollStatus_ResponseAdapter in the branch marked 2 below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "title", "status", "startedAt",
        "durationSeconds", "choices", "settings", "topCommunityPointsContributor", "self", "votes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.ViewablePoll {
      var _id: String? = null
      var _title: String? = null
      var _status: PollStatus? = null
      var _startedAt: String? = null
      var _durationSeconds: Int? = null
      var _choices: List<ViewablePollQuery.Choice>? = null
      var _settings: ViewablePollQuery.Settings? = null
      var _topCommunityPointsContributor: ViewablePollQuery.TopCommunityPointsContributor? = null
      var _self: ViewablePollQuery.Self? = null
      var _votes: ViewablePollQuery.Votes2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // status is converted through the PollStatus enum adapter rather than being kept as a
          // raw string.
          2 -> _status = PollStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // startedAt is a Time custom scalar: its adapter is looked up in customScalarAdapters
          // and typed as String, and toJson does the same lookup so both directions use one
          // adapter.
          3 -> _startedAt = customScalarAdapters.responseAdapterFor<String>(Time.type)
              .fromJson(reader, customScalarAdapters)
          4 -> _durationSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array of choice objects; list() is not wrapped in nullable(), so
          // choices must be an array, and an empty array gives an empty list.
          5 -> _choices = Choice.obj().list().fromJson(reader, customScalarAdapters)
          6 -> _settings = Settings.obj().fromJson(reader, customScalarAdapters)
          // The top contributor is optional, so a poll that nobody has spent points on can parse
          // with null here.
          7 -> _topCommunityPointsContributor = TopCommunityPointsContributor.obj()
              .nullable().fromJson(reader, customScalarAdapters)
          8 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> _votes = Votes2.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Eight of the ten fields are required; if, say, "settings" were missing, _settings would
      // still be null and the !! on it would throw, while topCommunityPointsContributor and self
      // may stay null.
      return ViewablePollQuery.ViewablePoll(
        id = _id!!,
        title = _title!!,
        status = _status!!,
        startedAt = _startedAt!!,
        durationSeconds = _durationSeconds!!,
        choices = _choices!!,
        settings = _settings!!,
        topCommunityPointsContributor = _topCommunityPointsContributor,
        self = _self,
        votes = _votes!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.ViewablePoll,
    ) {
      // Writes all ten names in the order of RESPONSE_NAMES, and writes null for the two optional
      // objects rather than dropping them.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("status")
      PollStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)

      writer.name("startedAt")
      // Uses the same Time lookup as fromJson, so startedAt goes out in the form the registered
      // adapter produces.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer,
          customScalarAdapters, value.startedAt)

      writer.name("durationSeconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.durationSeconds)

      writer.name("choices")
      // Each choice is written as its own object inside a JSON array, in list order.
      Choice.obj().list().toJson(writer, customScalarAdapters, value.choices)

      writer.name("settings")
      Settings.obj().toJson(writer, customScalarAdapters, value.settings)

      writer.name("topCommunityPointsContributor")
      TopCommunityPointsContributor.obj().nullable().toJson(writer, customScalarAdapters,
          value.topCommunityPointsContributor)

      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)

      writer.name("votes")
      Votes2.obj().toJson(writer, customScalarAdapters, value.votes)
    }
  }

  /**
   * The vote total under voter; Votes, Votes1 and Votes2 share one shape with a single required
   * total, but each builds a different model class, so they cannot stand in for each other.
   */
  public object Votes1 : Adapter<ViewablePollQuery.Votes1> {
    private val RESPONSE_NAMES: List<String> = listOf("total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.Votes1 {
      var _total: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewablePollQuery.Votes1(
        total = _total!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.Votes1,
    ) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  /**
   * The poll's overall vote total, read under viewablePoll's "votes" name at index 9.
   */
  public object Votes2 : Adapter<ViewablePollQuery.Votes2> {
    private val RESPONSE_NAMES: List<String> = listOf("total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.Votes2 {
      var _total: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewablePollQuery.Votes2(
        total = _total!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.Votes2,
    ) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  /**
   * The per-choice vote total, read from each element of choices.
   */
  public object Votes : Adapter<ViewablePollQuery.Votes> {
    private val RESPONSE_NAMES: List<String> = listOf("total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.Votes {
      var _total: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewablePollQuery.Votes(
        total = _total!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.Votes,
    ) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  /**
   * Points-voting settings: both cost and isEnabled are required, so a response missing either one
   * throws at the !! below.
   */
  public object CommunityPointsVotes : Adapter<ViewablePollQuery.CommunityPointsVotes> {
    private val RESPONSE_NAMES: List<String> = listOf("cost", "isEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.CommunityPointsVotes {
      var _cost: Int? = null
      var _isEnabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cost = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewablePollQuery.CommunityPointsVotes(
        cost = _cost!!,
        isEnabled = _isEnabled!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.CommunityPointsVotes,
    ) {
      writer.name("cost")
      IntAdapter.toJson(writer, customScalarAdapters, value.cost)

      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
    }
  }

  /**
   * Holds only the points-voting block, which must be a non-null object for the poll to parse.
   */
  public object Settings : Adapter<ViewablePollQuery.Settings> {
    private val RESPONSE_NAMES: List<String> = listOf("communityPointsVotes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewablePollQuery.Settings {
      var _communityPointsVotes: ViewablePollQuery.CommunityPointsVotes? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _communityPointsVotes = CommunityPointsVotes.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // A missing communityPointsVotes leaves the var null and the !! throws, which in turn fails
      // the enclosing ViewablePoll.
      return ViewablePollQuery.Settings(
        communityPointsVotes = _communityPointsVotes!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ViewablePollQuery.Settings,
    ) {
      writer.name("communityPointsVotes")
      // Writes the nested settings as an object through obj(), in the order cost then isEnabled.
      CommunityPointsVotes.obj().toJson(writer, customScalarAdapters, value.communityPointsVotes)
    }
  }
}
