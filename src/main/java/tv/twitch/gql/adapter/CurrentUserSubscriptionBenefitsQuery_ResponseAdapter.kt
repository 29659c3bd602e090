/*
 * Converts the current-user subscription-benefits query result between JSON and a tree of model
 * objects. Reading starts at Data, which passes "currentUser" to CurrentUser. From there,
 * SubscriptionBenefits holds a list of Edge values and a PageInfo, and each Edge holds a Node. A
 * Node points to an optional Gift, with its Gifter, and an optional Product, with its Owner. Each
 * adapter is a stateless object that loops over selectName to collect its fields, then builds its
 * model, using !! on the fields the model requires. Writing follows the same tree and emits names
 * in each RESPONSE_NAMES order. No adapter here rewinds, so every nested object is read unbuffered
 * with obj(false).
 */
package tv.twitch.gql.adapter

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
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.SubscriptionPlatform
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.SubscriptionPlatform_ResponseAdapter

object CurrentUserSubscriptionBenefitsQuery_ResponseAdapter {
object CurrentUser :
    Adapter<CurrentUserSubscriptionBenefitsQuery.CurrentUser> {
  /**
   * A name's position in this list is the index selectName returns: branch 0 maps to hasPrime and
   * branch 1 to subscriptionBenefits.
   */
  private val RESPONSE_NAMES = listOf<String>(
      "hasPrime",
      "subscriptionBenefits"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.CurrentUser {
    var _hasPrime: Boolean? = null
    var _subscriptionBenefits: CurrentUserSubscriptionBenefitsQuery.SubscriptionBenefits? = null
    // selectName returns -1 at the end of the object, which the else branch turns into the loop
    // exit. Unknown keys are skipped, and fields may come in any order.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An absent key leaves _hasPrime null, so the !! check below throws NullPointerException,
        // because the model requires the flag.
        0 -> _hasPrime = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj(false) reads the nested object unbuffered, since SubscriptionBenefits never rewinds.
        // nullable() turns a JSON null into a null field.
        1 -> _subscriptionBenefits = SubscriptionBenefits.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.CurrentUser(
      hasPrime = _hasPrime!!,
      subscriptionBenefits = _subscriptionBenefits
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.CurrentUser
  ) {
    // Each toJson writes a name before its value, and the names follow the same order as
    // RESPONSE_NAMES.
    writer.name("hasPrime")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPrime)
    writer.name("subscriptionBenefits")
    SubscriptionBenefits.obj(false).nullable().toJson(writer, customScalarAdapters, value.subscriptionBenefits)
  }
}

object Data :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Data> {
  private val RESPONSE_NAMES = listOf<String>(
      "currentUser"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Data {
    var _currentUser: CurrentUserSubscriptionBenefitsQuery.CurrentUser? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or absent currentUser gives a Data whose currentUser is null.
        0 -> _currentUser = CurrentUser.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.Data(
      currentUser = _currentUser
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Data
  ) {
    writer.name("currentUser")
    CurrentUser.obj(false).nullable().toJson(writer, customScalarAdapters, value.currentUser)
  }
}

object Edge :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Edge> {
  /**
   * node is index 0 and cursor is index 1 in the when below.
   */
  private val RESPONSE_NAMES = listOf<String>(
      "node",
      "cursor"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Edge {
    // node may stay null: an Edge with a null or absent node still builds, as long as cursor is
    // set.
    var _node: CurrentUserSubscriptionBenefitsQuery.Node? = null
    var _cursor: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // The cursor comes from whatever adapter the caller registered for the Cursor scalar.
        // Unlike the Time fields, it is not wrapped in nullable(), so the cursor must be present;
        // an absent key fails at the !! check below.
        1 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.Edge(
      node = _node,
      cursor = _cursor!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Edge
  ) {
    writer.name("node")
    Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
    writer.name("cursor")
    customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
  }
}

object Gift :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Gift> {
  private val RESPONSE_NAMES = listOf<String>(
      "giftDate",
      "gifter",
      "isGift"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Gift {
    var _giftDate: String? = null
    var _gifter: CurrentUserSubscriptionBenefitsQuery.Gifter? = null
    var _isGift: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // giftDate uses the Time scalar adapter from customScalarAdapters, wrapped in nullable(),
        // so a null date is allowed.
        0 -> _giftDate = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        // gifter is nullable, so a gift without a giver object reads as a null gifter.
        1 -> _gifter = Gifter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        2 -> _isGift = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only isGift is required. A gift object without it throws at the !! check, even when giftDate
    // and gifter are present.
    return CurrentUserSubscriptionBenefitsQuery.Gift(
      giftDate = _giftDate,
      gifter = _gifter,
      isGift = _isGift!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Gift
  ) {
    // All three names are written even when a value is null, so a null giftDate or gifter appears
    // as JSON null rather than being left out.
    writer.name("giftDate")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.giftDate)
    writer.name("gifter")
    Gifter.obj(false).nullable().toJson(writer, customScalarAdapters, value.gifter)
    writer.name("isGift")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isGift)
  }
}

object Gifter :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Gifter> {
  private val RESPONSE_NAMES = listOf<String>(
      "displayName"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Gifter {
    var _displayName: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // displayName is read as a non-null string and checked with !!, so a gifter object that
        // lacks the name cannot be built.
        0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.Gifter(
      displayName = _displayName!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Gifter
  ) {
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }
}

object Node :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Node> {
  /**
   * Seven names map to branches 0–6 in order. Adding a field means appending it here and adding
   * the matching branch, variable and constructor argument.
   */
  private val RESPONSE_NAMES = listOf<String>(
      "id",
      "renewsAt",
      "endsAt",
      "gift",
      "platform",
      "purchasedWithPrime",
      "product"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Node {
    var _id: String? = null
    var _renewsAt: String? = null
    var _endsAt: String? = null
    var _gift: CurrentUserSubscriptionBenefitsQuery.Gift? = null
    var _platform: SubscriptionPlatform? = null
    var _purchasedWithPrime: Boolean? = null
    var _product: CurrentUserSubscriptionBenefitsQuery.Product? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // renewsAt and endsAt share the Time adapter. Both are nullable, so a node with no end
        // date keeps endsAt null.
        1 -> _renewsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        2 -> _endsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        3 -> _gift = Gift.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // The platform enum is decoded by SubscriptionPlatform_ResponseAdapter without nullable(),
        // so the field is required and checked with !! when the Node is built.
        4 -> _platform = SubscriptionPlatform_ResponseAdapter.fromJson(reader, customScalarAdapters)
        5 -> _purchasedWithPrime = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // product is read unbuffered like every nested object here. A null product leaves the
        // Node's product null.
        6 -> _product = Product.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, platform and purchasedWithPrime are required; renewsAt, endsAt, gift and product may be
    // null. For example, a node holding only id, platform and purchasedWithPrime builds with the
    // other four set to null. A node missing platform throws NullPointerException.
    return CurrentUserSubscriptionBenefitsQuery.Node(
      id = _id!!,
      renewsAt = _renewsAt,
      endsAt = _endsAt,
      gift = _gift,
      platform = _platform!!,
      purchasedWithPrime = _purchasedWithPrime!!,
      product = _product
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Node
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("renewsAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.renewsAt)
    writer.name("endsAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endsAt)
    writer.name("gift")
    Gift.obj(false).nullable().toJson(writer, customScalarAdapters, value.gift)
    writer.name("platform")
    // Written without nullable(), matching the required platform on the read side.
    SubscriptionPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("purchasedWithPrime")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.purchasedWithPrime)
    writer.name("product")
    Product.obj(false).nullable().toJson(writer, customScalarAdapters, value.product)
  }
}

object Owner :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Owner> {
  private val RESPONSE_NAMES = listOf<String>(
      "id",
      "displayName",
      "profileImageURL"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Owner {
    var _id: String? = null
    var _displayName: String? = null
    var _profileImageURL: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        // profileImageURL is the only optional field of Owner, and NullableStringAdapter returns
        // null for a JSON null.
        2 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and displayName must both be present, or the !! checks throw NullPointerException.
    return CurrentUserSubscriptionBenefitsQuery.Owner(
      id = _id!!,
      displayName = _displayName!!,
      profileImageURL = _profileImageURL
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Owner
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("profileImageURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
  }
}

object PageInfo :
    Adapter<CurrentUserSubscriptionBenefitsQuery.PageInfo> {
  private val RESPONSE_NAMES = listOf<String>(
      "hasNextPage",
      "hasPreviousPage"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.PageInfo {
    var _hasNextPage: Boolean? = null
    var _hasPreviousPage: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both page flags are required, so a pageInfo missing either one throws at the !! check.
    return CurrentUserSubscriptionBenefitsQuery.PageInfo(
      hasNextPage = _hasNextPage!!,
      hasPreviousPage = _hasPreviousPage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.PageInfo
  ) {
    // Names are written in RESPONSE_NAMES order, although fromJson accepts the two flags in either
    // order.
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("hasPreviousPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}

object Product :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Product> {
  private val RESPONSE_NAMES = listOf<String>(
      "id",
      "tier",
      "hasAdFree",
      "owner"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Product {
    var _id: String? = null
    var _tier: String? = null
    var _hasAdFree: Boolean? = null
    var _owner: CurrentUserSubscriptionBenefitsQuery.Owner? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // tier is read with StringAdapter as plain text, not as an enum.
        1 -> _tier = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _hasAdFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // owner is optional, and a JSON null skips the Owner adapter.
        3 -> _owner = Owner.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, tier and hasAdFree are required; owner may be null.
    return CurrentUserSubscriptionBenefitsQuery.Product(
      id = _id!!,
      tier = _tier!!,
      hasAdFree = _hasAdFree!!,
      owner = _owner
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Product
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("tier")
    StringAdapter.toJson(writer, customScalarAdapters, value.tier)
    writer.name("hasAdFree")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdFree)
    writer.name("owner")
    Owner.obj(false).nullable().toJson(writer, customScalarAdapters, value.owner)
  }
}

object SubscriptionBenefits :
    Adapter<CurrentUserSubscriptionBenefitsQuery.SubscriptionBenefits> {
  private val RESPONSE_NAMES = listOf<String>(
      "edges",
      "pageInfo"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.SubscriptionBenefits {
    var _edges: List<CurrentUserSubscriptionBenefitsQuery.Edge>? = null
    var _pageInfo: CurrentUserSubscriptionBenefitsQuery.PageInfo? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads a JSON array and converts each element with Edge. nullable() wraps the
        // whole list, so the list itself may be null, but each element is read as a non-null Edge.
        0 -> _edges = Edge.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        // pageInfo is not wrapped in nullable(), so the field must hold an object. An absent key
        // fails at the !! check below.
        1 -> _pageInfo = PageInfo.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.SubscriptionBenefits(
      edges = _edges,
      pageInfo = _pageInfo!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.SubscriptionBenefits
  ) {
    writer.name("edges")
    // The list is written in its stored order, and a null list is written as JSON null.
    Edge.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.edges)
    writer.name("pageInfo")
    PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
}
