/*
 * Writes the variables of the first-page followed-content query as JSON and refuses to read them.
 * streamsLimit, the three plain booleans and requestId are always written. streamsCursor appears
 * only when it is Present. The two include flags fall back to false only if the context enables
 * default boolean values.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.FollowedContentFirstPageQuery
import tv.twitch.gql.type.Cursor

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
		"RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
		"RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
		"RedundantCompanionReference", "SimplifiableCallChain")
object FollowedContentFirstPageQuery_VariablesAdapter : Adapter<FollowedContentFirstPageQuery> {
	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters
	): FollowedContentFirstPageQuery {
		// Parsing variables is not supported and throws IllegalStateException at once.
		error("Input type used in output position")
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: FollowedContentFirstPageQuery
	) {
		writer.name("streamsLimit")
		IntAdapter.toJson(writer, customScalarAdapters, value.streamsLimit)
		// An absent cursor drops the key entirely and writes no default, so the output carries no
		// streamsCursor at all.
		if (value.streamsCursor is Optional.Present) {
			writer.name("streamsCursor")
			// The cursor goes through whatever adapter is registered for the Cursor scalar, typed
			// as String, and nullable() lets a Present null be written as JSON null.
			customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present()
					.toJson(writer, customScalarAdapters, value.streamsCursor)
		}
		writer.name("includesFreeformTags")
		BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)
		writer.name("includeGuestStarSessionDetails")
		BooleanAdapter.toJson(writer, customScalarAdapters,
				value.includeGuestStarSessionDetails)
		writer.name("shouldGetFeaturedClips")
		BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldGetFeaturedClips)
		if (value.includeClipIsFeatured is Optional.Present) {
			writer.name("includeClipIsFeatured")
			// Unlike the search mutation, these flags use the nullable adapter. Present(null)
			// writes null, while Absent writes false with the context setting on and nothing with
			// it off.
			NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
					value.includeClipIsFeatured)
		} else {
			if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
				writer.name("includeClipIsFeatured")
				BooleanAdapter.toJson(writer, customScalarAdapters, false)
			}
		}
		if (value.includeIsParticipatingDJ is Optional.Present) {
			writer.name("includeIsParticipatingDJ")
			NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
					value.includeIsParticipatingDJ)
		} else {
			if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
				writer.name("includeIsParticipatingDJ")
				BooleanAdapter.toJson(writer, customScalarAdapters, false)
			}
		}
		writer.name("requestId")
		StringAdapter.toJson(writer, customScalarAdapters, value.requestId)
	}
}
