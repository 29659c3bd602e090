/*
 * Converts the JSON response of the active question-and-answer session query into typed objects
 * and back. Data is the root: its "user" field reads through User, then Channel, down to
 * ActiveQuestionAndAnswerSession, while "channelQuestionAndAnswerSettings" is read by its own
 * adapter. Each object adapter's fromJson fills local variables in a name-matching loop and then
 * builds the model, and its toJson writes the same fields in a fixed order. Nested objects are
 * reached through obj().nullable(), so a JSON null at any of these levels becomes a Kotlin null
 * rather than an error.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GetActiveQuestionAndAnswerSessionQuery
import tv.twitch.gql.type.QuestionAndAnswerSessionStatus
import tv.twitch.gql.type.adapter.QuestionAndAnswerSessionStatus_ResponseAdapter

object GetActiveQuestionAndAnswerSessionQuery_ResponseAdapter {

    object ActiveQuestionAndAnswerSession :
        Adapter<GetActiveQuestionAndAnswerSessionQuery.ActiveQuestionAndAnswerSession> {
        /**
         * The position of each name in this list is the index that selectName returns, so the when
         * branches below must keep the same order as this list.
         */
        private val RESPONSE_NAMES = listOf("id", "prompt", "status")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetActiveQuestionAndAnswerSessionQuery.ActiveQuestionAndAnswerSession {
            // These start as null so that fields can arrive in any order; whichever field
            // selectName matches fills its own variable.
            var id: String? = null
            var prompt: String? = null
            var status: QuestionAndAnswerSessionStatus? = null

            while (true) {
                // For example, a "prompt" key matches index 1 and fills prompt; any result with no
                // branch ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> prompt = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> status = QuestionAndAnswerSessionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id, prompt and status are required here, so if any of them never appeared in the
            // JSON, !! throws a NullPointerException instead of building a partial session.
            return GetActiveQuestionAndAnswerSessionQuery.ActiveQuestionAndAnswerSession(
                id = id!!,
                prompt = prompt!!,
                status = status!!
            )
        }

        /**
         * Writes the three fields as name-value pairs in list order; the surrounding object braces
         * come from the obj() wrapper that Channel uses around this adapter.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetActiveQuestionAndAnswerSessionQuery.ActiveQuestionAndAnswerSession
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("prompt")
            StringAdapter.toJson(writer, customScalarAdapters, value.prompt)

            writer.name("status")
            QuestionAndAnswerSessionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }

    object Channel :
        Adapter<GetActiveQuestionAndAnswerSessionQuery.Channel> {
        /**
         * Only this key is read, so the session value is the single field a Channel carries.
         */
        private val RESPONSE_NAMES = listOf("activeQuestionAndAnswerSession")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetActiveQuestionAndAnswerSessionQuery.Channel {
            var activeQuestionAndAnswerSession: GetActiveQuestionAndAnswerSessionQuery.ActiveQuestionAndAnswerSession? =
                null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() reads the nested object's braces around
                    // ActiveQuestionAndAnswerSession.fromJson, and nullable() turns a JSON null
                    // into a null session, which is the usual result when no session is active.
                    0 -> activeQuestionAndAnswerSession = ActiveQuestionAndAnswerSession.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return GetActiveQuestionAndAnswerSessionQuery.Channel(
                activeQuestionAndAnswerSession = activeQuestionAndAnswerSession
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetActiveQuestionAndAnswerSessionQuery.Channel
        ) {
            writer.name("activeQuestionAndAnswerSession")
            ActiveQuestionAndAnswerSession.obj().nullable().toJson(writer, customScalarAdapters, value.activeQuestionAndAnswerSession)
        }
    }

    object ChannelQuestionAndAnswerSettings :
        Adapter<GetActiveQuestionAndAnswerSessionQuery.ChannelQuestionAndAnswerSettings> {
        /**
         * Only "isAvailable" is read; unlike the nested object fields, the flag itself is not
         * nullable.
         */
        private val RESPONSE_NAMES = listOf("isAvailable")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetActiveQuestionAndAnswerSessionQuery.ChannelQuestionAndAnswerSettings {
            var isAvailable: Boolean? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> isAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A settings object without isAvailable fails here with a NullPointerException, even
            // though the settings object as a whole may be null.
            return GetActiveQuestionAndAnswerSessionQuery.ChannelQuestionAndAnswerSettings(
                isAvailable = isAvailable!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetActiveQuestionAndAnswerSessionQuery.ChannelQuestionAndAnswerSettings
        ) {
            writer.name("isAvailable")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isAvailable)
        }
    }

    object Data :
        Adapter<GetActiveQuestionAndAnswerSessionQuery.Data> {
        /**
         * Index 0 reads the settings and index 1 reads the user, so both the list and the branches
         * below must keep this order.
         */
        private val RESPONSE_NAMES = listOf("channelQuestionAndAnswerSettings", "user")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetActiveQuestionAndAnswerSessionQuery.Data {
            var channelQuestionAndAnswerSettings: GetActiveQuestionAndAnswerSessionQuery.ChannelQuestionAndAnswerSettings? =
                null
            var user: GetActiveQuestionAndAnswerSessionQuery.User? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Both root fields go through nullable(), so a response whose settings or user
                    // is null still yields a Data with that property left null.
                    0 -> channelQuestionAndAnswerSettings = ChannelQuestionAndAnswerSettings.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // No !! is used here, so a missing root field simply stays null instead of throwing.
            return GetActiveQuestionAndAnswerSessionQuery.Data(
                channelQuestionAndAnswerSettings = channelQuestionAndAnswerSettings,
                user = user
            )
        }

        /**
         * The settings are written before the user, matching the order of RESPONSE_NAMES, and each
         * nested value goes through the same obj().nullable() wrapper used for reading.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetActiveQuestionAndAnswerSessionQuery.Data
        ) {
            writer.name("channelQuestionAndAnswerSettings")
            ChannelQuestionAndAnswerSettings.obj().nullable().toJson(writer, customScalarAdapters, value.channelQuestionAndAnswerSettings)

            writer.name("user")
            User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
        }
    }

    object User :
        Adapter<GetActiveQuestionAndAnswerSessionQuery.User> {
        /**
         * The session is reached only through this path: Data, then user, then channel, then
         * activeQuestionAndAnswerSession.
         */
        private val RESPONSE_NAMES = listOf("channel")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetActiveQuestionAndAnswerSessionQuery.User {
            var channel: GetActiveQuestionAndAnswerSessionQuery.Channel? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null channel stops the descent, so callers must check every level for null
                    // before reading the session.
                    0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return GetActiveQuestionAndAnswerSessionQuery.User(
                channel = channel
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetActiveQuestionAndAnswerSessionQuery.User
        ) {
            writer.name("channel")
            // A null channel is written as a JSON null under the "channel" key, not omitted.
            Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
        }
    }
}
