/*
 * Describes a GraphQL query with no variables that reads the current user's autohost channels and
 * how its JSON result is parsed. Apollo sends the operation text or its id, and the generated
 * response adapter parses the reply into the nested Data, CurrentUser, AutohostChannels and Node
 * classes. rootField exposes the same selection tree to the runtime. Any null currentUser or
 * autohostChannels must be checked before nodes are reached.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AutohostListQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
import tv.twitch.gql.selections.AutohostListQuerySelections

class AutohostListQuery : Query<AutohostListQuery.Data> {
	override fun adapter(): Adapter<Data> = AutohostListQuery_ResponseAdapter.Data.obj()

	override fun document(): String = OPERATION_DOCUMENT

	/**
	 * With no variables, every instance is interchangeable, so equality and hash depend only on
	 * the class.
	 */
	override fun equals(other: Any?): Boolean = other != null && this::class == other::class

	override fun hashCode(): Int = this::class.hashCode()

	override fun id(): String = "e935f41cf1c34c227c22fe8b67bfb7737dd78475db1811da3e13c073bc19a2b6"

	override fun name(): String = "AutohostListQuery"

	override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type).selections(
		AutohostListQuerySelections.__root
	).build()

	/**
	 * Writes nothing because the operation declares no variables.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = Unit

	companion object {
		val OPERATION_DOCUMENT: String
			get() = "query AutohostListQuery { currentUser { autohostChannels { nodes { __typename ...AutohostChannelFragment } } } }  fragment AutohostChannelFragment on User { id login displayName profileImageURL(width: 50) }"
	}
	
	data class Data(
		val currentUser: CurrentUser?
	) : Query.Data
	
	data class CurrentUser(
		val autohostChannels: AutohostChannels?
	)
	
	data class AutohostChannels(
		val nodes: List<Node>?
	)
	
	/**
	 * Each node holds its concrete __typename and the user fields read through the fragment
	 * adapter: id, login, displayName and a 50-pixel profile image.
	 */
	data class Node(
		val __typename: String,
		val autohostChannelFragment: AutohostChannelFragment
	)
}
