/*
 * Reads the current user's autohost strategy setting with a query that takes no variables. The
 * query object gives Apollo its document, id and response adapter, and the adapter turns the JSON
 * into Data. Callers must check the nullable currentUser and autohostSettings before they read
 * strategy.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AutohostPriorityQuery_ResponseAdapter
import tv.twitch.gql.selections.AutohostPriorityQuerySelections
import tv.twitch.gql.type.AutohostSettingsStrategy

class AutohostPriorityQuery : Query<AutohostPriorityQuery.Data> {
	override fun adapter(): Adapter<Data> = AutohostPriorityQuery_ResponseAdapter.Data.obj()

	override fun document(): String = OPERATION_DOCUMENT

	/**
	 * Instances hold no state, so any two are equal and share one hash.
	 */
	override fun equals(other: Any?): Boolean = other != null && this::class == other::class

	override fun hashCode(): Int = this::class.hashCode()

	override fun id(): String = "250aece971f91326a5807fc3718c0814799ad0e146bd0f103f06ddf45cf96377"

	override fun name(): String = "AutohostPriorityQuery"

	override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type).selections(
		AutohostPriorityQuerySelections.__root
	).build()

	/**
	 * Does nothing, since the operation has no variables to write.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = Unit

	companion object {
		val OPERATION_DOCUMENT: String
			get() = "query AutohostPriorityQuery { currentUser { autohostSettings { strategy } } }"
	}
	
	data class Data(
		val currentUser: CurrentUser?
	) : Query.Data
	
	data class CurrentUser(
		val autohostSettings: AutohostSettings?
	)
	
	/**
	 * strategy is non-null here and is decoded into the AutohostSettingsStrategy enum type.
	 */
	data class AutohostSettings(
		val strategy: AutohostSettingsStrategy
	)
}
