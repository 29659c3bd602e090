/*
 * Converts the JSON response of CommunityPointsCustomRewardsQuery to and from its Kotlin model,
 * with one adapter object per level of nesting. Parsing walks down from Data to User to Channel to
 * CommunityPointsSettings to a list of CustomReward, and each level hands the same reader to the
 * adapter of its child field. Every fromJson loops over selectName, keeps values only for the
 * names in its RESPONSE_NAMES, and builds the model once the loop ends. Image and DefaultImage
 * read __typename, then rewind and let the shared image fragment adapter read the same object
 * again, so they are always reached through obj(true). toJson writes the same keys back with the
 * same nesting.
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
import tv.twitch.gql.CommunityPointsCustomRewardsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragmentImpl_ResponseAdapter
object CommunityPointsCustomRewardsQuery_ResponseAdapter {
  object Data : Adapter<CommunityPointsCustomRewardsQuery.Data> {
    /**
     * A key's position in this list is the number the when below matches on. selectName skips keys
     * that are not in the list, so the else branch is reached once the object has no more keys.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsCustomRewardsQuery.Data {
      // This stays null if "user" is absent or JSON null, and Data accepts that because user is
      // nullable.
      var _user: CommunityPointsCustomRewardsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps this adapter for a nested JSON object, and nullable() turns a JSON null
          // into null without calling User.fromJson.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityPointsCustomRewardsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsCustomRewardsQuery.Data) {
      // The key is written even when user is null, so the output carries an explicit "user": null.
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<CommunityPointsCustomRewardsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsCustomRewardsQuery.User {
      var _channel: CommunityPointsCustomRewardsQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The same pattern applies one level down: a missing or null "channel" leaves the User
          // with a null channel.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityPointsCustomRewardsQuery.User(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsCustomRewardsQuery.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<CommunityPointsCustomRewardsQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("communityPointsSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsCustomRewardsQuery.Channel {
      var _communityPointsSettings: CommunityPointsCustomRewardsQuery.CommunityPointsSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is unbuffered, which is enough here because CommunityPointsSettings reads
          // its one field straight through and never rewinds.
          0 -> _communityPointsSettings = CommunityPointsSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityPointsCustomRewardsQuery.Channel(
        communityPointsSettings = _communityPointsSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsCustomRewardsQuery.Channel) {
      writer.name("communityPointsSettings")
      CommunityPointsSettings.obj().nullable().toJson(writer, customScalarAdapters, value.communityPointsSettings)
    }
  }

  object CommunityPointsSettings : Adapter<CommunityPointsCustomRewardsQuery.CommunityPointsSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("customRewards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsCustomRewardsQuery.CommunityPointsSettings {
      var _customRewards: List<CommunityPointsCustomRewardsQuery.CustomReward>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself may be null, but each element is read through CustomReward without
          // nullable(), so the entries are expected to be objects. obj() is unbuffered here
          // because CustomReward itself does not rewind.
          0 -> _customRewards = CustomReward.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityPointsCustomRewardsQuery.CommunityPointsSettings(
        customRewards = _customRewards
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsCustomRewardsQuery.CommunityPointsSettings) {
      writer.name("customRewards")
      CustomReward.obj().list().nullable().toJson(writer, customScalarAdapters, value.customRewards)
    }
  }

  object CustomReward : Adapter<CommunityPointsCustomRewardsQuery.CustomReward> {
    /**
     * The twelve names map to indexes 0 to 11. For example, a "cost" key matches index 4 and is
     * read by IntAdapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "title", "image", "backgroundColor", "cost", "isEnabled", "isInStock", "isPaused", "isSubOnly", "isUserInputRequired", "prompt", "defaultImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsCustomRewardsQuery.CustomReward {
      // Every field starts null so the builder below can tell a missing key from a present one.
      // Keys may arrive in any order, and a repeated key overwrites the earlier value.
      var _id: String? = null
      var _title: String? = null
      var _image: CommunityPointsCustomRewardsQuery.Image? = null
      var _backgroundColor: String? = null
      var _cost: Int? = null
      var _isEnabled: Boolean? = null
      var _isInStock: Boolean? = null
      var _isPaused: Boolean? = null
      var _isSubOnly: Boolean? = null
      var _isUserInputRequired: Boolean? = null
      var _prompt: String? = null
      var _defaultImage: CommunityPointsCustomRewardsQuery.DefaultImage? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Image and DefaultImage rewind the reader, so they are wrapped with obj(true). This
          // buffers the whole object first, so the rewind has something to return to.
          2 -> _image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // backgroundColor and prompt use NullableStringAdapter and may be JSON null, while id
          // and title use StringAdapter and must be strings.
          3 -> _backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _cost = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _isInStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _isPaused = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> _isSubOnly = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _isUserInputRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _prompt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike image, defaultImage has no nullable(), so it must be a non-null object.
          11 -> _defaultImage = DefaultImage.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! checks make id, title, cost, the five flags and defaultImage required. A response
      // lacking "cost", for example, throws a NullPointerException here, while a missing image,
      // backgroundColor or prompt just leaves that field null.
      return CommunityPointsCustomRewardsQuery.CustomReward(
        id = _id!!,
        title = _title!!,
        image = _image,
        backgroundColor = _backgroundColor,
        cost = _cost!!,
        isEnabled = _isEnabled!!,
        isInStock = _isInStock!!,
        isPaused = _isPaused!!,
        isSubOnly = _isSubOnly!!,
        isUserInputRequired = _isUserInputRequired!!,
        prompt = _prompt,
        defaultImage = _defaultImage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsCustomRewardsQuery.CustomReward) {
      // Keys are written in RESPONSE_NAMES order, and nullable fields are written as explicit
      // nulls rather than left out.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("image")
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("backgroundColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
      writer.name("cost")
      IntAdapter.toJson(writer, customScalarAdapters, value.cost)
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
      writer.name("isInStock")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isInStock)
      writer.name("isPaused")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPaused)
      writer.name("isSubOnly")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubOnly)
      writer.name("isUserInputRequired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isUserInputRequired)
      writer.name("prompt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.prompt)
      writer.name("defaultImage")
      // This mirrors the reader: buffered and not nullable.
      DefaultImage.obj(true).toJson(writer, customScalarAdapters, value.defaultImage)
    }
  }

  object Image : Adapter<CommunityPointsCustomRewardsQuery.Image> {
    /**
     * Only __typename is matched here; every other key of the image object is skipped and left for
     * the fragment adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsCustomRewardsQuery.Image {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind returns the buffered reader to the start of the object, so the fragment adapter
      // sees every key, including the ones skipped above. Without it, the fragment would start at
      // the end of an object that has already been read.
      reader.rewind()
      val _communityPointsImageFragment = CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader, customScalarAdapters)

      return CommunityPointsCustomRewardsQuery.Image(
        __typename = __typename!!,
        communityPointsImageFragment = _communityPointsImageFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsCustomRewardsQuery.Image) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter receives the same writer while this object is still open, after
      // __typename.
      CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer, customScalarAdapters, value.communityPointsImageFragment)
    }
  }

  /**
   * This reads in the same two passes as Image, but serves the required defaultImage field; only
   * the model class differs.
   */
  object DefaultImage : Adapter<CommunityPointsCustomRewardsQuery.DefaultImage> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsCustomRewardsQuery.DefaultImage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _communityPointsImageFragment = CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader, customScalarAdapters)

      return CommunityPointsCustomRewardsQuery.DefaultImage(
        __typename = __typename!!,
        communityPointsImageFragment = _communityPointsImageFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsCustomRewardsQuery.DefaultImage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer, customScalarAdapters, value.communityPointsImageFragment)
    }
  }
}

