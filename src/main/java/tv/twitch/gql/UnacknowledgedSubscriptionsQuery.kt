/*
 * Describes a GraphQL query that reads a user's unacknowledged subscription events for one
 * platform and turns the response into nested immutable value classes: Data holds User, which
 * holds a list of UnacknowledgedSubscriptionEvent, each of which may hold a Channel. The Apollo
 * runtime asks the query for its variables through serializeVariables, sends either document() or
 * id(), and parses the reply through adapter() into Data. rootField() gives the runtime the same
 * field tree as a typed description. Every class compares and hashes by value over all its fields,
 * so two instances built from equal values are equal and hash alike.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.UnacknowledgedSubscriptionsQuery_ResponseAdapter
import tv.twitch.gql.adapter.UnacknowledgedSubscriptionsQuery_VariablesAdapter
import tv.twitch.gql.selections.UnacknowledgedSubscriptionsQuerySelections
import tv.twitch.gql.type.UnacknowledgedSubscriptionEventState

/**
 * currentUserId is an Apollo Optional, so Absent leaves the variable out while Present(null) sends
 * an explicit null; the document declares it as a nullable ID, while platform is declared non-null
 * and is a plain String here.
 */
class UnacknowledgedSubscriptionsQuery(
  currentUserId: Optional<String?>,
  platform: String,
) : Query<UnacknowledgedSubscriptionsQuery.Data> {
  public val currentUserId: Optional<String?>
  public val platform: String

  init {
     this.currentUserId = currentUserId
     this.platform = platform
  }

  /**
   * Returns a fixed identifier that goes with OPERATION_DOCUMENT; editing the document without
   * also changing this string leaves the two out of step.
   */
  override fun id(): String = "68d10824af21d9a1fd85bbe9cbfdff10151e62b76b08c1b16a1ae0a9ce472f87"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UnacknowledgedSubscriptionsQuery"

  /**
   * The variables adapter writes both constructor values into the JSON variables object, handling
   * the Optional wrapper for currentUserId.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    UnacknowledgedSubscriptionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads a whole JSON object, field by field,
   * into the nested classes below.
   */
  override fun adapter(): Adapter<Data> =
      UnacknowledgedSubscriptionsQuery_ResponseAdapter.Data.obj()

  /**
   * Built fresh on each call from the generated selections and rooted at the top-level "data"
   * field, typed as the schema's Query root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(UnacknowledgedSubscriptionsQuerySelections.__root)
    .build()

  /**
   * Compares only the variables, so Optional.Absent and Optional.Present(null) for currentUserId
   * make two queries unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnacknowledgedSubscriptionsQuery) return false

    return currentUserId == other.currentUserId
        && platform == other.platform
  }

  /**
   * Uses the usual 31-multiplier fold with Int wraparound; for example, field hashes of 1 and 2
   * give 31 * 1 + 2 = 33.
   */
  override fun hashCode(): Int {
    var result = currentUserId.hashCode()
    result = 31 * result + platform.hashCode()
    return result
  }

  override fun toString(): String =
      "UnacknowledgedSubscriptionsQuery(currentUserId=$currentUserId, platform=$platform)"

  companion object {
    /**
     * Each $ is escaped so Kotlin does not read the GraphQL variables as string templates; the
     * selected fields match the constructor parameters of the classes below.
     */
    val OPERATION_DOCUMENT: String = "query UnacknowledgedSubscriptionsQuery(\$currentUserId: ID, \$platform: String!) { user(id: \$currentUserId) { unacknowledgedSubscriptionEvents(platform: \$platform) { channel { id displayName login } endDate externalProductID status subscriptionID } } }"
  }

  /**
   * user is null when the response carries no user object, and that null is hashed as 0.
   */
  class Data(
    user: User?,
  ) : Query.Data {
    public val user: User?

    init {
       this.user = user
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return user == other.user
    }

    override fun hashCode(): Int {
      var result = user?.hashCode() ?:0
      return result
    }

    override fun toString(): String = "Data(user=$user)"
  }

  /**
   * A null list and an empty list are different values here: equals tells them apart, and hashCode
   * gives the null list 0.
   */
  class User(
    unacknowledgedSubscriptionEvents: List<UnacknowledgedSubscriptionEvent>?,
  ) {
    public val unacknowledgedSubscriptionEvents: List<UnacknowledgedSubscriptionEvent>?

    init {
       this.unacknowledgedSubscriptionEvents = unacknowledgedSubscriptionEvents
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false

      return unacknowledgedSubscriptionEvents == other.unacknowledgedSubscriptionEvents
    }

    override fun hashCode(): Int {
      var result = unacknowledgedSubscriptionEvents?.hashCode() ?:0
      return result
    }

    override fun toString(): String =
        "User(unacknowledgedSubscriptionEvents=$unacknowledgedSubscriptionEvents)"
  }

  /**
   * channel and endDate may be null, while externalProductID, status and subscriptionID are
   * required, so the adapter must find all three in every event object.
   */
  class UnacknowledgedSubscriptionEvent(
    channel: Channel?,
    endDate: String?,
    externalProductID: String,
    status: UnacknowledgedSubscriptionEventState,
    subscriptionID: String,
  ) {
    public val channel: Channel?

    public val endDate: String?

    public val externalProductID: String

    public val status: UnacknowledgedSubscriptionEventState

    public val subscriptionID: String

    init {
       this.channel = channel
       this.endDate = endDate
       this.externalProductID = externalProductID
       this.status = status
       this.subscriptionID = subscriptionID
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnacknowledgedSubscriptionEvent) return false

      return channel == other.channel
          && endDate == other.endDate
          && externalProductID == other.externalProductID
          && status == other.status
          && subscriptionID == other.subscriptionID
    }

    override fun hashCode(): Int {
      // Null fields count as 0 before the 31-multiplier fold, so an event whose channel is null
      // starts the fold from 0.
      var result = channel?.hashCode() ?:0
      result = 31 * result + (endDate?.hashCode() ?:0)
      result = 31 * result + externalProductID.hashCode()
      result = 31 * result + status.hashCode()
      result = 31 * result + subscriptionID.hashCode()
      return result
    }

    override fun toString(): String =
        "UnacknowledgedSubscriptionEvent(channel=$channel, endDate=$endDate, externalProductID=$externalProductID, status=$status, subscriptionID=$subscriptionID)"
  }

  /**
   * All three channel fields are non-null, so any channel object in the response must carry id,
   * displayName and login.
   */
  class Channel(
    id: String,
    displayName: String,
    login: String,
  ) {
    public val id: String

    public val displayName: String

    public val login: String

    init {
       this.id = id
       this.displayName = displayName
       this.login = login
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false

      return id == other.id
          && displayName == other.displayName
          && login == other.login
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + displayName.hashCode()
      result = 31 * result + login.hashCode()
      return result
    }

    override fun toString(): String = "Channel(id=$id, displayName=$displayName, login=$login)"
  }
}
