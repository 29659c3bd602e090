/*
 * Converts the JSON response of the chat identity query to and from the ChatIdentityQuery model
 * classes, one adapter object per model type. Data sits at the top and reads user, channel and
 * channelFlair; those hand off to nested adapters: User to its badges and subscription settings,
 * Channel to Self, Self to its badges and subscription objects, and ChannelFlair to
 * CreatorBadgeFlair. Every badge adapter reads __typename, rewinds the reader and passes the same
 * JSON object to the shared user badge fragment adapter, so callers wrap badge adapters with
 * obj(true). The adapters hold only their constant name lists and share no state. Each toJson
 * writes the fields in the same order as its RESPONSE_NAMES.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatIdentityQuery

import tv.twitch.gql.type.CreatorBadgeFlairSetting
import tv.twitch.gql.type.adapter.CreatorBadgeFlairSetting_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragmentImpl_ResponseAdapter
object ChatIdentityQuery_ResponseAdapter {
/**
 * Builds the badge type held in User.availableBadges. AvailableBadge1, DisplayBadge, SelectedBadge
 * and SelectedBadge1 repeat this exact logic for other model types, so a change here usually needs
 * to be made in all five.
 */
object AvailableBadge: Adapter<ChatIdentityQuery.AvailableBadge> {
  /**
   * selectName returns a position in this list, so each when branch index must match the order of
   * names here.
   */
  internal val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.AvailableBadge {
    var _typename: String? = null
        // Loops until selectName returns a value that no branch lists; only __typename is taken,
        // and the fragment adapter reads the fragment's own fields after the rewind.
        while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Moves the reader back to the start of this JSON object so the fragment adapter parses it
    // from its first field. Rewinding needs a buffered reader, which is why User and Self wrap
    // badge adapters with obj(true).
    reader.rewind()
    // The fragment adapter reads the whole object again, including fields this loop never
    // selected, and returns the nested fragment value.
    val userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.fromJson(reader, customScalarAdapters)
    // If __typename was missing, _typename!! throws NullPointerException; the fragment has already
    // been parsed by then.
    return ChatIdentityQuery.AvailableBadge(
        __typename = _typename!!,
        userBadgeFragment = userBadgeFragment
        )
  }

  /**
   * Writes no object braces itself: the obj() wrapper opens and closes the JSON object. That
   * places the fragment's fields in the same object, after __typename.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.AvailableBadge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
  }
}

/**
 * Same steps as AvailableBadge, but builds the type held in Self.availableBadges.
 */
object AvailableBadge1: Adapter<ChatIdentityQuery.AvailableBadge1> {
  internal val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.AvailableBadge1 {
    var _typename: String? = null
        while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.fromJson(reader, customScalarAdapters)
    return ChatIdentityQuery.AvailableBadge1(
        __typename = _typename!!,
        userBadgeFragment = userBadgeFragment
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.AvailableBadge1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
  }
}

/**
 * The channel object: id and displayName are required, and self may be null or absent.
 */
object Channel: Adapter<ChatIdentityQuery.Channel> {
  internal val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "self")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.Channel {
    var id: String? = null
    var displayName: String? = null
    var self: ChatIdentityQuery.Self? = null

    // Fields may arrive in any order. If a name repeats, the later value overwrites the earlier
    // one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        // Self is wrapped with plain obj(), because Self never rewinds; its badge fields use their
        // own buffered wrappers.
        2 -> self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id or displayName makes the !! throw, so the whole response fails to parse.
    return ChatIdentityQuery.Channel(
      id = id!!,
      displayName = displayName!!,
      self = self
    )
  }

  /**
   * Always writes all three names. If value.self is null, the nullable wrapper writes it as a JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.Channel) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)

    writer.name("self")
    Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
  }
}

/**
 * Holds one optional creatorBadgeFlair object. An empty JSON object yields
 * ChannelFlair(creatorBadgeFlair = null).
 */
object ChannelFlair: Adapter<ChatIdentityQuery.ChannelFlair> {
  internal val RESPONSE_NAMES: List<String> = listOf("creatorBadgeFlair")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.ChannelFlair {
    var creatorBadgeFlair: ChatIdentityQuery.CreatorBadgeFlair? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> creatorBadgeFlair = CreatorBadgeFlair.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChatIdentityQuery.ChannelFlair(
      creatorBadgeFlair = creatorBadgeFlair
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.ChannelFlair) {
    writer.name("creatorBadgeFlair")
    CreatorBadgeFlair.obj().nullable().toJson(writer, customScalarAdapters, value.creatorBadgeFlair)
  }
}

/**
 * Reads setting through the enum adapter wrapped with nullable(), so a JSON null or a missing
 * setting both give null.
 */
object CreatorBadgeFlair: Adapter<ChatIdentityQuery.CreatorBadgeFlair> {
  internal val RESPONSE_NAMES: List<String> = listOf("setting")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.CreatorBadgeFlair {
    var setting: CreatorBadgeFlairSetting? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> setting = CreatorBadgeFlairSetting_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChatIdentityQuery.CreatorBadgeFlair(
      setting = setting
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.CreatorBadgeFlair) {
    writer.name("setting")
    CreatorBadgeFlairSetting_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.setting)
  }
}

/**
 * Top level of the response. All three fields are nullable, so an empty object {} yields Data(user
 * = null, channel = null, channelFlair = null) rather than throwing.
 */
object Data: Adapter<ChatIdentityQuery.Data> {
  internal val RESPONSE_NAMES: List<String> = listOf("user", "channel", "channelFlair")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.Data {
    var user: ChatIdentityQuery.User? = null
    var channel: ChatIdentityQuery.Channel? = null
    var channelFlair: ChatIdentityQuery.ChannelFlair? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each branch parses a nested object only when its name is present; names that no branch
        // lists leave the values as null.
        0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> channelFlair = ChannelFlair.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChatIdentityQuery.Data(
      user = user,
      channel = channel,
      channelFlair = channelFlair
    )
  }

  /**
   * Writes user, channel and channelFlair in that order, using JSON null for absent objects, so
   * the written JSON always has all three keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.Data) {
    writer.name("user")
    User.obj().nullable().toJson(writer, customScalarAdapters, value.user)

    writer.name("channel")
    Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)

    writer.name("channelFlair")
    ChannelFlair.obj().nullable().toJson(writer, customScalarAdapters, value.channelFlair)
  }
}

/**
 * Same steps as AvailableBadge, for the entries of Self.displayBadges.
 */
object DisplayBadge: Adapter<ChatIdentityQuery.DisplayBadge> {
  internal val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.DisplayBadge {
    var _typename: String? = null
        while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.fromJson(reader, customScalarAdapters)
    return ChatIdentityQuery.DisplayBadge(
        __typename = _typename!!,
        userBadgeFragment = userBadgeFragment
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.DisplayBadge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
  }
}

/**
 * Same steps as AvailableBadge, for User.selectedBadge.
 */
object SelectedBadge: Adapter<ChatIdentityQuery.SelectedBadge> {
  internal val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.SelectedBadge {
    var _typename: String? = null
        while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.fromJson(reader, customScalarAdapters)
    return ChatIdentityQuery.SelectedBadge(
        __typename = _typename!!,
        userBadgeFragment = userBadgeFragment
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.SelectedBadge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
  }
}

/**
 * Same steps as AvailableBadge, for Self.selectedBadge.
 */
object SelectedBadge1: Adapter<ChatIdentityQuery.SelectedBadge1> {
  internal val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.SelectedBadge1 {
    var _typename: String? = null
        while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.fromJson(reader, customScalarAdapters)
    return ChatIdentityQuery.SelectedBadge1(
        __typename = _typename!!,
        userBadgeFragment = userBadgeFragment
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.SelectedBadge1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
  }
}

/**
 * The viewer's identity in the channel: badges, role flags and subscription details. Only
 * displayBadges is required.
 */
object Self: Adapter<ChatIdentityQuery.Self> {
  /**
   * Eight names, mapped to when branches 0 to 7 in this order.
   */
  internal val RESPONSE_NAMES: List<String> = listOf("displayBadges", "availableBadges", "selectedBadge", "isFounder", "isModerator", "isVIP", "subscriptionBenefit", "subscriptionTenure")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.Self {
    var displayBadges: List<ChatIdentityQuery.DisplayBadge?>? = null
    var availableBadges: List<ChatIdentityQuery.AvailableBadge1?>? = null
    var selectedBadge: ChatIdentityQuery.SelectedBadge1? = null
    var isFounder: Boolean? = null
    var isModerator: Boolean? = null
    var isVIP: Boolean? = null
    var subscriptionBenefit: ChatIdentityQuery.SubscriptionBenefit? = null
    var subscriptionTenure: ChatIdentityQuery.SubscriptionTenure? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The list itself is not wrapped with nullable(), but its elements are. For example,
        // [null, {...}] yields a two-element list whose first entry is null.
        0 -> displayBadges = DisplayBadge.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        // Here the outer list also takes nullable(), so a JSON null gives availableBadges = null
        // instead of a list.
        1 -> availableBadges = AvailableBadge1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        2 -> selectedBadge = SelectedBadge1.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // NullableBooleanAdapter maps JSON null to null. A field that never appears also stays
        // null, so the two cases are not told apart.
        3 -> isFounder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> isModerator = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> isVIP = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> subscriptionBenefit = SubscriptionBenefit.obj().nullable().fromJson(reader, customScalarAdapters)
        7 -> subscriptionTenure = SubscriptionTenure.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // displayBadges!! throws if the field was absent, because it is the only non-null field in
    // Self.
    return ChatIdentityQuery.Self(
      displayBadges = displayBadges!!,
      availableBadges = availableBadges,
      selectedBadge = selectedBadge,
      isFounder = isFounder,
      isModerator = isModerator,
      isVIP = isVIP,
      subscriptionBenefit = subscriptionBenefit,
      subscriptionTenure = subscriptionTenure
    )
  }

  /**
   * Uses the same wrapper chains as fromJson, so a written value can be read back into an equal
   * structure.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.Self) {
    writer.name("displayBadges")
    DisplayBadge.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.displayBadges)

    writer.name("availableBadges")
    AvailableBadge1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.availableBadges)

    writer.name("selectedBadge")
    SelectedBadge1.obj(true).nullable().toJson(writer, customScalarAdapters, value.selectedBadge)

    writer.name("isFounder")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFounder)

    writer.name("isModerator")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isModerator)

    writer.name("isVIP")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isVIP)

    writer.name("subscriptionBenefit")
    SubscriptionBenefit.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionBenefit)

    writer.name("subscriptionTenure")
    SubscriptionTenure.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionTenure)
  }
}

/**
 * tier is a required string. A missing tier throws at tier!!, although the whole
 * SubscriptionBenefit may be null inside Self.
 */
object SubscriptionBenefit: Adapter<ChatIdentityQuery.SubscriptionBenefit> {
  internal val RESPONSE_NAMES: List<String> = listOf("tier")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.SubscriptionBenefit {
    var tier: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> tier = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChatIdentityQuery.SubscriptionBenefit(
      tier = tier!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.SubscriptionBenefit) {
    writer.name("tier")
    StringAdapter.toJson(writer, customScalarAdapters, value.tier)
  }
}

/**
 * isBadgeModifierHidden uses the non-null BooleanAdapter and !!, so it must be present whenever
 * subscriptionSettings is not null.
 */
object SubscriptionSettings: Adapter<ChatIdentityQuery.SubscriptionSettings> {
  internal val RESPONSE_NAMES: List<String> = listOf("isBadgeModifierHidden")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.SubscriptionSettings {
    var isBadgeModifierHidden: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> isBadgeModifierHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChatIdentityQuery.SubscriptionSettings(
      isBadgeModifierHidden = isBadgeModifierHidden!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.SubscriptionSettings) {
    writer.name("isBadgeModifierHidden")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isBadgeModifierHidden)
  }
}

/**
 * months is read with IntAdapter and is required; for example, {"months": 12} yields
 * SubscriptionTenure(months = 12).
 */
object SubscriptionTenure: Adapter<ChatIdentityQuery.SubscriptionTenure> {
  internal val RESPONSE_NAMES: List<String> = listOf("months")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.SubscriptionTenure {
    var months: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> months = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChatIdentityQuery.SubscriptionTenure(
      months = months!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.SubscriptionTenure) {
    writer.name("months")
    IntAdapter.toJson(writer, customScalarAdapters, value.months)
  }
}

/**
 * The viewer's account: id, login and displayName are required, and the colour, badges and
 * settings are optional.
 */
object User: Adapter<ChatIdentityQuery.User> {
  internal val RESPONSE_NAMES: List<String> = listOf("id", "login", "displayName", "chatColor", "availableBadges", "selectedBadge", "subscriptionSettings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.User {
    var id: String? = null
    var login: String? = null
    var displayName: String? = null
    var chatColor: String? = null
    var availableBadges: List<ChatIdentityQuery.AvailableBadge?>? = null
    var selectedBadge: ChatIdentityQuery.SelectedBadge? = null
    var subscriptionSettings: ChatIdentityQuery.SubscriptionSettings? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        // chatColor goes through NullableStringAdapter, so a JSON null is accepted, unlike the
        // three required strings above.
        3 -> chatColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The outer list and every element may be null. Each element is read through a buffered
        // object, so AvailableBadge can rewind.
        4 -> availableBadges = AvailableBadge.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        5 -> selectedBadge = SelectedBadge.obj(true).nullable().fromJson(reader, customScalarAdapters)
        6 -> subscriptionSettings = SubscriptionSettings.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws at the first !! whose field was missing, checked in the order id, login, displayName.
    return ChatIdentityQuery.User(
      id = id!!,
      login = login!!,
      displayName = displayName!!,
      chatColor = chatColor,
      availableBadges = availableBadges,
      selectedBadge = selectedBadge,
      subscriptionSettings = subscriptionSettings
    )
  }

  /**
   * Writes all seven names in the RESPONSE_NAMES order, with JSON null for each null optional
   * value.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.User) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("login")
    StringAdapter.toJson(writer, customScalarAdapters, value.login)

    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)

    writer.name("chatColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.chatColor)

    writer.name("availableBadges")
    AvailableBadge.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.availableBadges)

    writer.name("selectedBadge")
    SelectedBadge.obj(true).nullable().toJson(writer, customScalarAdapters, value.selectedBadge)

    writer.name("subscriptionSettings")
    SubscriptionSettings.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionSettings)
  }
}
}
