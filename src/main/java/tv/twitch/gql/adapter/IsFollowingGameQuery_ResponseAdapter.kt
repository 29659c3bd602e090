/*
 * Converts the JSON response of the is-following-game query into a nested chain of
 * IsFollowingGameQuery models and back. Data holds an optional game, Game holds an optional self,
 * Self holds an optional follow, and Follow holds a required followedAt time. Each level passes
 * its nested object to the next level's adapter. That call is wrapped with obj(false) to handle
 * the object's braces and with nullable() so a JSON null becomes a null field. Reading runs
 * top-down from Data, and writing follows the same order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.IsFollowingGameQuery
import tv.twitch.gql.type.Time
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IsFollowingGameQuery_ResponseAdapter {

    object Data : Adapter<IsFollowingGameQuery.Data> {
        /**
         * These are the field names this level reads. selectName returns an index into this list,
         * so 0 means "game" and any other result ends the read loop.
         */
        private val RESPONSE_NAMES: List<String> = listOf("game")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): IsFollowingGameQuery.Data {
            var game: IsFollowingGameQuery.Game? = null
            // The loop runs until selectName stops returning 0. If "game" never appears, game
            // stays null rather than failing.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(false) reads the nested object's braces without buffering it, which is
                    // enough because Game never rewinds the reader.
                    0 -> game = Game.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return IsFollowingGameQuery.Data(game)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: IsFollowingGameQuery.Data
        ) {
            // Only the name and value are written here. The caller must open and close the
            // surrounding object.
            writer.name("game")
            Game.obj(false).nullable().toJson(writer, customScalarAdapters, value.game)
        }
    }

    object Game : Adapter<IsFollowingGameQuery.Game> {
        private val RESPONSE_NAMES: List<String> = listOf("self")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): IsFollowingGameQuery.Game {
            var self: IsFollowingGameQuery.Self? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // This follows the same pattern as Data: a missing or null self yields a Game
                    // whose self is null.
                    0 -> self = Self.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return IsFollowingGameQuery.Game(self)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: IsFollowingGameQuery.Game
        ) {
            writer.name("self")
            Self.obj(false).nullable().toJson(writer, customScalarAdapters, value.self)
        }
    }

    object Self : Adapter<IsFollowingGameQuery.Self> {
        private val RESPONSE_NAMES: List<String> = listOf("follow")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): IsFollowingGameQuery.Self {
            var follow: IsFollowingGameQuery.Follow? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> follow = Follow.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return IsFollowingGameQuery.Self(follow)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: IsFollowingGameQuery.Self
        ) {
            writer.name("follow")
            Follow.obj(false).nullable().toJson(writer, customScalarAdapters, value.follow)
        }
    }

    object Follow : Adapter<IsFollowingGameQuery.Follow> {
        private val RESPONSE_NAMES: List<String> = listOf("followedAt")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): IsFollowingGameQuery.Follow {
            // This is nullable only while parsing, because the constructor call below requires a
            // value.
            var followedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The Time scalar is decoded by whatever adapter is registered for Time.type
                    // in customScalarAdapters, and that adapter must yield a String.
                    0 -> followedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // followedAt!! throws NullPointerException when the response has no followedAt or
            // holds null for it, so every Follow built here carries a time.
            return IsFollowingGameQuery.Follow(
                followedAt!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: IsFollowingGameQuery.Follow
        ) {
            writer.name("followedAt")
            // Writing uses the same registered Time adapter as fromJson, so reading and writing
            // use one format.
            customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.followedAt)
        }
    }
}
