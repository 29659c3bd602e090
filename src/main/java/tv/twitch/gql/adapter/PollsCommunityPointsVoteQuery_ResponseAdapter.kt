/*
 * Turns the JSON data of the community-points vote query into nested model objects and writes them
 * back out. Parsing starts at Data, which hands the "user" object to User, then to Channel, which
 * splits into CommunityPointsSettings (holding an Image) and Self (holding CommunityPoints). Each
 * fromJson gathers its listed fields into local nullable variables and then builds the model,
 * forcing required fields with !!. Each toJson writes the same keys in list order, and the
 * adapters keep no state beyond their fixed name lists.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PollsCommunityPointsVoteQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragmentImpl_ResponseAdapter
/**
 * Nested adapters call one another by name, wrapping each object-valued field in obj() and, where
 * the field may be null, in nullable() as well.
 */
object PollsCommunityPointsVoteQuery_ResponseAdapter {

  object Image : Adapter<PollsCommunityPointsVoteQuery.Image> {
    /**
     * The position of a key in this list is the index selectName returns for it, so the when
     * branches below must follow the same order.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollsCommunityPointsVoteQuery.Image {
      var __typename: String? = null
      // Keys are read until selectName gives a result with no branch, which ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind moves the reader back to the start of this object so the fragment adapter can read
      // the same fields again, including ones this loop skipped. CommunityPointsSettings wraps
      // Image in obj(true), which buffers the object so the rewind can happen.
      reader.rewind()
      val communityPointsImageFragment = CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename throws NullPointerException here, after the fragment has already been
      // parsed.
      return PollsCommunityPointsVoteQuery.Image(
        __typename = __typename!!,
        communityPointsImageFragment = communityPointsImageFragment
      )
    }

    /**
     * Only field names and values are written here; the enclosing braces come from the obj()
     * wrapper used by the parent adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollsCommunityPointsVoteQuery.Image) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No key is written before the fragment, because its adapter writes its own fields into the
      // same JSON object as __typename.
      CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer, customScalarAdapters, value.communityPointsImageFragment)
    }
  }

  object CommunityPointsSettings : Adapter<PollsCommunityPointsVoteQuery.CommunityPointsSettings> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "isEnabled",
      "name",
      "image"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollsCommunityPointsVoteQuery.CommunityPointsSettings {
      // isEnabled is required, so a missing key makes isEnabled!! throw, while name and image may
      // stay null.
      var isEnabled: Boolean? = null
      var name: String? = null
      var image: PollsCommunityPointsVoteQuery.Image? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the image object so Image.fromJson can rewind it. nullable() turns a
          // JSON null into null.
          2 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PollsCommunityPointsVoteQuery.CommunityPointsSettings(
        isEnabled = isEnabled!!,
        name = name,
        image = image
      )
    }

    /**
     * All three keys are written every time, with JSON null for a null name or image.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollsCommunityPointsVoteQuery.CommunityPointsSettings) {
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("image")
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
    }
  }

  object CommunityPoints : Adapter<PollsCommunityPointsVoteQuery.CommunityPoints> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "balance"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollsCommunityPointsVoteQuery.CommunityPoints {
      // balance is a required Int. For example, {"balance": 250} yields CommunityPoints(balance =
      // 250), and a response without the key fails at balance!!.
      var balance: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> balance = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PollsCommunityPointsVoteQuery.CommunityPoints(
        balance = balance!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollsCommunityPointsVoteQuery.CommunityPoints) {
      writer.name("balance")
      IntAdapter.toJson(writer, customScalarAdapters, value.balance)
    }
  }

  object Self : Adapter<PollsCommunityPointsVoteQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "communityPoints"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollsCommunityPointsVoteQuery.Self {
      var communityPoints: PollsCommunityPointsVoteQuery.CommunityPoints? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent communityPoints gives Self(communityPoints = null) rather than an
          // error.
          0 -> communityPoints = CommunityPoints.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PollsCommunityPointsVoteQuery.Self(
        communityPoints = communityPoints
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollsCommunityPointsVoteQuery.Self) {
      writer.name("communityPoints")
      CommunityPoints.obj().nullable().toJson(writer, customScalarAdapters, value.communityPoints)
    }
  }

  object Channel : Adapter<PollsCommunityPointsVoteQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "communityPointsSettings",
      "self"
    )

    /**
     * Both children are optional. For example, {"self": null} parses to
     * Channel(communityPointsSettings = null, self = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollsCommunityPointsVoteQuery.Channel {
      var communityPointsSettings: PollsCommunityPointsVoteQuery.CommunityPointsSettings? = null
      var self: PollsCommunityPointsVoteQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> communityPointsSettings = CommunityPointsSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PollsCommunityPointsVoteQuery.Channel(
        communityPointsSettings = communityPointsSettings,
        self = self
      )
    }

    /**
     * The order of keys written here follows RESPONSE_NAMES, so a fromJson reading this output
     * hits branch 0 before branch 1.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollsCommunityPointsVoteQuery.Channel) {
      writer.name("communityPointsSettings")
      CommunityPointsSettings.obj().nullable().toJson(writer, customScalarAdapters, value.communityPointsSettings)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object User : Adapter<PollsCommunityPointsVoteQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "channel"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollsCommunityPointsVoteQuery.User {
      var channel: PollsCommunityPointsVoteQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null channel stops parsing at this level without error. Only the leaf fields
          // isEnabled, balance and __typename are forced non-null.
          0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PollsCommunityPointsVoteQuery.User(
        channel = channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollsCommunityPointsVoteQuery.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Data : Adapter<PollsCommunityPointsVoteQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "user"
    )

    /**
     * This is the entry point for the query result. For example, {"user": null} yields Data(user =
     * null), so callers must handle any level of the user → channel → self chain being null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollsCommunityPointsVoteQuery.Data {
      var user: PollsCommunityPointsVoteQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PollsCommunityPointsVoteQuery.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollsCommunityPointsVoteQuery.Data) {
      // The root object's own braces are not written here; whoever calls Data.toJson must open and
      // close them.
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }
}
