/*
 * Turns the followGame mutation's JSON response into nested Data, FollowGame and Game values, and
 * writes them back out, with one adapter object per level. Data reads followGame through
 * FollowGame, and FollowGame reads game through Game. Each is wrapped with obj(), so the object
 * braces are handled outside these adapters, and with nullable(), so a JSON null yields null. Game
 * is wrapped with obj(true), which buffers that object so Game can rewind the reader and pass the
 * same fields to the game-model fragment adapter after taking __typename.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FollowGameMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
		"RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
		"RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
		"RedundantCompanionReference", "SimplifiableCallChain")
object FollowGameMutation_ResponseAdapter {
	@Suppress("UNUSED_ANONYMOUS_PARAMETER")
	object Data : Adapter<FollowGameMutation.Data> {
		private val RESPONSE_NAMES = listOf("followGame")
		override fun fromJson(
			reader: JsonReader,
			customScalarAdapters: CustomScalarAdapters
		): FollowGameMutation.Data {
			var followGame: FollowGameMutation.FollowGame? = null
			loop@ while (true) {
				// Each key in RESPONSE_NAMES maps to its index, and any other result of selectName
				// ends the loop; a repeated key overwrites the earlier value.
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> followGame = FollowGame.obj(false).nullable().fromJson(reader, customScalarAdapters)
					else -> break@loop
				}
			}
			return FollowGameMutation.Data(followGame)
		}

		override fun toJson(
			writer: JsonWriter,
			customScalarAdapters: CustomScalarAdapters,
			value: FollowGameMutation.Data
		) {
			writer.name("followGame")
			FollowGame.obj(false).nullable().toJson(writer, customScalarAdapters,
					value.followGame)
		}
	}

	object FollowGame : Adapter<FollowGameMutation.FollowGame> {
		private val RESPONSE_NAMES = listOf("game")
		override fun fromJson(
			reader: JsonReader,
			customScalarAdapters: CustomScalarAdapters
		): FollowGameMutation.FollowGame {
			var game: FollowGameMutation.Game? = null
			loop@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					// The true flag buffers the game object; without it the rewind inside Game
					// would have nothing to go back to.
					0 -> game = Game.obj(true).nullable().fromJson(reader, customScalarAdapters)
					else -> break@loop
				}
			}
			return FollowGameMutation.FollowGame(game)
		}

		override fun toJson(
			writer: JsonWriter,
			customScalarAdapters: CustomScalarAdapters,
			value: FollowGameMutation.FollowGame
		) {
			writer.name("game")
			Game.obj(true).nullable().toJson(writer, customScalarAdapters,
					value.game)
		}
	}

	object Game : Adapter<FollowGameMutation.Game> {
		private val RESPONSE_NAMES = listOf("__typename")
		override fun fromJson(
			reader: JsonReader,
			customScalarAdapters: CustomScalarAdapters
		): FollowGameMutation.Game {
			var __typename: String? = null
			loop@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
					else -> break@loop
				}
			}
			// The fragment reads the same object again from the start
			reader.rewind()
			// Because the reader was rewound, the fragment adapter sees __typename and the other
			// fields of the game object, so its own keys need not be listed here.
			val gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader,
					customScalarAdapters)
			// A game object with no __typename key leaves the variable null, and this assertion
			// then throws a NullPointerException.
			return FollowGameMutation.Game(__typename!!, gameModelFragment)
		}

		override fun toJson(
			writer: JsonWriter,
			customScalarAdapters: CustomScalarAdapters,
			value: FollowGameMutation.Game
		) {
			writer.name("__typename")
			StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
			// The fragment's fields are written into the same object right after __typename, not
			// nested under a key of their own.
			GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters,
					value.gameModelFragment)
		}
	}
}
