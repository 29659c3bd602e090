/*
 * Converts the JSON response of ChannelPrefsEmotesQuery to and from its Kotlin model classes, with
 * one Adapter object per level of nested selection. Reading starts at Data, which hands
 * currentUser to CurrentUser. CurrentUser in turn descends into SubscriptionProduct (and from
 * there Emote and EmoteModifier), Roles, SubscriberScore and EmoticonPrefix. Each fromJson gathers
 * fields into local nulls inside a selectName loop and then builds the model, applying !! to
 * required fields, so an absent required field throws. Each toJson writes only name/value pairs in
 * a fixed order, while the obj() wrapper at the call site supplies the enclosing object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChannelPrefsEmotesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmotePrefixFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.PermanentEmoteModifier
import tv.twitch.gql.type.adapter.PermanentEmoteModifier_ResponseAdapter

public object ChannelPrefsEmotesQuery_ResponseAdapter {
  /**
   * Reads and writes the signed-in user's block, delegating every nested object to the sibling
   * adapters below.
   */
  public object CurrentUser : Adapter<ChannelPrefsEmotesQuery.CurrentUser> {
    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): ChannelPrefsEmotesQuery.CurrentUser {
      // Each local stays null until its key is met, so the order of keys in the JSON does not
      // matter and an absent key leaves null.
      var subscriptionProducts: List<ChannelPrefsEmotesQuery.SubscriptionProduct?>? = null
      var roles: ChannelPrefsEmotesQuery.Roles? = null
      var isInGoodStanding: Boolean? = null
      var subscriberScore: ChannelPrefsEmotesQuery.SubscriberScore? = null
      var emoticonPrefix: ChannelPrefsEmotesQuery.EmoticonPrefix? = null
      // selectName returns the position in RESPONSE_NAMES of the next key it matches; any result
      // without a case here ends the loop and with it the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads inside out: obj() parses one object, nullable() allows a null element,
          // list() expects an array and the outer nullable() allows the whole array to be null.
          // For example, [null, {...}] yields a two-item list whose first entry is null.
          0 -> subscriptionProducts = SubscriptionProduct.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> roles = Roles.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> isInGoodStanding = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> subscriberScore = SubscriberScore.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) is used for EmoticonPrefix and Emote, the two adapters that call
          // reader.rewind(). The buffered wrapper lets their fromJson read the same object a
          // second time.
          4 -> emoticonPrefix = EmoticonPrefix.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // isInGoodStanding is the only required field here; if the key is absent the !! throws and
      // the whole parse fails.
      return ChannelPrefsEmotesQuery.CurrentUser(
        subscriptionProducts = subscriptionProducts,
        roles = roles,
        isInGoodStanding = isInGoodStanding!!,
        subscriberScore = subscriberScore,
        emoticonPrefix = emoticonPrefix,
      )
    }

    /**
     * The keys are written in the same order as RESPONSE_NAMES and pass through the same adapter
     * chains as fromJson, so output read back through fromJson restores the same fields.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelPrefsEmotesQuery.CurrentUser,
    ) {
      writer.name("subscriptionProducts")
      SubscriptionProduct.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.subscriptionProducts)
      writer.name("roles")
      Roles.obj().nullable().toJson(writer, customScalarAdapters, value.roles)
      writer.name("isInGoodStanding")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isInGoodStanding)
      writer.name("subscriberScore")
      SubscriberScore.obj().nullable().toJson(writer, customScalarAdapters, value.subscriberScore)
      writer.name("emoticonPrefix")
      EmoticonPrefix.obj(true).nullable().toJson(writer, customScalarAdapters, value.emoticonPrefix)
    }

    /**
     * The index of each name must match its case in fromJson; reordering this list without the
     * cases would route values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("subscriptionProducts", "roles",
        "isInGoodStanding", "subscriberScore", "emoticonPrefix")
  }

  /**
   * Top-level adapter for the query result, holding only currentUser.
   */
  public object Data : Adapter<ChannelPrefsEmotesQuery.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelPrefsEmotesQuery.Data {
      var currentUser: ChannelPrefsEmotesQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // currentUser may be null, either because the response holds null or because the key is
      // absent.
      return ChannelPrefsEmotesQuery.Data(
        currentUser = currentUser,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelPrefsEmotesQuery.Data,
    ) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }

    private val RESPONSE_NAMES: List<String> = listOf("currentUser")
  }

  /**
   * Reads __typename on a first pass, then reads the same object again as an emote fragment. The
   * caller must therefore pass a rewindable (buffered) reader.
   */
  public object Emote : Adapter<ChannelPrefsEmotesQuery.Emote> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelPrefsEmotesQuery.Emote {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields are read from the same object again
      reader.rewind()
      val emoteFragment = EmoteFragmentImpl_ResponseAdapter.EmoteFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is required; an emote object without it throws here.
      return ChannelPrefsEmotesQuery.Emote(
        __typename = __typename!!,
        emoteFragment = emoteFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelPrefsEmotesQuery.Emote,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same object right after __typename, not under a
      // key of their own, which mirrors how fromJson reads them.
      EmoteFragmentImpl_ResponseAdapter.EmoteFragment.toJson(writer, customScalarAdapters,
          value.emoteFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Both fields are required, so an entry missing code or name throws at the !! below.
   */
  public object EmoteModifier : Adapter<ChannelPrefsEmotesQuery.EmoteModifier> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelPrefsEmotesQuery.EmoteModifier {
      var code: String? = null
      var name: PermanentEmoteModifier? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          // name is decoded by the PermanentEmoteModifier type adapter rather than kept as a raw
          // string.
          1 -> name = PermanentEmoteModifier_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelPrefsEmotesQuery.EmoteModifier(
        code = code!!,
        name = name!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelPrefsEmotesQuery.EmoteModifier,
    ) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      PermanentEmoteModifier_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    private val RESPONSE_NAMES: List<String> = listOf("code", "name")
  }

  /**
   * Follows the same two-pass pattern as Emote: __typename first, then a rewind and the prefix
   * fragment read over the same object.
   */
  public object EmoticonPrefix : Adapter<ChannelPrefsEmotesQuery.EmoticonPrefix> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelPrefsEmotesQuery.EmoticonPrefix {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields are read from the same object again
      reader.rewind()
      val emotePrefixFragment = EmotePrefixFragmentImpl_ResponseAdapter.EmotePrefixFragment.fromJson(reader,
          customScalarAdapters)
      return ChannelPrefsEmotesQuery.EmoticonPrefix(
        __typename = __typename!!,
        emotePrefixFragment = emotePrefixFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelPrefsEmotesQuery.EmoticonPrefix,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // As with Emote, the fragment fields land in the same object as __typename.
      EmotePrefixFragmentImpl_ResponseAdapter.EmotePrefixFragment.toJson(writer, customScalarAdapters,
          value.emotePrefixFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Both flags are nullable and are passed through unchanged, so an absent key and an explicit
   * null give the same result.
   */
  public object Roles : Adapter<ChannelPrefsEmotesQuery.Roles> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelPrefsEmotesQuery.Roles {
      var isPartner: Boolean? = null
      var isAffiliate: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isPartner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> isAffiliate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChannelPrefsEmotesQuery.Roles(
        isPartner = isPartner,
        isAffiliate = isAffiliate
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelPrefsEmotesQuery.Roles,
    ) {
      writer.name("isPartner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPartner)
      writer.name("isAffiliate")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAffiliate)
    }

    private val RESPONSE_NAMES: List<String> = listOf("isPartner", "isAffiliate")
  }

  /**
   * current and currentEmoteLimit are required, while next and nextEmoteLimit may be null.
   */
  public object SubscriberScore : Adapter<ChannelPrefsEmotesQuery.SubscriberScore> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelPrefsEmotesQuery.SubscriberScore {
      var current: Int? = null
      var next: Int? = null
      var currentEmoteLimit: Int? = null
      var nextEmoteLimit: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> current = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> next = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> currentEmoteLimit = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> nextEmoteLimit = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"current": 3, "currentEmoteLimit": 10} yields next = null and nextEmoteLimit
      // = null, whereas dropping "current" makes current!! throw.
      return ChannelPrefsEmotesQuery.SubscriberScore(
        current = current!!,
        next = next,
        currentEmoteLimit = currentEmoteLimit!!,
        nextEmoteLimit = nextEmoteLimit
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelPrefsEmotesQuery.SubscriberScore,
    ) {
      writer.name("current")
      IntAdapter.toJson(writer, customScalarAdapters, value.current)
      writer.name("next")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.next)
      writer.name("currentEmoteLimit")
      IntAdapter.toJson(writer, customScalarAdapters, value.currentEmoteLimit)
      writer.name("nextEmoteLimit")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.nextEmoteLimit)
    }

    private val RESPONSE_NAMES: List<String> = listOf("current", "next", "currentEmoteLimit",
        "nextEmoteLimit")
  }

  /**
   * One subscription product of the user, with its emotes, its tier and its modifiers.
   */
  public object SubscriptionProduct : Adapter<ChannelPrefsEmotesQuery.SubscriptionProduct> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelPrefsEmotesQuery.SubscriptionProduct {
      var emotes: List<ChannelPrefsEmotesQuery.Emote?>? = null

      var tier: String? = null
      var emoteModifiers: List<ChannelPrefsEmotesQuery.EmoteModifier>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and its entries may be null, and each entry goes through the buffered
          // wrapper that Emote's rewind needs.
          0 -> emotes = Emote.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> tier = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike emotes, the list here may be null but its entries may not, so a null entry
          // inside emoteModifiers fails the parse.
          2 -> emoteModifiers = EmoteModifier.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // tier is the only required field of a product.
      return ChannelPrefsEmotesQuery.SubscriptionProduct(
        emotes = emotes,
        tier = tier!!,
        emoteModifiers = emoteModifiers
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelPrefsEmotesQuery.SubscriptionProduct,
    ) {
      writer.name("emotes")
      Emote.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.emotes)

      writer.name("tier")
      StringAdapter.toJson(writer, customScalarAdapters, value.tier)
      writer.name("emoteModifiers")
      EmoteModifier.obj().list().nullable().toJson(writer, customScalarAdapters, value.emoteModifiers)
    }

    private val RESPONSE_NAMES: List<String> = listOf("emotes", "tier", "emoteModifiers")
  }
}
