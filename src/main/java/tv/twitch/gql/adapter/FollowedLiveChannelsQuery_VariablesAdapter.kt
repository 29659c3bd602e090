/*
 * Writes the variables of the followed-live-channels query as JSON; parsing them throws. limit and
 * both include booleans are always written, and cursor only when it is Present.
 * includeIsParticipatingDJ is written when Present, or else as false if the context enables
 * default boolean values.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.FollowedLiveChannelsQuery
import tv.twitch.gql.type.Cursor

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
		"RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
		"RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
		"RedundantCompanionReference", "SimplifiableCallChain")
object FollowedLiveChannelsQuery_VariablesAdapter : Adapter<FollowedLiveChannelsQuery> {
	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters
	): FollowedLiveChannelsQuery {
		error("Input type used in output position")
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: FollowedLiveChannelsQuery
	) {
		writer.name("limit")
		IntAdapter.toJson(writer, customScalarAdapters, value.limit)
		// An Absent cursor leaves the key out, while Present(null) still writes the key, with a
		// JSON null value through the nullable wrapper.
		if (value.cursor is Optional.Present) {
			writer.name("cursor")
			// The adapter registered for the Cursor scalar in customScalarAdapters does the
			// writing, treating the value as a String.
			customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present()
					.toJson(writer, customScalarAdapters, value.cursor)
		}
		writer.name("includesFreeformTags")
		BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)
		writer.name("includeGuestStarSessionDetails")
		BooleanAdapter.toJson(writer, customScalarAdapters,
				value.includeGuestStarSessionDetails)
		if (value.includeIsParticipatingDJ is Optional.Present) {
			writer.name("includeIsParticipatingDJ")
			NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
					value.includeIsParticipatingDJ)
		} else {
			// Example: Absent with the setting off writes nothing; with it on, the output gets
			// includeIsParticipatingDJ: false.
			if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
				writer.name("includeIsParticipatingDJ")
				BooleanAdapter.toJson(writer, customScalarAdapters, false)
			}
		}
	}
}
