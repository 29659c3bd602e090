/*
 * Converts the EmoteCardQuery response between JSON and its model classes, with one adapter object
 * per selection level. Data holds a nullable emote and user; Emote nests subscription summaries
 * with their own emotes (Emote1), an owner with a stream, and a bits badge summary that ends in
 * Self. Each fromJson loops on selectName over its RESPONSE_NAMES, keeps values in nullable
 * locals, then builds the model with !! on the fields the model requires. Owner is reached through
 * obj(true) because it rewinds the reader so the channel fragment adapter can read the same object
 * again.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.EmoteCardQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.EmoteAssetType
import tv.twitch.gql.type.EmoteType
import tv.twitch.gql.type.SubscriptionSummaryTier
import tv.twitch.gql.type.adapter.EmoteAssetType_ResponseAdapter
import tv.twitch.gql.type.adapter.EmoteType_ResponseAdapter
import tv.twitch.gql.type.adapter.SubscriptionSummaryTier_ResponseAdapter

object EmoteCardQuery_ResponseAdapter {
  object Data : Adapter<EmoteCardQuery.Data> {
    /**
     * Index 0 is emote and index 1 is user, and both are nullable, so a response lacking either
     * still builds Data with that field null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("emote", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteCardQuery.Data {
      var _emote: EmoteCardQuery.Emote? = null
      var _user: EmoteCardQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested JSON object, and nullable() turns a JSON null into Kotlin null
          // before Emote.fromJson is reached.
          0 -> _emote = Emote.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EmoteCardQuery.Data(
        emote = _emote,
        user = _user
      )
    }

    /**
     * Both fields are always written, with a null emote or user written as JSON null rather than
     * left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteCardQuery.Data) {
      writer.name("emote")
      Emote.obj().nullable().toJson(writer, customScalarAdapters, value.emote)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object Emote : Adapter<EmoteCardQuery.Emote> {
    /**
     * The eight names map to indexes 0 to 7 in this order; for example a field named owner returns
     * 6 and is read by the Owner branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "type", "setID", "token", "assetType", "subscriptionSummaries", "owner", "bitsBadgeTierSummary")

    /**
     * Every field of Emote is nullable, so no !! is used; an empty object {} ends the loop at once
     * and yields an Emote whose eight fields are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteCardQuery.Emote {
      var _id: String? = null
      var _type: EmoteType? = null
      var _setID: String? = null
      var _token: String? = null
      var _assetType: EmoteAssetType? = null
      var _subscriptionSummaries: List<EmoteCardQuery.SubscriptionSummary>? = null
      var _owner: EmoteCardQuery.Owner? = null
      var _bitsBadgeTierSummary: EmoteCardQuery.BitsBadgeTierSummary? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = EmoteType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _setID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _assetType = EmoteAssetType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The list as a whole may be null, but its elements are read through
          // SubscriptionSummary.obj() with no nullable() wrapper of their own.
          5 -> _subscriptionSummaries = SubscriptionSummary.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // Owner.fromJson calls reader.rewind(), so the owner object is read through obj(true),
          // which buffers it for that rewind.
          6 -> _owner = Owner.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> _bitsBadgeTierSummary = BitsBadgeTierSummary.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EmoteCardQuery.Emote(
        id = _id,
        type = _type,
        setID = _setID,
        token = _token,
        assetType = _assetType,
        subscriptionSummaries = _subscriptionSummaries,
        owner = _owner,
        bitsBadgeTierSummary = _bitsBadgeTierSummary
      )
    }

    /**
     * Fields are written in RESPONSE_NAMES order, and null values go out as JSON null through the
     * nullable adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteCardQuery.Emote) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      EmoteType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("setID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.setID)
      writer.name("token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
      writer.name("assetType")
      EmoteAssetType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.assetType)
      writer.name("subscriptionSummaries")
      SubscriptionSummary.obj().list().nullable().toJson(writer, customScalarAdapters, value.subscriptionSummaries)
      writer.name("owner")
      Owner.obj(true).nullable().toJson(writer, customScalarAdapters, value.owner)
      writer.name("bitsBadgeTierSummary")
      BitsBadgeTierSummary.obj().nullable().toJson(writer, customScalarAdapters, value.bitsBadgeTierSummary)
    }
  }

  object SubscriptionSummary : Adapter<EmoteCardQuery.SubscriptionSummary> {
    /**
     * Indexes 0 to 2 are id, tier and emotes; only emotes is nullable.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "tier", "emotes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteCardQuery.SubscriptionSummary {
      var _id: String? = null
      var _tier: SubscriptionSummaryTier? = null
      var _emotes: List<EmoteCardQuery.Emote1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // tier is decoded by the SubscriptionSummaryTier enum adapter with no nullable()
          // wrapper.
          1 -> _tier = SubscriptionSummaryTier_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _emotes = Emote1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A summary lacking id or tier throws NullPointerException at the matching !!, while a
      // missing emotes list stays null.
      return EmoteCardQuery.SubscriptionSummary(
        id = _id!!,
        tier = _tier!!,
        emotes = _emotes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteCardQuery.SubscriptionSummary) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tier")
      SubscriptionSummaryTier_ResponseAdapter.toJson(writer, customScalarAdapters, value.tier)
      writer.name("emotes")
      Emote1.obj().list().nullable().toJson(writer, customScalarAdapters, value.emotes)
    }
  }

  object Emote1 : Adapter<EmoteCardQuery.Emote1> {
    /**
     * Emote1 is a smaller emote selection than Emote, holding only id, token and assetType, each
     * of them nullable.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "token", "assetType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteCardQuery.Emote1 {
      var _id: String? = null
      var _token: String? = null
      var _assetType: EmoteAssetType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _assetType = EmoteAssetType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any of the three fields missing from the object simply stays null in the result.
      return EmoteCardQuery.Emote1(
        id = _id,
        token = _token,
        assetType = _assetType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteCardQuery.Emote1) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
      writer.name("assetType")
      EmoteAssetType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.assetType)
    }
  }

  object Owner : Adapter<EmoteCardQuery.Owner> {
    /**
     * __typename is read directly here, and the channel fields are left for the fragment adapter
     * after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "stream")

    /**
     * Reads in two passes over the buffered owner object: first __typename and stream, then the
     * channel fragment from the start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteCardQuery.Owner {
      var __typename: String? = null
      var _stream: EmoteCardQuery.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop has already walked the object's fields, so rewind goes back to its start and lets
      // the fragment adapter pick out its own fields.
      reader.rewind()
      val _channelModelWithoutStreamModelFragment = ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename throws NullPointerException here, after the fragment has already been
      // read; stream may be null.
      return EmoteCardQuery.Owner(
        __typename = __typename!!,
        stream = _stream,
        channelModelWithoutStreamModelFragment = _channelModelWithoutStreamModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteCardQuery.Owner) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
      // The fragment writes its fields flat into the owner object after stream, so no writer.name
      // call comes before it.
      ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.toJson(writer, customScalarAdapters, value.channelModelWithoutStreamModelFragment)
    }
  }

  object Stream : Adapter<EmoteCardQuery.Stream> {
    /**
     * Stream's single field, type, is read as a nullable plain string.
     */
    private val RESPONSE_NAMES: List<String> = listOf("type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteCardQuery.Stream {
      var _type: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EmoteCardQuery.Stream(
        type = _type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteCardQuery.Stream) {
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  object BitsBadgeTierSummary : Adapter<EmoteCardQuery.BitsBadgeTierSummary> {
    /**
     * Index 0 is threshold and index 1 is self.
     */
    private val RESPONSE_NAMES: List<String> = listOf("threshold", "self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteCardQuery.BitsBadgeTierSummary {
      var _threshold: Int? = null
      var _self: EmoteCardQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _threshold = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // threshold must be present or the !! throws; self stays null when it is absent or JSON
      // null.
      return EmoteCardQuery.BitsBadgeTierSummary(
        threshold = _threshold!!,
        self = _self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteCardQuery.BitsBadgeTierSummary) {
      writer.name("threshold")
      IntAdapter.toJson(writer, customScalarAdapters, value.threshold)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Self : Adapter<EmoteCardQuery.Self> {
    /**
     * Index 0 is isUnlocked and index 1 is numberOfBitsUntilUnlock, and both are required.
     */
    private val RESPONSE_NAMES: List<String> = listOf("isUnlocked", "numberOfBitsUntilUnlock")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteCardQuery.Self {
      var _isUnlocked: Boolean? = null
      var _numberOfBitsUntilUnlock: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isUnlocked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _numberOfBitsUntilUnlock = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example {"isUnlocked": false, "numberOfBitsUntilUnlock": 500} builds Self(false, 500),
      // while dropping either field makes its !! throw.
      return EmoteCardQuery.Self(
        isUnlocked = _isUnlocked!!,
        numberOfBitsUntilUnlock = _numberOfBitsUntilUnlock!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteCardQuery.Self) {
      writer.name("isUnlocked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isUnlocked)
      writer.name("numberOfBitsUntilUnlock")
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfBitsUntilUnlock)
    }
  }

  object User : Adapter<EmoteCardQuery.User> {
    /**
     * User selects a single required boolean, hasPrime.
     */
    private val RESPONSE_NAMES: List<String> = listOf("hasPrime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteCardQuery.User {
      var _hasPrime: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasPrime = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A user object lacking hasPrime throws here, even though Data itself accepts a null user.
      return EmoteCardQuery.User(
        hasPrime = _hasPrime!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteCardQuery.User) {
      writer.name("hasPrime")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPrime)
    }
  }
}

