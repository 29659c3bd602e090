/*
 * Converts the JSON response of PriceIncreaseNoticeSubscriptionsQuery to and from its Kotlin
 * model. Reading goes from Data to CurrentUser to SubscriptionBenefits, which splits into a list
 * of Edge objects and one PageInfo. Each Edge holds a cursor and a Node. A Node holds dates, a
 * Gift, an Interval, flags, a platform and a Product with its Owner. Fields read with !! are
 * required and throw NullPointerException when absent, while fields wrapped in nullable() may be
 * null or missing. Cursor and Time values are decoded by whatever custom scalar adapter the caller
 * has registered in customScalarAdapters.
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
import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.SubscriptionIntervalUnit
import tv.twitch.gql.type.SubscriptionPlatform
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.SubscriptionIntervalUnit_ResponseAdapter
import tv.twitch.gql.type.adapter.SubscriptionPlatform_ResponseAdapter

object PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter {
public object CurrentUser :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.CurrentUser> {
  /**
   * subscriptionBenefits is the only field, so a currentUser object without that key gives
   * CurrentUser(subscriptionBenefits = null).
   */
  private val RESPONSE_NAMES: List<String> = listOf("subscriptionBenefits")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.CurrentUser {
    var _subscriptionBenefits: PriceIncreaseNoticeSubscriptionsQuery.SubscriptionBenefits? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _subscriptionBenefits =
            SubscriptionBenefits.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field of CurrentUser is required, so this constructor call never fails on missing input.
    return PriceIncreaseNoticeSubscriptionsQuery.CurrentUser(subscriptionBenefits = _subscriptionBenefits)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.CurrentUser
  ) {
    writer.name("subscriptionBenefits")
    SubscriptionBenefits.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionBenefits)
  }
}

public object Data :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("currentUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Data {
    var _currentUser: PriceIncreaseNoticeSubscriptionsQuery.CurrentUser? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // currentUser is read through a nullable wrapper, so a JSON null here never reaches
        // CurrentUser.fromJson and simply yields null.
        0 -> _currentUser =
            CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PriceIncreaseNoticeSubscriptionsQuery.Data(currentUser = _currentUser)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Data
  ) {
    writer.name("currentUser")
    // Writes "currentUser": null when the user is absent, and otherwise writes the nested object.
    CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
  }
}

public object Edge :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Edge> {
  /**
   * Index 0 maps to node and index 1 maps to cursor in the branches below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("node", "cursor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Edge {
    var _node: PriceIncreaseNoticeSubscriptionsQuery.Node? = null
    var _cursor: String? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _node =
            Node.obj().nullable().fromJson(reader, customScalarAdapters)
        // The cursor adapter is looked up from customScalarAdapters by the Cursor scalar type on
        // every read. It is requested as an adapter of String, and the model stores the result as
        // a String.
        1 -> _cursor =
            customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // cursor is required, but node may be null. An edge such as {"node": null, "cursor": "c1"}
    // builds Edge(null, "c1"), while an edge without a cursor throws NullPointerException.
    return PriceIncreaseNoticeSubscriptionsQuery.Edge(
        node = _node,
        cursor = _cursor!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Edge
  ) {
    writer.name("node")
    Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    writer.name("cursor")
    // Writes the cursor with the same adapter lookup used for reading, so a custom Cursor mapping
    // applies in both directions.
    customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
  }
}

public object Gift :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Gift> {
  private val RESPONSE_NAMES: List<String> = listOf("isGift")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Gift {
    var _isGift: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // isGift has no nullable() wrapper, so BooleanAdapter reads it as a plain JSON boolean. A
        // missing key is caught by the !! below.
        0 -> _isGift = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // isGift is required, so a gift object that never sends it fails here even though the Gift
    // itself is optional on Node.
    return PriceIncreaseNoticeSubscriptionsQuery.Gift(
        isGift = _isGift!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Gift
  ) {
    writer.name("isGift")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isGift)
  }
}

public object Interval :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Interval> {
  /**
   * Index 0 maps to unit and index 1 maps to duration. Both fields are required.
   */
  private val RESPONSE_NAMES: List<String> = listOf("unit", "duration")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Interval {
    var _unit: SubscriptionIntervalUnit? = null
    var _duration: Int? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // unit is decoded by SubscriptionIntervalUnit_ResponseAdapter, and duration is decoded by
        // IntAdapter as a JSON number.
        0 -> _unit = SubscriptionIntervalUnit_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> _duration = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // If either unit or duration was never read, the !! throws. For example, an interval holding
    // only "duration": 1 fails on unit.
    return PriceIncreaseNoticeSubscriptionsQuery.Interval(
        unit = _unit!!,
        duration = _duration!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Interval
  ) {
    writer.name("unit")
    SubscriptionIntervalUnit_ResponseAdapter.toJson(writer, customScalarAdapters, value.unit)
    writer.name("duration")
    IntAdapter.toJson(writer, customScalarAdapters, value.duration)
  }
}

public object Node :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Node> {
  /**
   * There are ten names, and branches 0 to 9 below follow this exact order. Any insertion or
   * reordering must be matched in both the branches and toJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "renewsAt", "startsAt", "endsAt", "gift",
      "interval", "isDNRd", "platform", "purchasedWithPrime", "product")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Node {
    var _id: String? = null
    var _renewsAt: String? = null
    var _startsAt: String? = null
    var _endsAt: String? = null
    var _gift: PriceIncreaseNoticeSubscriptionsQuery.Gift? = null
    var _interval: PriceIncreaseNoticeSubscriptionsQuery.Interval? = null
    var _isDNRd: Boolean? = null
    var _platform: SubscriptionPlatform? = null
    var _purchasedWithPrime: Boolean? = null
    var _product: PriceIncreaseNoticeSubscriptionsQuery.Product? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // The three date fields all use the Time custom scalar adapter wrapped in nullable(), so
        // each one may be null or missing and is kept as a String in the model.
        1 -> _renewsAt =
            customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        2 -> _startsAt =
            customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        3 -> _endsAt =
            customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        4 -> _gift =
            Gift.obj().nullable().fromJson(reader, customScalarAdapters)
        // Unlike gift and product, interval is read through obj() with no nullable() wrapper, so
        // it has no null check and is expected to be an object.
        5 -> _interval =
            Interval.obj().fromJson(reader, customScalarAdapters)
        6 -> _isDNRd = BooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> _platform = SubscriptionPlatform_ResponseAdapter.fromJson(reader, customScalarAdapters)
        8 -> _purchasedWithPrime = BooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> _product =
            Product.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // id, interval, isDNRd, platform and purchasedWithPrime are required, and if any of them is
    // missing the matching !! throws. A node carrying only those five still builds, with renewsAt,
    // startsAt, endsAt, gift and product all null.
    return PriceIncreaseNoticeSubscriptionsQuery.Node(
        id = _id!!,
        renewsAt = _renewsAt,
        startsAt = _startsAt,
        endsAt = _endsAt,
        gift = _gift,
        interval = _interval!!,
        isDNRd = _isDNRd!!,
        platform = _platform!!,
        purchasedWithPrime = _purchasedWithPrime!!,
        product = _product
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Node
  ) {
    // Keys are written in RESPONSE_NAMES order. Each nullable field is always written, as JSON
    // null when it is empty.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("renewsAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.renewsAt)
    writer.name("startsAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.startsAt)
    writer.name("endsAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endsAt)
    writer.name("gift")
    Gift.obj().nullable().toJson(writer, customScalarAdapters, value.gift)
    writer.name("interval")
    // Written without nullable(), matching the non-null interval property that fromJson
    // guarantees.
    Interval.obj().toJson(writer, customScalarAdapters, value.interval)
    writer.name("isDNRd")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isDNRd)
    writer.name("platform")
    SubscriptionPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("purchasedWithPrime")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.purchasedWithPrime)
    writer.name("product")
    Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
  }
}

public object Owner :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Owner> {
  /**
   * Index 0 maps to id, 1 to displayName and 2 to profileImageURL. Only profileImageURL is read as
   * nullable.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "profileImageURL")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Owner {
    var _id: String? = null
    var _displayName: String? = null
    var _profileImageURL: String? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _profileImageURL =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing id or displayName throws here. A missing profileImageURL leaves it null.
    return PriceIncreaseNoticeSubscriptionsQuery.Owner(
        id = _id!!,
        displayName = _displayName!!,
        profileImageURL = _profileImageURL
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Owner
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("profileImageURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
  }
}

public object PageInfo :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.PageInfo> {
  /**
   * Both page flags are required booleans. The !! checks below throw if either key was never read.
   */
  private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "hasPreviousPage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.PageInfo {
    var _hasNextPage: Boolean? = null
    var _hasPreviousPage: Boolean? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return PriceIncreaseNoticeSubscriptionsQuery.PageInfo(
        hasNextPage = _hasNextPage!!,
        hasPreviousPage = _hasPreviousPage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.PageInfo
  ) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("hasPreviousPage")
    // Both flags are always written, because neither can be null in the model.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}

public object Product :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Product> {
  /**
   * owner is nullable, so a product whose owner is null or missing still builds with just its id.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "owner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Product {
    var _id: String? = null
    var _owner: PriceIncreaseNoticeSubscriptionsQuery.Owner? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _owner =
            Owner.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // id is the only required field of Product. A product without it throws NullPointerException
    // here.
    return PriceIncreaseNoticeSubscriptionsQuery.Product(
        id = _id!!,
        owner = _owner
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Product
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("owner")
    Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
  }
}

public object SubscriptionBenefits :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.SubscriptionBenefits> {
  private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.SubscriptionBenefits {
    var _edges: List<PriceIncreaseNoticeSubscriptionsQuery.Edge>? = null
    var _pageInfo: PriceIncreaseNoticeSubscriptionsQuery.PageInfo? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // edges is read as a nullable JSON array of Edge objects. null gives a null list and []
        // gives an empty list, while the elements themselves are read through obj() with no null
        // check.
        0 -> _edges =
            Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
        // pageInfo has no nullable() wrapper and is expected to be an object. If the key is
        // missing, the !! below throws.
        1 -> _pageInfo =
            PageInfo.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // edges may be null, but pageInfo must have been read. For example, {"edges": null,
    // "pageInfo": {...}} builds with null edges.
    return PriceIncreaseNoticeSubscriptionsQuery.SubscriptionBenefits(
        edges = _edges,
        pageInfo = _pageInfo!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.SubscriptionBenefits
  ) {
    writer.name("edges")
    // Writes the edges list with each element as its own object, or writes JSON null when edges is
    // null.
    Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    writer.name("pageInfo")
    PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
}
