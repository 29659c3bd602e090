/*
 * Describes a GraphQL query for the Apollo Kotlin runtime that, given a channel ID, fetches the
 * channel's viewer drop campaigns and each campaign's event-based drops. The runtime sends
 * OPERATION_DOCUMENT with channelId written by serializeVariables, then parses the reply through
 * adapter() into Data, Channel, ViewerDropCampaign and EventBasedDrop in turn. Each drop holds its
 * __typename plus the fields of EventBasedDropModelFragment. Nulls can occur at three levels, the
 * channel, its campaign list and each campaign's drop list, so readers must check every step. All
 * classes compare and hash by value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.ChannelAvailableDropsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelAvailableDropsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragment
import tv.twitch.gql.selections.ChannelAvailableDropsQuerySelections

class ChannelAvailableDropsQuery(
	val channelId: String
) : Query<ChannelAvailableDropsQuery.Data> {
	/**
	 * Builds Data from the JSON under the root field; the nested classes are filled by their own
	 * generated response adapters.
	 */
	override fun adapter(): Adapter<Data> = ChannelAvailableDropsQuery_ResponseAdapter.Data.obj()

	override fun document() = OPERATION_DOCUMENT

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is ChannelAvailableDropsQuery) {
			return false
		}
		if (channelId != other.channelId) {
			return false
		}
		return true
	}

	/**
	 * equals compares only channelId, so hashing it alone keeps equal queries at equal hashes.
	 */
	override fun hashCode() = channelId.hashCode()

	/**
	 * Fixed operation identifier that Apollo can send for persisted queries in place of the full
	 * document text.
	 */
	override fun id() = "0fa4fbaeeee3398ce78b25a89ffab1d08a38c5f530229a31a8b140047460505b"

	override fun name() = "ChannelAvailableDropsQuery"

	/**
	 * Root field named data of the schema's Query type, carrying the selection tree from
	 * ChannelAvailableDropsQuerySelections for the runtime to walk when it reads the response.
	 */
	override fun rootField() = CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Query.type)
		.selections(selections = ChannelAvailableDropsQuerySelections.__root)
		.build()

	@Throws(IOException::class)
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// Writes channelId as the $channelId variable, which the document declares as a non-null
		// ID.
		ChannelAvailableDropsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, value = this)
	}

	override fun toString() = "ChannelAvailableDropsQuery(channelId=$channelId)"

	/**
	 * viewerDropCampaigns may be null or empty; its items are non-null, as the selections declare.
	 * Code that reads it must handle both cases.
	 */
	class Channel(
		val id: String,
		val viewerDropCampaigns: List<ViewerDropCampaign>?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is Channel) {
				return false
			}
			if (id != other.id) {
				return false
			}
			if (viewerDropCampaigns != other.viewerDropCampaigns) {
				return false
			}
			return true
		}

		/**
		 * A null campaign list adds 0, so Channel("1", null) hashes to "1".hashCode() * 31, that
		 * is 49 * 31 = 1519.
		 */
		override fun hashCode() = id.hashCode() * 31 + (viewerDropCampaigns?.hashCode() ?: 0)

		override fun toString() = "Channel(id=$id, viewerDropCampaigns=$viewerDropCampaigns)"
	}

	/**
	 * channel is nullable, so Data can hold no channel at all and callers must check it before
	 * reading campaigns.
	 */
	class Data(
		val channel: Channel?
	) : Query.Data {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is Data) {
				return false
			}
			if (channel != other.channel) {
				return false
			}
			return true
		}

		override fun hashCode() = channel?.hashCode() ?: 0

		override fun toString() = "Data(channel=$channel)"
	}

	/**
	 * __typename is kept beside the fragment data because the document selects it right before
	 * spreading EventBasedDropModelFragment, whose text selects id, name, claim duration, start
	 * and end times, mission text and benefit edges.
	 */
	class EventBasedDrop(
		val __typename: String,
		val eventBasedDropModelFragment: EventBasedDropModelFragment
	) {
		override fun equals(other: Any?): Boolean {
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

		override fun hashCode() = __typename.hashCode() * 31 + eventBasedDropModelFragment.hashCode()

		override fun toString() = "EventBasedDrop(__typename=$__typename, eventBasedDropModelFragment=$eventBasedDropModelFragment)"
	}

	/**
	 * id, name and imageURL are non-null, while eventBasedDrops can be null for each campaign on
	 * its own, apart from whether the channel's list is null.
	 */
	class ViewerDropCampaign(
		val id: String,
		val name: String,
		val imageURL: String,
		val eventBasedDrops: List<EventBasedDrop>?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is ViewerDropCampaign) {
				return false
			}
			if (id != other.id) {
				return false
			}
			if (name != other.name) {
				return false
			}
			if (imageURL != other.imageURL) {
				return false
			}
			if (eventBasedDrops != other.eventBasedDrops) {
				return false
			}
			return true
		}

		/**
		 * Folds the four fields left to right with multiplier 31; a null drop list adds 0, so
		 * campaigns with equal id, name and imageURL and null drop lists hash the same.
		 */
		override fun hashCode() = ((id.hashCode() * 31 + name.hashCode()) * 31 + imageURL.hashCode()) * 31 + (eventBasedDrops?.hashCode()
			?: 0)

		override fun toString() = "ViewerDropCampaign(id=$id, name=$name, imageURL=$imageURL, eventBasedDrops=$eventBasedDrops)"
	}

	companion object {
		/**
		 * DropBenefitEdgeFragment is defined because EventBasedDropModelFragment spreads it inside
		 * benefitEdges; GraphQL rejects a spread whose fragment is missing, so both definitions
		 * must stay. entitlementLimit is selected both on the benefit and on the edge itself.
		 */
		val OPERATION_DOCUMENT: String
			get() = "query ChannelAvailableDropsQuery(\$channelId: ID!) { channel(id: \$channelId) { id viewerDropCampaigns { id name imageURL eventBasedDrops { __typename ...EventBasedDropModelFragment } } } }  fragment DropBenefitEdgeFragment on DropBenefitEdge { benefit { id game { name } imageAssetURL name entitlementLimit } entitlementLimit }  fragment EventBasedDropModelFragment on EventBasedDrop { id name claimDurationSeconds startAt endAt missionName missionDescription benefitEdges { __typename ...DropBenefitEdgeFragment } }"
	}
}
