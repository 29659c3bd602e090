/*
 * Runs a GraphQL query through the Apollo runtime that loads one drop campaign, chosen by the id
 * variable, for the signed-in user. A caller builds the query with an id. serializeVariables
 * passes the query to the variables adapter, which writes the $id value. The response adapter from
 * adapter() turns the reply JSON into Data, then CurrentUser, then DropCampaign, then the three
 * drop lists, and each nested type holds a fragment model parsed from the same object. The
 * document text, the selections in rootField and the response adapter describe the same fields, so
 * a change to one must be matched in the others.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UserDropCampaignQuery_ResponseAdapter
import tv.twitch.gql.adapter.UserDropCampaignQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ManualTriggerDropModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment
import tv.twitch.gql.selections.UserDropCampaignQuerySelections

/**
 * The id property is the campaign id sent as $id, and it is separate from the id() method, which
 * returns the fixed operation identifier; Kotlin allows both because one is a property and the
 * other a function.
 */
public class UserDropCampaignQuery(
  public val id: String,
) : Query<UserDropCampaignQuery.Data> {
  /**
   * Returns a constant, so the operation identifier stays the same for every campaign id.
   */
  public override fun id(): String =
      "895683d2e1298fe8ccc53147ce5c263814bcfaa25ac7b076cefa31ee30f3b6a7"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "UserDropCampaignQuery"

  /**
   * Any IOException thrown by the writer while the variable is written is passed on to the caller.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    UserDropCampaignQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() turns the generated object adapter into the Adapter<Data> that the runtime uses to read
   * the response.
   */
  public override fun adapter(): Adapter<Data> = UserDropCampaignQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root "data" field of type Query with the generated selection tree, which describes
   * the same fields as OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(selections = UserDropCampaignQuerySelections.__root)
    .build()

  /**
   * Two queries are equal when they hold the same campaign id, so separate instances built for one
   * campaign count as the same operation; hashCode below uses only id to stay consistent with
   * this.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UserDropCampaignQuery) {
      return false
    }
    return id == other.id
  }

  public override fun hashCode(): Int = id.hashCode()

  public override fun toString(): String = "UserDropCampaignQuery(id=$id)"

  /**
   * currentUser is nullable, so a response with no current user still parses into a Data whose
   * field is null.
   */
  public class Data(
    public val currentUser: CurrentUser?,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (currentUser != other.currentUser) {
        return false
      }
      return true
    }

    /**
     * A null currentUser gives hash 0 through Kotlin's nullable hashCode.
     */
    public override fun hashCode(): Int = currentUser.hashCode()

    public override fun toString(): String = "Data(currentUser=$currentUser)"
  }

  public class CurrentUser(
    public val id: String,
    public val dropCampaign: DropCampaign?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is CurrentUser) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (dropCampaign != other.dropCampaign) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = id.hashCode()
      // For example, an id with hash h and a null dropCampaign give 31 * h + 0.
      result = 31 * result + dropCampaign.hashCode()
      return result
    }

    public override fun toString(): String = "CurrentUser(id=$id, dropCampaign=$dropCampaign)"
  }

  /**
   * Each of the three drop lists may be null, and a null list is not equal to an empty one. The
   * campaign fragment is never null because the document spreads it directly on dropCampaign.
   */
  public class DropCampaign(
    public val __typename: String,
    public val timeBasedDrops: List<TimeBasedDrop>?,
    public val eventBasedDrops: List<EventBasedDrop>?,
    public val manualTriggerBasedDrops: List<ManualTriggerBasedDrop>?,
    public val dropCampaignModelFragment: DropCampaignModelFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is DropCampaign) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (timeBasedDrops != other.timeBasedDrops) {
        return false
      }
      if (eventBasedDrops != other.eventBasedDrops) {
        return false
      }
      if (manualTriggerBasedDrops != other.manualTriggerBasedDrops) {
        return false
      }
      if (dropCampaignModelFragment != other.dropCampaignModelFragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A null list adds 0 here while an empty list adds 1, so null and empty lists also give
      // different hashes.
      result = 31 * result + timeBasedDrops.hashCode()
      result = 31 * result + eventBasedDrops.hashCode()
      result = 31 * result + manualTriggerBasedDrops.hashCode()
      result = 31 * result + dropCampaignModelFragment.hashCode()
      return result
    }

    public override fun toString(): String =
        "DropCampaign(__typename=$__typename, timeBasedDrops=$timeBasedDrops, eventBasedDrops=$eventBasedDrops, manualTriggerBasedDrops=$manualTriggerBasedDrops, dropCampaignModelFragment=$dropCampaignModelFragment)"
  }

  /**
   * Holds the __typename that the document selects next to the fragment spread, and the time-based
   * drop fields parsed from the same JSON object.
   */
  public class TimeBasedDrop(
    public val __typename: String,
    public val timeBasedDropModelFragment: TimeBasedDropModelFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is TimeBasedDrop) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (timeBasedDropModelFragment != other.timeBasedDropModelFragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + timeBasedDropModelFragment.hashCode()
      return result
    }

    public override fun toString(): String =
        "TimeBasedDrop(__typename=$__typename, timeBasedDropModelFragment=$timeBasedDropModelFragment)"
  }

  /**
   * Same layout as TimeBasedDrop, holding the fields of EventBasedDropModelFragment.
   */
  public class EventBasedDrop(
    public val __typename: String,
    public val eventBasedDropModelFragment: EventBasedDropModelFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is EventBasedDrop) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (eventBasedDropModelFragment != other.eventBasedDropModelFragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + eventBasedDropModelFragment.hashCode()
      return result
    }

    public override fun toString(): String =
        "EventBasedDrop(__typename=$__typename, eventBasedDropModelFragment=$eventBasedDropModelFragment)"
  }

  /**
   * The property is named after ManualTriggerDropModelFragment, the fragment's name in the
   * document, not after this class.
   */
  public class ManualTriggerBasedDrop(
    public val __typename: String,
    public val manualTriggerDropModelFragment: ManualTriggerDropModelFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ManualTriggerBasedDrop) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (manualTriggerDropModelFragment != other.manualTriggerDropModelFragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + manualTriggerDropModelFragment.hashCode()
      return result
    }

    public override fun toString(): String =
        "ManualTriggerBasedDrop(__typename=$__typename, manualTriggerDropModelFragment=$manualTriggerDropModelFragment)"
  }

  public companion object {
    /**
     * The getter returns one literal with the operation followed by every fragment it uses.
     * DropBenefitEdgeFragment appears once but is spread inside each of the three drop fragments.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query UserDropCampaignQuery(\$id: ID!) { currentUser { id dropCampaign(id: \$id) { __typename ...DropCampaignModelFragment timeBasedDrops { __typename ...TimeBasedDropModelFragment } eventBasedDrops { __typename ...EventBasedDropModelFragment } manualTriggerBasedDrops { __typename ...ManualTriggerDropModelFragment } } } }  fragment DropCampaignModelFragment on DropCampaign { id name game { id name boxArtURL(width: 285, height: 380) } owner { name } imageURL accountLinkURL detailsURL startAt endAt status self { isAccountConnected } summary { isPermanentlyDismissible } }  fragment DropBenefitEdgeFragment on DropBenefitEdge { benefit { id game { name } imageAssetURL name entitlementLimit } entitlementLimit }  fragment TimeBasedDropModelFragment on TimeBasedDrop { id name requiredMinutesWatched requiredSubs startAt endAt preconditionDrops { id } benefitEdges { __typename ...DropBenefitEdgeFragment } }  fragment EventBasedDropModelFragment on EventBasedDrop { id name claimDurationSeconds startAt endAt missionName missionDescription benefitEdges { __typename ...DropBenefitEdgeFragment } }  fragment ManualTriggerDropModelFragment on ManualTriggerBasedDrop { id name claimDurationSeconds startAt endAt benefitEdges { __typename ...DropBenefitEdgeFragment } }"
  }
}
