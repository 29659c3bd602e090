/*
 * Requests the channels recommended to the current user for hosting and selects the same user
 * fields as the autohost list query through AutohostChannelFragment. Apollo sends the document or
 * its id and parses the reply with the generated response adapter into Data and CurrentUser.
 * rootField's selection tree describes the same shape for the runtime.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AutohostRecommendationsQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
import tv.twitch.gql.selections.AutohostRecommendationsQuerySelections

class AutohostRecommendationsQuery : Query<AutohostRecommendationsQuery.Data> {
	override fun adapter(): Adapter<Data> = AutohostRecommendationsQuery_ResponseAdapter.Data.obj()

	override fun document(): String = OPERATION_DOCUMENT

	/**
	 * Two instances of the class are always equal, since no variables set one apart from another.
	 */
	override fun equals(other: Any?): Boolean = other != null && this::class == other::class

	override fun hashCode(): Int = this::class.hashCode()

	override fun id(): String = "28b7d4e411ae611cf5a2c4d573c4e067df47167a1a8d5fcc78c4bf0da55c90f8"

	override fun name(): String = "AutohostRecommendationsQuery"

	override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type).selections(
		AutohostRecommendationsQuerySelections.__root
	).build()

	/**
	 * Has nothing to serialize, because the operation takes no parameters.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = Unit

	companion object {
		val OPERATION_DOCUMENT: String
			get() = "query AutohostRecommendationsQuery { currentUser { hostRecommendations { __typename ...AutohostChannelFragment } } }  fragment AutohostChannelFragment on User { id login displayName profileImageURL(width: 50) }"
	}
	
	data class Data(
		val currentUser: CurrentUser?
	) : Query.Data
	
	/**
	 * Unlike nodes in the list query, both the list and each of its entries may be null, so
	 * callers must filter out nulls before use.
	 */
	data class CurrentUser(
		val hostRecommendations: List<HostRecommendation?>?
	)
	
	data class HostRecommendation(
		val __typename: String,
		val autohostChannelFragment: AutohostChannelFragment
	)
}
