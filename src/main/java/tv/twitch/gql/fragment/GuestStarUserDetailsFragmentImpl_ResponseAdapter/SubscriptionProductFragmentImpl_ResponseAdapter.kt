/*
 * Converts the JSON of a subscription product fragment into model objects and writes those objects
 * back as JSON. The SubscriptionProductFragment adapter reads the product's fields in one pass and
 * hands each nested object to a sibling adapter: Owner with its BroadcastBadge list, EmoteGroup,
 * EmoteModifier, Offer, Gifting then Community then Offer1, and Self then Benefit then Gift and
 * Product. Offer, Offer1, BroadcastBadge and EmoteGroup read __typename, rewind, and pass the same
 * object to an outside fragment adapter, so their callers must wrap them in obj(true). Each toJson
 * writes keys in RESPONSE_NAMES order, and each fromJson keeps its state in local variables.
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
import tv.twitch.gql.type.PermanentEmoteModifier
import tv.twitch.gql.type.SubscriptionPlatform
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.PermanentEmoteModifier_ResponseAdapter
import tv.twitch.gql.type.adapter.SubscriptionPlatform_ResponseAdapter

/**
 * The nested adapters hold no mutable state, so one instance of each serves every call, and they
 * refer to one another directly by name.
 */
object SubscriptionProductFragmentImpl_ResponseAdapter {
/**
 * Reads only __typename itself, then rewinds so the preview offer fragment adapter sees the whole
 * object and picks its own fields.
 */
object Offer1 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Offer1> {
    /**
     * Only __typename is matched by name in the first pass; the offer's other keys are left for
     * the fragment adapter to read after the rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    /**
     * Expects a buffered reader positioned inside the offer object, which the obj(true) wrapper in
     * Community supplies; the rewind below relies on that buffering.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Offer1 {
        // Starts null, so a response without __typename fails at the !! below with a
        // NullPointerException, not with a check message as in Offer.
        var __typename: String? = null
        // selectName returns an index into RESPONSE_NAMES, or -1 at the end of the object, which
        // ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again to parse the fragment fields.
        reader.rewind()
        // This call needs the reader positioned at the object start, so it must stay after
        // rewind().
        val previewOfferFragment = PreviewOfferFragmentImpl_ResponseAdapter.PreviewOfferFragment.fromJson(reader, customScalarAdapters)
        // If __typename never appeared, the !! throws here, after the fragment has already been
        // parsed.
        return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Offer1(
            __typename = __typename!!,
            previewOfferFragment = previewOfferFragment,
        )
    }

    /**
     * Writes only names and values; the enclosing object is opened and closed by the obj(true)
     * wrapper that Community puts around this adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Offer1,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes the fragment's fields into the same object as __typename, with no nested name.
        PreviewOfferFragmentImpl_ResponseAdapter.PreviewOfferFragment.toJson(writer, customScalarAdapters, value.previewOfferFragment)
    }
}

/**
 * id and displayName are required, while broadcastBadges and profileImageURL may be absent or
 * null.
 */
object Owner : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Owner> {
    /**
     * Each name's position in this list is its branch number below: id 0, displayName 1,
     * broadcastBadges 2, profileImageURL 3.
     */
    private val RESPONSE_NAMES =
        listOf(
            "id",
            "displayName",
            "broadcastBadges",
            "profileImageURL"
        )

    /**
     * Reads one owner object field by field; the keys may come in any order, because each
     * selectName result picks its own branch.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Owner {
        var id: String? = null
        var displayName: String? = null
        // Both the list and each badge in it may be null, matching .nullable().list().nullable()
        // below.
        var broadcastBadges: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.BroadcastBadge?>? = null
        var profileImageURL: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each badge object so its own adapter can rewind it to read
                // fragment fields.
                2 -> broadcastBadges = BroadcastBadge.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // NullableStringAdapter turns a JSON null into a Kotlin null, while the
                // StringAdapter used for id and displayName has no such null case.
                3 -> profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Owner builds only if id and displayName arrived; a null or missing one throws here.
        return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Owner(
            id = id!!,
            displayName = displayName!!,
            broadcastBadges = broadcastBadges,
            profileImageURL = profileImageURL,
        )
    }

    /**
     * Writes all four keys even when a value is null, so a null profileImageURL comes out as an
     * explicit JSON null, not as a missing key.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Owner,
    ) {
        // The required fields use StringAdapter with no nullable() wrapper because their model
        // properties are non-null.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("broadcastBadges")
        // The write chain must mirror the read chain, or a written value would not read back.
        BroadcastBadge.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.broadcastBadges)
        writer.name("profileImageURL")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
    }
}

/**
 * Both fields are required; a response without id or hasAdFree fails at the !! checks.
 */
object Product : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Product> {
    /**
     * id is index 0 and hasAdFree is index 1; reordering this list without renumbering the
     * branches would put each value into the wrong field.
     */
    private val RESPONSE_NAMES =
        listOf(
            "id",
            "hasAdFree"
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Product {
        var id: String? = null
        var hasAdFree: Boolean? = null
        // Unknown keys are not in RESPONSE_NAMES, so they never hit a numbered branch.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hasAdFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // hasAdFree cannot default to false; a JSON null or missing key throws instead.
        return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Product(
            id = id!!,
            hasAdFree = hasAdFree!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Product,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("hasAdFree")
        // The model's hasAdFree is non-null, so this always writes true or false, never null.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdFree)
    }
}

/**
 * Self holds a single optional benefit; an empty object gives Self(benefit = null).
 */
object Self : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Self> {
    private val RESPONSE_NAMES =
        listOf(
            "benefit"
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Self {
        var benefit: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Benefit? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() accepts a JSON null for benefit rather than failing inside the
                // Benefit adapter.
                0 -> benefit = Benefit.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Self(
            benefit = benefit
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Self,
    ) {
        // benefit is always written, as JSON null when the model holds none, so the key never
        // drops out of the output.
        writer.name("benefit")
        Benefit.obj().nullable().toJson(writer, customScalarAdapters, value.benefit)
    }
}

/**
 * Index order in RESPONSE_NAMES must match the when branches below, e.g. "gifting" is 8.
 */
object SubscriptionProductFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment> {
    private val RESPONSE_NAMES =
        listOf(
            "id",
            "tier",
            "name",
            "hasAdFree",
            "emoteGroups",
            "emoteModifiers",
            "owner",
            "offers",
            "gifting",
            "self"
        )

    /**
     * id, tier, name, hasAdFree and gifting are required; the lists, owner and self are optional.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment {
        var id: String? = null
        var tier: String? = null
        var name: String? = null
        var hasAdFree: Boolean? = null
        // Unlike broadcastBadges, the elements of these lists are never null; only the whole list
        // may be.
        var emoteGroups: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.EmoteGroup>? = null
        var emoteModifiers: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.EmoteModifier>? = null
        var owner: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Owner? = null
        var offers: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Offer>? = null
        var gifting: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Gifting? = null
        var self: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Self? = null
        // One pass over the product object; each nested object or list goes to its sibling
        // adapter, which consumes the whole value before control comes back here.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> tier = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> hasAdFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each emote group so its adapter can rewind for fragment
                // fields; emoteModifiers uses plain obj().
                4 -> emoteGroups = EmoteGroup.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                // Modifiers carry only code and name and no fragment, so each one is read straight
                // through without buffering.
                5 -> emoteModifiers = EmoteModifier.obj().list().nullable().fromJson(reader, customScalarAdapters)
                // Owner itself is unbuffered because it reads only plain fields; its badge list
                // requests buffering for each badge separately.
                6 -> owner = Owner.obj().nullable().fromJson(reader, customScalarAdapters)
                // Offers are buffered like emote groups, since each may carry fragment fields read
                // after a rewind.
                7 -> offers = Offer.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                // gifting has no nullable(), so a JSON null fails inside the adapter, and a
                // missing key fails at gifting!!.
                8 -> gifting = Gifting.obj().fromJson(reader, customScalarAdapters)
                // Like owner, self accepts a JSON null and stays null when the key is absent.
                9 -> self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A duplicate key overwrites the earlier value, since each branch just reassigns its
        // variable.
        return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment(
            id = id!!,
            tier = tier!!,
            name = name!!,
            hasAdFree = hasAdFree!!,
            emoteGroups = emoteGroups,
            emoteModifiers = emoteModifiers,
            owner = owner,
            offers = offers,
            gifting = gifting!!,
            self = self,
        )
    }

    /**
     * Writes all ten keys in RESPONSE_NAMES order, including null optional ones, so the output
     * always has the same set of keys.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("tier")
        StringAdapter.toJson(writer, customScalarAdapters, value.tier)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("hasAdFree")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdFree)
        writer.name("emoteGroups")
        // emoteGroups and offers keep obj(true) on write as well, so each element's fragment
        // fields are written into the same object as its __typename.
        EmoteGroup.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.emoteGroups)
        writer.name("emoteModifiers")
        EmoteModifier.obj().list().nullable().toJson(writer, customScalarAdapters, value.emoteModifiers)
        writer.name("owner")
        Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
        writer.name("offers")
        Offer.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.offers)
        writer.name("gifting")
        // gifting is written without a null wrapper because the model property is non-null.
        Gifting.obj().toJson(writer, customScalarAdapters, value.gifting)
        writer.name("self")
        Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
}

  /**
   * Maps one subscription benefit: id, platform and purchasedWithPrime are required, and originID,
   * endsAt, renewsAt, gift and product may be null or absent.
   */
  object Benefit : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Benefit> {
    /**
     * Indexes 0 to 7 match the branches below; endsAt at 3 and renewsAt at 4 both go through the
     * adapter for the Time custom scalar.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "originID", "platform", "endsAt", "renewsAt", "purchasedWithPrime", "gift", "product")

    /**
     * Each local starts null; only the values later forced with !! must have been seen in the
     * object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Benefit {
      var _id: String? = null
      var _originID: String? = null
      // platform is read by the generated SubscriptionPlatform adapter with no nullable() wrapper,
      // unlike endsAt and renewsAt.
      var _platform: SubscriptionPlatform? = null
      var _endsAt: String? = null
      var _renewsAt: String? = null
      var _purchasedWithPrime: Boolean? = null
      var _gift: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Gift? = null
      var _product: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Product? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _originID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _platform = SubscriptionPlatform_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Time is a custom scalar: its adapter is looked up in customScalarAdapters by Time.type
          // on every call, the value stays a String in the model, and nullable() lets a JSON null
          // through as a Kotlin null.
          3 -> _endsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> _renewsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> _purchasedWithPrime = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // gift and product are nested objects parsed by their sibling adapters without
          // buffering, and either may be null.
          6 -> _gift = Gift.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing id, platform or purchasedWithPrime throws a NullPointerException at these !!
      // checks, while the five optional values pass through as null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Benefit(
        id = _id!!,
        originID = _originID,
        platform = _platform!!,
        endsAt = _endsAt,
        renewsAt = _renewsAt,
        purchasedWithPrime = _purchasedWithPrime!!,
        gift = _gift,
        product = _product
      )
    }

    /**
     * Writes the eight keys in RESPONSE_NAMES order; endsAt and renewsAt go back through the same
     * Time adapter lookup used when reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Benefit
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("originID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.originID)
      writer.name("platform")
      SubscriptionPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
      writer.name("endsAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endsAt)
      writer.name("renewsAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.renewsAt)
      writer.name("purchasedWithPrime")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.purchasedWithPrime)
      writer.name("gift")
      Gift.obj().nullable().toJson(writer, customScalarAdapters, value.gift)
      writer.name("product")
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  /**
   * Reads a badge's __typename, then rewinds and lets the UserBadgeFragment adapter parse the
   * whole badge; it needs the buffered reader that Owner supplies through obj(true).
   */
  object BroadcastBadge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.BroadcastBadge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.BroadcastBadge {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails here with an IllegalStateException carrying this message,
      // before the rewind, so the fragment adapter never runs on a badge that lacks one.
      check(___typename != null) { "__typename was not found" }

      // Moves back to the start of this badge object, so the fragment adapter reads all of its
      // keys from the beginning.
      reader.rewind()
      val _userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.fromJson(reader, customScalarAdapters)

      // The check above has already proven ___typename non-null, so this !! cannot throw.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.BroadcastBadge(
        __typename = ___typename!!,
        userBadgeFragment = _userBadgeFragment
      )
    }

    /**
     * Writes __typename and then the fragment's keys into one flat object; the obj(true) wrapper
     * in Owner opens and closes it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.BroadcastBadge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
    }
  }

  /**
   * Follows the same two-pass pattern as BroadcastBadge with EmoteSetFragment as the fragment, and
   * gets its buffered reader from the obj(true) on emoteGroups in the product adapter.
   */
  object EmoteGroup : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.EmoteGroup> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.EmoteGroup {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with the same IllegalStateException as a badge when __typename is absent, before any
      // emote set field is parsed.
      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      val _emoteSetFragment = EmoteSetFragmentImpl_ResponseAdapter.EmoteSetFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.EmoteGroup(
        __typename = ___typename!!,
        emoteSetFragment = _emoteSetFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.EmoteGroup
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The emote set fragment's fields follow __typename at the same level; reading them back
      // depends on the rewind in fromJson.
      EmoteSetFragmentImpl_ResponseAdapter.EmoteSetFragment.toJson(writer, customScalarAdapters, value.emoteSetFragment)
    }
  }

  /**
   * A plain two-field object with no fragment: code is a string and name an enum value, and both
   * are required.
   */
  object EmoteModifier : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.EmoteModifier> {
    val RESPONSE_NAMES: List<String> = listOf("code", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.EmoteModifier {
      var _code: String? = null
      var _name: PermanentEmoteModifier? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          // Despite the key, name is a PermanentEmoteModifier enum read by its generated adapter,
          // not a free-form string.
          1 -> _name = PermanentEmoteModifier_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A modifier missing code or name throws at the !! here; nothing in this adapter catches it,
      // so it aborts the whole parse.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.EmoteModifier(
        code = _code!!,
        name = _name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.EmoteModifier
    ) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      PermanentEmoteModifier_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Holds only the optional community list, although the product adapter still requires the
   * gifting object itself.
   */
  object Gifting : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Gifting> {
    val RESPONSE_NAMES: List<String> = listOf("community")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Gifting {
      var _community: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Community>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // community may be null as a whole, but its elements may not; each Community element is
          // unbuffered because Community has no fragment, while its own offer is buffered.
          0 -> _community = Community.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An empty gifting object gives Gifting(community = null).
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Gifting(
        community = _community
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Gifting
    ) {
      writer.name("community")
      Community.obj().list().nullable().toJson(writer, customScalarAdapters, value.community)
    }
  }

  /**
   * Parses the same shape with the same preview offer fragment as Offer1; this one serves the
   * product's offers list and, unlike Offer1, tests __typename with check() before rewinding.
   */
  object Offer : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Offer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Offer {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      // The parsed fragment is kept whole in the model beside __typename, not merged into separate
      // fields.
      val _previewOfferFragment = PreviewOfferFragmentImpl_ResponseAdapter.PreviewOfferFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Offer(
        __typename = ___typename!!,
        previewOfferFragment = _previewOfferFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Offer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PreviewOfferFragmentImpl_ResponseAdapter.PreviewOfferFragment.toJson(writer, customScalarAdapters, value.previewOfferFragment)
    }
  }

  /**
   * Wraps one optional offer; obj(true) buffers that offer so that Offer1 can rewind it and parse
   * its fragment.
   */
  object Community : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Community> {
    val RESPONSE_NAMES: List<String> = listOf("offer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Community {
      var _offer: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Offer1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _offer = Offer1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A null or missing offer gives Community(offer = null).
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Community(
        offer = _offer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Community
    ) {
      writer.name("offer")
      Offer1.obj(true).nullable().toJson(writer, customScalarAdapters, value.offer)
    }
  }

  /**
   * Holds one required flag; a gift object without isGift fails at the _isGift!! check in
   * fromJson.
   */
  object Gift : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Gift> {
    val RESPONSE_NAMES: List<String> = listOf("isGift")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Gift {
      var _isGift: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isGift = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Gift(
        isGift = _isGift!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment.Gift
    ) {
      // Always writes a boolean, because the model's isGift is non-null.
      writer.name("isGift")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isGift)
    }
  }
}
