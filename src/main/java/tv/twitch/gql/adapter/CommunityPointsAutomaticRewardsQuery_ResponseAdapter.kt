/*
 * Reads and writes the CommunityPointsAutomaticRewardsQuery response: user → channel →
 * communityPointsSettings → a nullable list of automatic rewards, each with ten fields. A reward's
 * image and defaultImage are read in two passes. The first pass reads __typename; then, after the
 * buffered object is rewound, the CommunityPointsImageFragment adapter reads the image fields.
 * Required fields are checked with !! only after the key loop, so a missing key surfaces as a
 * NullPointerException that fails the whole parse. toJson writes every key back in RESPONSE_NAMES
 * order, null values included.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityPointsAutomaticRewardsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.CommunityPointsAutomaticRewardType
import tv.twitch.gql.type.adapter.CommunityPointsAutomaticRewardType_ResponseAdapter

object CommunityPointsAutomaticRewardsQuery_ResponseAdapter {
  object Data : Adapter<CommunityPointsAutomaticRewardsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsAutomaticRewardsQuery.Data {
      var _user: CommunityPointsAutomaticRewardsQuery.User? = null
      // selectName returns the index of the next known key, skips unknown keys and returns -1 at
      // the end of the object, which ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // user stays null when the key is missing or explicitly null.
      return CommunityPointsAutomaticRewardsQuery.Data(
        user = _user
      )
    }

    /**
     * "user" is always written, as null if there is no user.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsAutomaticRewardsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<CommunityPointsAutomaticRewardsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsAutomaticRewardsQuery.User {
      var _channel: CommunityPointsAutomaticRewardsQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only "channel" is matched; any other key of the user object is skipped.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityPointsAutomaticRewardsQuery.User(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsAutomaticRewardsQuery.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<CommunityPointsAutomaticRewardsQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("communityPointsSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsAutomaticRewardsQuery.Channel {
      var _communityPointsSettings: CommunityPointsAutomaticRewardsQuery.CommunityPointsSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _communityPointsSettings = CommunityPointsSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityPointsAutomaticRewardsQuery.Channel(
        communityPointsSettings = _communityPointsSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsAutomaticRewardsQuery.Channel) {
      writer.name("communityPointsSettings")
      CommunityPointsSettings.obj().nullable().toJson(writer, customScalarAdapters, value.communityPointsSettings)
    }
  }

  object CommunityPointsSettings : Adapter<CommunityPointsAutomaticRewardsQuery.CommunityPointsSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("automaticRewards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsAutomaticRewardsQuery.CommunityPointsSettings {
      var _automaticRewards: List<CommunityPointsAutomaticRewardsQuery.AutomaticReward>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Rewards use plain obj(), not buffering, because AutomaticReward itself never rewinds;
          // its two image children get their own buffering through obj(true). nullable() applies
          // to the list as a whole, so each element must be an object.
          0 -> _automaticRewards = AutomaticReward.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityPointsAutomaticRewardsQuery.CommunityPointsSettings(
        automaticRewards = _automaticRewards
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsAutomaticRewardsQuery.CommunityPointsSettings) {
      writer.name("automaticRewards")
      // The writer mirrors the reader's wrappers, so a null list is written as "automaticRewards":
      // null.
      AutomaticReward.obj().list().nullable().toJson(writer, customScalarAdapters, value.automaticRewards)
    }
  }

  object AutomaticReward : Adapter<CommunityPointsAutomaticRewardsQuery.AutomaticReward> {
    /**
     * Each name's position is its branch number in fromJson below: id is 0 and defaultImage is 9.
     * Inserting a name shifts every later index, and the branches must shift with it.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "type", "image", "backgroundColor", "cost", "minimumCost", "isEnabled", "defaultBackgroundColor", "defaultCost", "defaultImage")

    /**
     * Every field starts out null so that, after the loop, a key that never appeared can be told
     * apart and rejected by !! where it is required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsAutomaticRewardsQuery.AutomaticReward {
      var _id: String? = null
      var _type: CommunityPointsAutomaticRewardType? = null
      var _image: CommunityPointsAutomaticRewardsQuery.Image? = null
      var _backgroundColor: String? = null
      var _cost: Int? = null
      var _minimumCost: Int? = null
      var _isEnabled: Boolean? = null
      var _defaultBackgroundColor: String? = null
      var _defaultCost: Int? = null
      var _defaultImage: CommunityPointsAutomaticRewardsQuery.DefaultImage? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = CommunityPointsAutomaticRewardType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // image may be null. It is buffered through obj(true) so Image.fromJson can rewind over
          // the same object.
          2 -> _image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // backgroundColor and cost use the nullable adapters and accept JSON null. Their default
          // counterparts at indexes 7 and 8 use the non-null adapters.
          3 -> _backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _cost = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // minimumCost and defaultCost go through IntAdapter, so both expect JSON numbers.
          5 -> _minimumCost = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _defaultBackgroundColor = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _defaultCost = IntAdapter.fromJson(reader, customScalarAdapters)
          // defaultImage is buffered like image, but it has no nullable() wrapper and is required
          // below.
          9 -> _defaultImage = DefaultImage.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // image, backgroundColor and cost pass through as read; the other seven fields go through
      // !!. For example, a reward missing only "minimumCost" has every key parsed and then throws
      // at minimumCost!!.
      return CommunityPointsAutomaticRewardsQuery.AutomaticReward(
        id = _id!!,
        type = _type!!,
        image = _image,
        backgroundColor = _backgroundColor,
        cost = _cost,
        minimumCost = _minimumCost!!,
        isEnabled = _isEnabled!!,
        defaultBackgroundColor = _defaultBackgroundColor!!,
        defaultCost = _defaultCost!!,
        defaultImage = _defaultImage!!
      )
    }

    /**
     * Writes all ten keys even when image, backgroundColor or cost is null, producing for example
     * "cost": null instead of leaving the key out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsAutomaticRewardsQuery.AutomaticReward) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      CommunityPointsAutomaticRewardType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("image")
      // Uses the same obj(true) wrapper as the reader, so the fragment's fields land inside the
      // image's own braces.
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("backgroundColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
      writer.name("cost")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cost)
      writer.name("minimumCost")
      IntAdapter.toJson(writer, customScalarAdapters, value.minimumCost)
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
      writer.name("defaultBackgroundColor")
      StringAdapter.toJson(writer, customScalarAdapters, value.defaultBackgroundColor)
      writer.name("defaultCost")
      IntAdapter.toJson(writer, customScalarAdapters, value.defaultCost)
      writer.name("defaultImage")
      DefaultImage.obj(true).toJson(writer, customScalarAdapters, value.defaultImage)
    }
  }

  object Image : Adapter<CommunityPointsAutomaticRewardsQuery.Image> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The first pass reads only __typename; every other key of the image object is skipped for
     * now.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsAutomaticRewardsQuery.Image {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered image object so the fragment adapter re-reads it from
      // its first key. For example, with {"__typename": "T", "k": 1}, this pass yields "T" and
      // skips k, and the fragment pass sees both keys.
      reader.rewind()
      val _communityPointsImageFragment = CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws when the image lacked __typename, even though the fragment has already
      // parsed successfully.
      return CommunityPointsAutomaticRewardsQuery.Image(
        __typename = __typename!!,
        communityPointsImageFragment = _communityPointsImageFragment
      )
    }

    /**
     * The fragment's fields follow __typename inside the same object; the enclosing braces come
     * from obj(true) at the call site in AutomaticReward.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsAutomaticRewardsQuery.Image) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer, customScalarAdapters, value.communityPointsImageFragment)
    }
  }

  /**
   * Uses the same two-pass read as Image but produces the DefaultImage type. Its caller has no
   * nullable() wrapper, so this object is expected in every reward.
   */
  object DefaultImage : Adapter<CommunityPointsAutomaticRewardsQuery.DefaultImage> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsAutomaticRewardsQuery.DefaultImage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, the fragment adapter would find the object already read to its end
      // and would see none of its keys.
      reader.rewind()
      val _communityPointsImageFragment = CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader, customScalarAdapters)

      // The typename comes from the first pass and the fragment value from the second, and both
      // describe the same JSON object.
      return CommunityPointsAutomaticRewardsQuery.DefaultImage(
        __typename = __typename!!,
        communityPointsImageFragment = _communityPointsImageFragment
      )
    }

    /**
     * Mirrors Image.toJson: __typename first, then the fragment's keys in the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsAutomaticRewardsQuery.DefaultImage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer, customScalarAdapters, value.communityPointsImageFragment)
    }
  }
}

