/*
 * Converts JSON for a custom reward fragment, its two image objects and its three limit settings
 * into typed model objects, and writes those objects back out as JSON. Each adapter's fromJson
 * matches keys against its RESPONSE_NAMES list and stores each value in a local nullable variable.
 * Once the loop ends, it builds the model from those locals. Its toJson writes the same keys in
 * list order. The top-level adapter hands nested objects to the adapters declared below through
 * obj(). The two image adapters pass a rewound reader to
 * CommunityPointsImageFragmentImpl_ResponseAdapter, so the fragment's fields come from the same
 * JSON object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Time

/**
 * Groups singleton adapters that hold nothing but their key lists, so one instance serves every
 * read and write.
 */
object CustomRewardFragmentImpl_ResponseAdapter {
  object CustomRewardFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment> {
    /**
     * The position of each key is the index that selectName returns and that the when branches in
     * fromJson test. Inserting, removing or reordering an entry means renumbering those branches
     * to match.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "backgroundColor",
      "cooldownExpiresAt",
      "cost",
      "defaultImage",
      "image",
      "maxPerStreamSetting",
      "maxPerUserPerStreamSetting",
      "globalCooldownSetting",
      "isEnabled",
      "isInStock",
      "isPaused",
      "isSubOnly",
      "isUserInputRequired",
      "shouldRedemptionsSkipRequestQueue",
      "redemptionsRedeemedCurrentStream",
      "prompt",
      "title",
      "updatedForIndicatorAt"
    )

    /**
     * Keys may arrive in any order. For {"title": "T", "id": "r1", ...} the loop takes branch 17
     * before branch 0, and the result is the same. Fields the model requires are asserted with !!
     * after the loop, so a response lacking one of them, such as cost, fails with a
     * NullPointerException instead of producing a partial object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment {
      // Every local starts as null, so after the loop a null marks a key that never appeared. The
      // nullable model fields simply keep that null.
      var id: String? = null
      var backgroundColor: String? = null
      var cooldownExpiresAt: String? = null
      var cost: Int? = null
      var defaultImage: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.DefaultImage? = null
      var image: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.Image? = null
      var maxPerStreamSetting: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.MaxPerStreamSetting? = null
      var maxPerUserPerStreamSetting: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.MaxPerUserPerStreamSetting? = null
      var globalCooldownSetting: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.GlobalCooldownSetting? = null
      var isEnabled: Boolean? = null
      var isInStock: Boolean? = null
      var isPaused: Boolean? = null
      var isSubOnly: Boolean? = null
      var isUserInputRequired: Boolean? = null
      var shouldRedemptionsSkipRequestQueue: Boolean? = null
      var redemptionsRedeemedCurrentStream: Int? = null
      var prompt: String? = null
      var title: String? = null
      var updatedForIndicatorAt: String? = null
      // Each pass reads one key and its value. If a key appears twice, the later value overwrites
      // the earlier one.
      while (true) {
        // Any result outside 0 to 18 takes the else branch and ends the loop, which is how reading
        // stops at the end of the object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Time is a custom scalar, so its adapter is looked up in customScalarAdapters rather
          // than named directly. nullable() lets a JSON null pass through as null.
          // updatedForIndicatorAt uses the same lookup without nullable() and so does not accept
          // null.
          2 -> cooldownExpiresAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> cost = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) is passed for both image fields, whose adapters call reader.rewind() to read
          // their object twice. The setting fields below have adapters that never rewind, and they
          // use obj() without the flag.
          4 -> defaultImage = DefaultImage.obj(true).fromJson(reader, customScalarAdapters)
          // Unlike defaultImage, image is wrapped in nullable(), so a JSON null here yields a null
          // model field instead of an error.
          5 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> maxPerStreamSetting = MaxPerStreamSetting.obj().fromJson(reader, customScalarAdapters)
          7 -> maxPerUserPerStreamSetting = MaxPerUserPerStreamSetting.obj().fromJson(reader, customScalarAdapters)
          8 -> globalCooldownSetting = GlobalCooldownSetting.obj().fromJson(reader, customScalarAdapters)
          9 -> isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> isInStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> isPaused = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> isSubOnly = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> isUserInputRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> shouldRedemptionsSkipRequestQueue = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // This is the one Int key read with NullableIntAdapter. cost and the settings' counts
          // use IntAdapter and require a number.
          15 -> redemptionsRedeemedCurrentStream = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> prompt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          18 -> updatedForIndicatorAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! here pairs with a key read above through a non-nullable adapter. backgroundColor,
      // cooldownExpiresAt, image, redemptionsRedeemedCurrentStream and prompt are passed without
      // it and may stay null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment(
        id = id!!,
        backgroundColor = backgroundColor,
        cooldownExpiresAt = cooldownExpiresAt,
        cost = cost!!,
        defaultImage = defaultImage!!,
        image = image,
        maxPerStreamSetting = maxPerStreamSetting!!,
        maxPerUserPerStreamSetting = maxPerUserPerStreamSetting!!,
        globalCooldownSetting = globalCooldownSetting!!,
        isEnabled = isEnabled!!,
        isInStock = isInStock!!,
        isPaused = isPaused!!,
        isSubOnly = isSubOnly!!,
        isUserInputRequired = isUserInputRequired!!,
        shouldRedemptionsSkipRequestQueue = shouldRedemptionsSkipRequestQueue!!,
        redemptionsRedeemedCurrentStream = redemptionsRedeemedCurrentStream,
        prompt = prompt,
        title = title!!,
        updatedForIndicatorAt = updatedForIndicatorAt!!
      )
    }

    /**
     * Writes only name and value pairs, in RESPONSE_NAMES order, and never opens or closes an
     * object itself, so the caller must already have begun the enclosing JSON object. Nested
     * values get their braces from the obj() wrappers.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment,
    ) {
      // Each writer.name call must directly precede the value call for that key. Swapping a pair
      // would attach values to the wrong names.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("backgroundColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
      writer.name("cooldownExpiresAt")
      // Mirrors the read path: the same registry lookup and nullable() wrapper, so a null
      // cooldownExpiresAt is written as a JSON null.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.cooldownExpiresAt)
      writer.name("cost")
      IntAdapter.toJson(writer, customScalarAdapters, value.cost)
      writer.name("defaultImage")
      // Uses the same obj(true) flag as the read side. DefaultImage.toJson then writes __typename
      // and the fragment's fields into the single object that obj() opens.
      DefaultImage.obj(true).toJson(writer, customScalarAdapters, value.defaultImage)
      writer.name("image")
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("maxPerStreamSetting")
      MaxPerStreamSetting.obj().toJson(writer, customScalarAdapters, value.maxPerStreamSetting)
      writer.name("maxPerUserPerStreamSetting")
      MaxPerUserPerStreamSetting.obj().toJson(writer, customScalarAdapters,
          value.maxPerUserPerStreamSetting)
      writer.name("globalCooldownSetting")
      GlobalCooldownSetting.obj().toJson(writer, customScalarAdapters,
          value.globalCooldownSetting)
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
      writer.name("shouldRedemptionsSkipRequestQueue")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldRedemptionsSkipRequestQueue)
      writer.name("redemptionsRedeemedCurrentStream")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.redemptionsRedeemedCurrentStream)
      writer.name("prompt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.prompt)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("updatedForIndicatorAt")
      // Without nullable(), this call relies on updatedForIndicatorAt being a non-null String,
      // which the model type requires.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.updatedForIndicatorAt)
    }
  }

  /**
   * Reads and writes the globalCooldownSetting object, whose two keys are both required.
   */
  object GlobalCooldownSetting : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.GlobalCooldownSetting> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "isEnabled",
      "globalCooldownSeconds"
    )

    /**
     * For {"isEnabled": true, "globalCooldownSeconds": 300}, selectName yields 0 and then 1, and
     * the loop then ends. The result is GlobalCooldownSetting(isEnabled = true,
     * globalCooldownSeconds = 300). Omitting either key throws at the matching !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.GlobalCooldownSetting {
      var isEnabled: Boolean? = null
      var globalCooldownSeconds: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> globalCooldownSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.GlobalCooldownSetting(
        isEnabled = isEnabled!!,
        globalCooldownSeconds = globalCooldownSeconds!!
      )
    }

    /**
     * Writes isEnabled before globalCooldownSeconds, matching RESPONSE_NAMES. The enclosing braces
     * come from the obj() wrapper in the parent adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.GlobalCooldownSetting,
    ) {
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
      writer.name("globalCooldownSeconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.globalCooldownSeconds)
    }
  }

  /**
   * Same shape as GlobalCooldownSetting, with maxPerStream as its required count. The reward
   * adapter reaches it through MaxPerStreamSetting.obj().
   */
  object MaxPerStreamSetting : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.MaxPerStreamSetting> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "isEnabled",
      "maxPerStream"
    )

    /**
     * Both isEnabled and maxPerStream must be present. Because maxPerStream is read with
     * IntAdapter, a JSON null there fails instead of being stored.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.MaxPerStreamSetting {
      var isEnabled: Boolean? = null
      var maxPerStream: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> maxPerStream = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.MaxPerStreamSetting(
        isEnabled = isEnabled!!,
        maxPerStream = maxPerStream!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.MaxPerStreamSetting,
    ) {
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
      writer.name("maxPerStream")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxPerStream)
    }
  }

  /**
   * Mirrors MaxPerStreamSetting, holding the per-user limit under the key maxPerUserPerStream.
   */
  object MaxPerUserPerStreamSetting : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.MaxPerUserPerStreamSetting> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "isEnabled",
      "maxPerUserPerStream"
    )

    /**
     * Same read loop as the other settings: index 0 fills isEnabled, index 1 fills
     * maxPerUserPerStream, and any other result ends the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.MaxPerUserPerStreamSetting {
      var isEnabled: Boolean? = null
      var maxPerUserPerStream: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> maxPerUserPerStream = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.MaxPerUserPerStreamSetting(
        isEnabled = isEnabled!!,
        maxPerUserPerStream = maxPerUserPerStream!!
      )
    }

    /**
     * The key names written here must stay identical to RESPONSE_NAMES, so that output read back
     * through fromJson maps to the same branches.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.MaxPerUserPerStreamSetting,
    ) {
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
      writer.name("maxPerUserPerStream")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxPerUserPerStream)
    }
  }

  /**
   * Handles an object that carries __typename together with the fields of the community points
   * image fragment. Both sit at the same JSON level rather than under a nested key.
   */
  object DefaultImage : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.DefaultImage> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads the object in two passes: the loop picks out __typename, then the rewound reader goes
     * to the fragment adapter. This needs a reader that can rewind, which goes with the parent
     * wrapping this adapter in obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.DefaultImage {
      // __typename is required. An object without it throws at the !! below, even if the fragment
      // fields are present.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the image fragment fields
      reader.rewind()
      // After the rewind, the fragment adapter sees the whole object again, including __typename,
      // and picks out its own keys from it.
      val communityPointsImageFragment =
          CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader,
          customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.DefaultImage(
        __typename = __typename!!,
        communityPointsImageFragment = communityPointsImageFragment
      )
    }

    /**
     * Writes __typename, then lets the fragment adapter add its fields to the same object. This
     * produces the single-level layout that fromJson reads with its rewind.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.DefaultImage,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer,
          customScalarAdapters, value.communityPointsImageFragment)
    }
  }

  /**
   * Identical in structure to DefaultImage. The parent differs in wrapping this adapter in
   * nullable(), so the whole image may be null.
   */
  object Image : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.Image> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Two-pass read as in DefaultImage: __typename first, then a rewind so the fragment adapter
     * can read the fields of the same object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.Image {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the image fragment fields
      reader.rewind()
      // A JSON null image does not reach this point, because the nullable() wrapper in the parent
      // returns null before calling this adapter.
      val communityPointsImageFragment =
          CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader,
          customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.Image(
        __typename = __typename!!,
        communityPointsImageFragment = communityPointsImageFragment
      )
    }

    /**
     * Produces the same single-level layout that fromJson reads, so the written output can be
     * parsed back by this adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CustomRewardFragment.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields without opening a new object, so they land beside __typename.
      CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer,
          customScalarAdapters, value.communityPointsImageFragment)
    }
  }
}
