/*
 * Converts a feature card's JSON to FeatureCreatorHomeCardFragment and back. The card adapter
 * reads twelve keys by list index and hands each nested object to a sibling adapter in this
 * object, and all keys but type are optional. Three of those siblings, EmoteAssets,
 * CustomRewardAsset and CommunityGoalAsset, read only __typename, then rewind and pass the same
 * object to another fragment adapter. That is why the card adapter wraps them with obj(true),
 * which gives them a buffered reader that can rewind. StreamScheduleAsset reads its times through
 * the Time scalar adapter and its categories as a list of Category. Every toJson writes keys in
 * list order into an object its caller opens.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.CreatorHomeErrorCode_ResponseAdapter

object FeatureCreatorHomeCardFragmentImpl_ResponseAdapter {
  /**
   * Reads the whole card object. The loop may meet keys in any order, and only type must be
   * present for the constructor to succeed.
   */
  object FeatureCreatorHomeCardFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment> {
    /**
     * Index order is the contract with the when branches: "type" is 0, "emoteAssets" is 2 and
     * "error" is 11, so selectName returning 9 sends the value to StreamScheduleAsset.
     */
    val RESPONSE_NAMES: List<String> = listOf("type", "featureCompletionState", "emoteAssets", "badgeAsset", "loyaltyBadgeAsset", "videoAsset", "communityPointsSettingsAsset", "customRewardAsset", "communityGoalAsset", "streamScheduleAsset", "availableEmoteSlots", "error")

    /**
     * Each local starts null and is filled when its key appears, so absent optional keys simply
     * stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment {
      var _type: String? = null
      var _featureCompletionState: String? = null
      var _emoteAssets: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.EmoteAssets? = null
      var _badgeAsset: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.BadgeAsset? = null
      var _loyaltyBadgeAsset: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.LoyaltyBadgeAsset? = null
      var _videoAsset: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.VideoAsset? = null
      var _communityPointsSettingsAsset: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CommunityPointsSettingsAsset? = null
      var _customRewardAsset: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CustomRewardAsset? = null
      var _communityGoalAsset: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CommunityGoalAsset? = null
      var _streamScheduleAsset: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.StreamScheduleAsset? = null
      var _availableEmoteSlots: String? = null
      var _error: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Error? = null

      // The loop ends when selectName returns an index outside 0 to 11. A repeated key keeps the
      // last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // type is read with StringAdapter, the only non-nullable adapter at this level.
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null as well as a string, so featureCompletionState
          // may be either.
          1 -> _featureCompletionState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) makes the wrapper read this nested object into a buffered reader first,
          // which the rewind in EmoteAssets.fromJson relies on.
          2 -> _emoteAssets = EmoteAssets.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Assets that do not rewind use plain obj(), reading their fields straight from the
          // reader.
          3 -> _badgeAsset = BadgeAsset.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _loyaltyBadgeAsset = LoyaltyBadgeAsset.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _videoAsset = VideoAsset.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _communityPointsSettingsAsset = CommunityPointsSettingsAsset.obj().nullable().fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as emoteAssets: CustomRewardAsset rewinds before calling
          // the custom-reward adapter.
          7 -> _customRewardAsset = CustomRewardAsset.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Buffered because CommunityGoalAsset also rewinds before calling the goal adapter.
          8 -> _communityGoalAsset = CommunityGoalAsset.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // streamScheduleAsset uses plain obj(), since its adapter reads straight through without
          // rewinding.
          9 -> _streamScheduleAsset = StreamScheduleAsset.obj().nullable().fromJson(reader, customScalarAdapters)
          // availableEmoteSlots is kept as a nullable String, not a number, and its text is passed
          // through as read.
          10 -> _availableEmoteSlots = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // error itself is optional, but a present error object must still contain a code.
          11 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only _type!! can throw here. For example, {"type":"t"} alone gives a card whose other
      // eleven fields are null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment(
        type = _type!!,
        featureCompletionState = _featureCompletionState,
        emoteAssets = _emoteAssets,
        badgeAsset = _badgeAsset,
        loyaltyBadgeAsset = _loyaltyBadgeAsset,
        videoAsset = _videoAsset,
        communityPointsSettingsAsset = _communityPointsSettingsAsset,
        customRewardAsset = _customRewardAsset,
        communityGoalAsset = _communityGoalAsset,
        streamScheduleAsset = _streamScheduleAsset,
        availableEmoteSlots = _availableEmoteSlots,
        error = _error
      )
    }

    /**
     * Writes every key, including null ones, which the nullable() wrappers and
     * NullableStringAdapter emit as JSON null. The enclosing braces come from the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment
    ) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("featureCompletionState")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.featureCompletionState)
      writer.name("emoteAssets")
      // The emoteAssets wrapper opens the nested object, and inside it EmoteAssets writes
      // __typename followed by the sub-emote fields.
      EmoteAssets.obj(true).nullable().toJson(writer, customScalarAdapters, value.emoteAssets)
      writer.name("badgeAsset")
      BadgeAsset.obj().nullable().toJson(writer, customScalarAdapters, value.badgeAsset)
      writer.name("loyaltyBadgeAsset")
      LoyaltyBadgeAsset.obj().nullable().toJson(writer, customScalarAdapters, value.loyaltyBadgeAsset)
      writer.name("videoAsset")
      VideoAsset.obj().nullable().toJson(writer, customScalarAdapters, value.videoAsset)
      writer.name("communityPointsSettingsAsset")
      CommunityPointsSettingsAsset.obj().nullable().toJson(writer, customScalarAdapters, value.communityPointsSettingsAsset)
      writer.name("customRewardAsset")
      CustomRewardAsset.obj(true).nullable().toJson(writer, customScalarAdapters, value.customRewardAsset)
      writer.name("communityGoalAsset")
      CommunityGoalAsset.obj(true).nullable().toJson(writer, customScalarAdapters, value.communityGoalAsset)
      writer.name("streamScheduleAsset")
      StreamScheduleAsset.obj().nullable().toJson(writer, customScalarAdapters, value.streamScheduleAsset)
      writer.name("availableEmoteSlots")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.availableEmoteSlots)
      writer.name("error")
      // Written last, matching its position as index 11 in RESPONSE_NAMES.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  /**
   * Reads the emote-assets object twice: first for __typename only, then again from the start
   * through SubEmoteFragmentImpl_ResponseAdapter.
   */
  object EmoteAssets : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.EmoteAssets> {
    /**
     * Only __typename is listed, so the first pass collects nothing else, and every other key is
     * left to the sub-emote adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.EmoteAssets {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only index 0 exists, so any other result from selectName ends the first pass.
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with the message "__typename was not found" before rewinding,
      // so the second pass never starts without it.
      check(___typename != null) { "__typename was not found" }

      // Returns to the object's first key. This relies on the buffered reader supplied by
      // obj(true) in the card adapter.
      reader.rewind()
      val _subEmoteFragment = SubEmoteFragmentImpl_ResponseAdapter.SubEmoteFragment.fromJson(reader, customScalarAdapters)

      // The !! cannot fail here, because check has already rejected a null __typename.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.EmoteAssets(
        __typename = ___typename!!,
        subEmoteFragment = _subEmoteFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.EmoteAssets
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Written with no key of its own, so the sub-emote fields share the object with __typename.
      SubEmoteFragmentImpl_ResponseAdapter.SubEmoteFragment.toJson(writer, customScalarAdapters, value.subEmoteFragment)
    }
  }

  /**
   * A badge needs both id and imageURL, and either one missing throws NullPointerException at
   * construction.
   */
  object BadgeAsset : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.BadgeAsset> {
    val RESPONSE_NAMES: List<String> = listOf("id", "imageURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.BadgeAsset {
      var _id: String? = null
      var _imageURL: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _imageURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.BadgeAsset(
        id = _id!!,
        imageURL = _imageURL!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.BadgeAsset
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("imageURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageURL)
    }
  }

  /**
   * Unlike in BadgeAsset, the image URL here is optional: {"id":"b"} gives LoyaltyBadgeAsset with
   * id "b" and image4xURL null.
   */
  object LoyaltyBadgeAsset : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.LoyaltyBadgeAsset> {
    val RESPONSE_NAMES: List<String> = listOf("id", "image4xURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.LoyaltyBadgeAsset {
      var _id: String? = null
      var _image4xURL: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _image4xURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.LoyaltyBadgeAsset(
        id = _id!!,
        image4xURL = _image4xURL
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.LoyaltyBadgeAsset
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("image4xURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image4xURL)
    }
  }

  /**
   * Both fields are read with StringAdapter, and both are required by !!.
   */
  object VideoAsset : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.VideoAsset> {
    val RESPONSE_NAMES: List<String> = listOf("id", "previewThumbnailURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.VideoAsset {
      var _id: String? = null
      var _previewThumbnailURL: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _previewThumbnailURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.VideoAsset(
        id = _id!!,
        previewThumbnailURL = _previewThumbnailURL!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.VideoAsset
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("previewThumbnailURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.previewThumbnailURL)
    }
  }

  /**
   * Its one field is optional, so an empty object {} still yields a CommunityPointsSettingsAsset
   * with image null.
   */
  object CommunityPointsSettingsAsset : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CommunityPointsSettingsAsset> {
    val RESPONSE_NAMES: List<String> = listOf("image")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CommunityPointsSettingsAsset {
      var _image: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Image? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // When present, image is parsed by the Image adapter below, and it may also be JSON
          // null.
          0 -> _image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CommunityPointsSettingsAsset(
        image = _image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CommunityPointsSettingsAsset
    ) {
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Every layer down to url2x is optional: the card's communityPointsSettingsAsset, its image and
   * url2x may each be null.
   */
  object Image : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Image> {
    val RESPONSE_NAMES: List<String> = listOf("url2x")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Image {
      var _url2x: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url2x = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Image(
        url2x = _url2x
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Image
    ) {
      writer.name("url2x")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url2x)
    }
  }

  /**
   * Uses the same two-pass read as EmoteAssets, with the second pass done by
   * CustomRewardFragmentImpl_ResponseAdapter. The rewind depends on the obj(true) buffering at the
   * call site.
   */
  object CustomRewardAsset : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CustomRewardAsset> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CustomRewardAsset {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename stops here with IllegalStateException, before the custom-reward
      // adapter is reached.
      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      // The whole object, including __typename, is handed over, and the result becomes the
      // customRewardFragment field.
      val _customRewardFragment = CustomRewardFragmentImpl_ResponseAdapter.CustomRewardFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CustomRewardAsset(
        __typename = ___typename!!,
        customRewardFragment = _customRewardFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CustomRewardAsset
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the reward's fields into the same object, right after __typename.
      CustomRewardFragmentImpl_ResponseAdapter.CustomRewardFragment.toJson(writer, customScalarAdapters, value.customRewardFragment)
    }
  }

  /**
   * Uses the same two-pass read again, this time finishing in
   * CommunityGoalItemFragmentImpl_ResponseAdapter.
   */
  object CommunityGoalAsset : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CommunityGoalAsset> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CommunityGoalAsset {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      // Rewinds to the first key so the goal adapter sees the full object. The obj(true) at the
      // call site provides the buffered reader this needs.
      reader.rewind()
      val _communityGoalItemFragment = CommunityGoalItemFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CommunityGoalAsset(
        __typename = ___typename!!,
        communityGoalItemFragment = _communityGoalItemFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.CommunityGoalAsset
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommunityGoalItemFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.toJson(writer, customScalarAdapters, value.communityGoalItemFragment)
    }
  }

  /**
   * Reads one schedule entry. id, isCancelled, startAt and title are required, and the other six
   * fields may be absent or null.
   */
  object StreamScheduleAsset : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.StreamScheduleAsset> {
    /**
     * Ten names map to branches 0 to 9. "categories" is 7, so its array goes to the Category list
     * adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "isCancelled", "endAt", "startAt", "title", "firstOccurrenceDate", "repeatEndsAfterCount", "categories", "cancelledUntil", "reminderCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.StreamScheduleAsset {
      var _id: String? = null
      var _isCancelled: Boolean? = null
      var _endAt: String? = null
      var _startAt: String? = null
      var _title: String? = null
      var _firstOccurrenceDate: String? = null
      var _repeatEndsAfterCount: String? = null
      var _categories: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Category>? = null
      var _cancelledUntil: String? = null
      var _reminderCount: String? = null

      // The loop collects fields in whatever order they arrive, and checks happen only in the
      // constructor call below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // isCancelled is a required Boolean. false is a valid value and is kept as false, not
          // treated as missing.
          1 -> _isCancelled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // endAt uses the adapter that customScalarAdapters holds for the Time scalar, typed as
          // String and wrapped in nullable(), so JSON null is kept as null.
          2 -> _endAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          // startAt uses the same Time adapter without nullable(), and _startAt!! below makes the
          // key required.
          3 -> _startAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          4 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // firstOccurrenceDate, repeatEndsAfterCount, cancelledUntil and reminderCount are all
          // read as nullable strings, with no Time adapter involved.
          5 -> _firstOccurrenceDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _repeatEndsAfterCount = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list() applies Category to each array element, and nullable() covers only the whole
          // array. "categories":null gives null, while the elements have no nullable() of their
          // own, so each must be an object.
          7 -> _categories = Category.obj().list().nullable().fromJson(reader, customScalarAdapters)
          8 -> _cancelledUntil = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _reminderCount = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, JSON with id, isCancelled and title but no startAt reads through the loop,
      // then throws NullPointerException on _startAt!!.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.StreamScheduleAsset(
        id = _id!!,
        isCancelled = _isCancelled!!,
        endAt = _endAt,
        startAt = _startAt!!,
        title = _title!!,
        firstOccurrenceDate = _firstOccurrenceDate,
        repeatEndsAfterCount = _repeatEndsAfterCount,
        categories = _categories,
        cancelledUntil = _cancelledUntil,
        reminderCount = _reminderCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.StreamScheduleAsset
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isCancelled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCancelled)
      writer.name("endAt")
      // Times are written through the same Time adapter lookup used when reading, so both
      // directions go through one registered conversion.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endAt)
      writer.name("startAt")
      // startAt is written with the non-nullable Time adapter, matching its required read.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.startAt)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("firstOccurrenceDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstOccurrenceDate)
      writer.name("repeatEndsAfterCount")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.repeatEndsAfterCount)
      writer.name("categories")
      // An empty list is written as [], and a null list as JSON null.
      Category.obj().list().nullable().toJson(writer, customScalarAdapters, value.categories)
      writer.name("cancelledUntil")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancelledUntil)
      writer.name("reminderCount")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reminderCount)
    }
  }

  /**
   * Category needs id, displayName and name, and only boxArtURL may be missing or null.
   */
  object Category : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Category> {
    val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "boxArtURL", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Category {
      var _id: String? = null
      var _displayName: String? = null
      var _boxArtURL: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _boxArtURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // name and displayName are separate required strings, and neither is derived from the
          // other.
          3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Category(
        id = _id!!,
        displayName = _displayName!!,
        boxArtURL = _boxArtURL,
        name = _name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Category
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("boxArtURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtURL)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Error carries one required code, converted to and from CreatorHomeErrorCode by the generated
   * enum adapter.
   */
  object Error : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Error> {
    val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Error {
      var _code: CreatorHomeErrorCode? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = CreatorHomeErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An error object without code throws NullPointerException here, even though the card's
      // error field itself is optional.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Error(
        code = _code!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FeatureCreatorHomeCardFragment.Error
    ) {
      writer.name("code")
      // Writes the code through the same enum adapter used in fromJson.
      CreatorHomeErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
