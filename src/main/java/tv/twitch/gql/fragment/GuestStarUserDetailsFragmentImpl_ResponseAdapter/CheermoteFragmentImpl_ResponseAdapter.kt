/*
 * Converts the cheermote fragment between JSON and its model tree. The tree holds the fragment
 * itself, its list of tiers and an optional campaign, and the campaign in turn holds a list of
 * thresholds and an optional self entry. CheermoteFragment.fromJson drives the descent: it hands
 * "tiers" to Tier through a list adapter and "campaign" to Campaign through a nullable one, and
 * Campaign then hands "thresholds" to Threshold and "self" to Self. None of these adapters
 * rewinds, so they use obj() without buffering. toJson follows the same tree and key order on the
 * way out.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.CheermoteType
import tv.twitch.gql.type.adapter.CheermoteType_ResponseAdapter

object CheermoteFragmentImpl_ResponseAdapter {
/**
 * Converts one campaign object between JSON and tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Campaign, reading and writing
 * the same nine field names.
 */
object Campaign : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Campaign> {
  /**
   * Indexes 0 to 8 are the branch numbers in fromJson, so entries must stay aligned with the when
   * branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
  "id",
  "bitsTotal",
  "bitsUsed",
  "minimumBitsAmount",
  "brandImageURL",
  "brandName",
  "userLimit",
  "thresholds",
  "self"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Campaign {
    var _id: String? = null
    var _bitsTotal: Int? = null
    var _bitsUsed: Int? = null
    var _minimumBitsAmount: Int? = null
    var _brandImageURL: String? = null
    var _brandName: String? = null
    var _userLimit: Int? = null
    var _thresholds: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Threshold>? = null
    var _self: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Self? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // bitsTotal and bitsUsed use NullableIntAdapter and stay nullable in the model, while the
        // other numbers go through IntAdapter and are asserted non-null.
        1 -> _bitsTotal = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _bitsUsed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> _minimumBitsAmount = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> _brandImageURL = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _brandName = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _userLimit = IntAdapter.fromJson(reader, customScalarAdapters)
        // Threshold.obj().list() reads a JSON array of threshold objects. The list itself is
        // required, and an empty array gives an empty list that passes the !! check.
        7 -> _thresholds = Threshold.obj().list().fromJson(reader, customScalarAdapters)
        // self may be null or absent, which leaves the campaign's self null.
        8 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A required field throws NullPointerException through !! when its key is missing, for example
    // a campaign without userLimit. bitsTotal, bitsUsed and self are passed as read, null
    // included.
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Campaign(
      id = _id!!,
      bitsTotal = _bitsTotal,
      bitsUsed = _bitsUsed,
      minimumBitsAmount = _minimumBitsAmount!!,
      brandImageURL = _brandImageURL!!,
      brandName = _brandName!!,
      userLimit = _userLimit!!,
      thresholds = _thresholds!!,
      self = _self
    )
  }

  /**
   * Writes the nine keys in RESPONSE_NAMES order, and the nullable values go through the nullable
   * adapters, which emit JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Campaign) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("bitsTotal")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.bitsTotal)

    writer.name("bitsUsed")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.bitsUsed)

    writer.name("minimumBitsAmount")
    IntAdapter.toJson(writer, customScalarAdapters, value.minimumBitsAmount)

    writer.name("brandImageURL")
    StringAdapter.toJson(writer, customScalarAdapters, value.brandImageURL)

    writer.name("brandName")
    StringAdapter.toJson(writer, customScalarAdapters, value.brandName)

    writer.name("userLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.userLimit)

    writer.name("thresholds")
    // Writes thresholds as a JSON array in list order, passing each element through
    // Threshold.toJson.
    Threshold.obj().list().toJson(writer, customScalarAdapters, value.thresholds)

    writer.name("self")
    Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
  }
}

/**
 * Top-level adapter for the fragment; its fromJson is where the tier and campaign sub-adapters get
 * called.
 */
object CheermoteFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
  "id",
  "prefix",
  "type",
  "tiers",
  "campaign"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment {
    var _id: String? = null
    var _prefix: String? = null
    var _type: CheermoteType? = null
    var _tiers: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Tier>? = null
    var _campaign: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Campaign? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _prefix = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _type = CheermoteType_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // tiers is a required array that is not wrapped in nullable(), so a missing key fails at
        // the !! below, while [] gives an empty list.
        3 -> _tiers = Tier.obj().list().fromJson(reader, customScalarAdapters)
        // campaign is the only optional field of the fragment; without it the model's campaign is
        // null.
        4 -> _campaign = Campaign.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, prefix, type and tiers must all be present, and type has already been converted by
    // CheermoteType_ResponseAdapter at this point.
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment(
      id = _id!!,
      prefix = _prefix!!,
      type = _type!!,
      tiers = _tiers!!,
      campaign = _campaign
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("prefix")
    StringAdapter.toJson(writer, customScalarAdapters, value.prefix)

    writer.name("type")
    CheermoteType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("tiers")
    Tier.obj().list().toJson(writer, customScalarAdapters, value.tiers)

    writer.name("campaign")
    // A null campaign is written as JSON null under the "campaign" key.
    Campaign.obj().nullable().toJson(writer, customScalarAdapters, value.campaign)
  }
}

/**
 * Adapter for the campaign's self object; both of its fields are required once the object itself
 * is present.
 */
object Self : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Self> {
  private val RESPONSE_NAMES: List<String> = listOf(
  "bitsUsed",
  "canBeSponsored"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Self {
    var _bitsUsed: Int? = null
    var _canBeSponsored: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unlike the campaign's own bitsUsed, this bitsUsed is read with IntAdapter and must be
        // present.
        0 -> _bitsUsed = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _canBeSponsored = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Self(
      bitsUsed = _bitsUsed!!,
      canBeSponsored = _canBeSponsored!!
    )
  }

  /**
   * Writes bitsUsed and then canBeSponsored, the order in which fromJson lists them.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Self) {
    writer.name("bitsUsed")
    IntAdapter.toJson(writer, customScalarAdapters, value.bitsUsed)

    writer.name("canBeSponsored")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canBeSponsored)
  }
}

/**
 * Each threshold pairs a Double matchedPercent with an Int minimumBits, and both are required.
 */
object Threshold : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Threshold> {
  private val RESPONSE_NAMES: List<String> = listOf(
  "matchedPercent",
  "minimumBits"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Threshold {
    var _matchedPercent: Double? = null
    var _minimumBits: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // For example {"matchedPercent":0.5,"minimumBits":100} yields Threshold(matchedPercent =
        // 0.5, minimumBits = 100).
        0 -> _matchedPercent = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> _minimumBits = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Threshold(
      matchedPercent = _matchedPercent!!,
      minimumBits = _minimumBits!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Threshold) {
    writer.name("matchedPercent")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.matchedPercent)

    writer.name("minimumBits")
    IntAdapter.toJson(writer, customScalarAdapters, value.minimumBits)
  }
}

/**
 * Reads one element of the tiers array; CheermoteFragment applies this adapter through list(),
 * once per array element.
 */
object Tier : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Tier> {
  private val RESPONSE_NAMES: List<String> = listOf(
  "bits",
  "canShowInBitsCard"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Tier {
    var _bits: Int? = null
    var _canShowInBitsCard: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _bits = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _canShowInBitsCard = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // {"bits":100,"canShowInBitsCard":true} gives Tier(bits = 100, canShowInBitsCard = true), and
    // a tier lacking either key throws at its !!.
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Tier(
      bits = _bits!!,
      canShowInBitsCard = _canShowInBitsCard!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment.Tier) {
    writer.name("bits")
    IntAdapter.toJson(writer, customScalarAdapters, value.bits)

    writer.name("canShowInBitsCard")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canShowInBitsCard)
  }
}
}
