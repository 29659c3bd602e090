/*
 * Serializes the variables of the follow-in-search mutation to JSON; reading them back is not
 * supported. targetId and disableNotifications are always written. Each of the two include flags
 * is written only when it is set, or when the adapter context asks for default boolean values.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.FollowInSearchMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
		"RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
		"RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
		"RedundantCompanionReference", "SimplifiableCallChain")
object FollowInSearchMutation_VariablesAdapter : Adapter<FollowInSearchMutation> {
	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters
	): FollowInSearchMutation {
		// Parsing variables is not supported, so any call throws IllegalStateException at once.
		error("Input type used in output position")
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: FollowInSearchMutation
	) {
		writer.name("targetId")
		StringAdapter.toJson(writer, customScalarAdapters, value.targetId)
		writer.name("disableNotifications")
		BooleanAdapter.toJson(writer, customScalarAdapters, value.disableNotifications)
		// A Present flag is written as given; present() unwraps the Optional before the boolean
		// adapter writes it.
		if (value.includeClipIsFeatured is Optional.Present) {
			writer.name("includeClipIsFeatured")
			BooleanAdapter.present().toJson(writer, customScalarAdapters,
					value.includeClipIsFeatured)
		} else {
			// For an absent flag the key is omitted unless this context setting is on, in which
			// case false is written, the same default the other flag gets below.
			if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
				writer.name("includeClipIsFeatured")
				BooleanAdapter.toJson(writer, customScalarAdapters, false)
			}
		}
		if (value.includeIsParticipatingDJ is Optional.Present) {
			writer.name("includeIsParticipatingDJ")
			BooleanAdapter.present().toJson(writer, customScalarAdapters,
					value.includeIsParticipatingDJ)
		} else {
			if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
				writer.name("includeIsParticipatingDJ")
				BooleanAdapter.toJson(writer, customScalarAdapters, false)
			}
		}
	}
}
