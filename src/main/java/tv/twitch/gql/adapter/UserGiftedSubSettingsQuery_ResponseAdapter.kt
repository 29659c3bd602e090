/*
 * Converts the JSON response of UserGiftedSubSettingsQuery to and from Kotlin data classes,
 * reading currentUser, then its id and subscriptionSettings, then the two Boolean flags. Data
 * hands the currentUser object to CurrentUser, which hands subscriptionSettings to
 * SubscriptionSettings. Each nested object passes through obj().nullable(), so a JSON null gives a
 * null property. The id and both flags are required, and a missing one fails at !!. currentUser
 * and subscriptionSettings may be absent or null. toJson mirrors fromJson, writing each name
 * before its value in the listed order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserGiftedSubSettingsQuery

object UserGiftedSubSettingsQuery_ResponseAdapter {

    object Data : com.apollographql.apollo3.api.Adapter<UserGiftedSubSettingsQuery.Data> {
        private val RESPONSE_NAMES = listOf("currentUser")

        override fun fromJson(
            reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
        ): UserGiftedSubSettingsQuery.Data {
            // Remains null when the response has no currentUser key or sets it to null; both cases
            // produce Data(currentUser = null).
            var currentUser: UserGiftedSubSettingsQuery.CurrentUser? = null

            // The loop ends as soon as selectName returns something other than 0, so this level
            // reads only currentUser.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return UserGiftedSubSettingsQuery.Data(
                currentUser = currentUser
            )
        }

        override fun toJson(
            writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: UserGiftedSubSettingsQuery.Data
        ) {
            writer.name("currentUser")
            // A null currentUser is written as a JSON null by the nullable() wrapper instead of
            // being skipped.
            CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
        }
    }

    object CurrentUser : com.apollographql.apollo3.api.Adapter<UserGiftedSubSettingsQuery.CurrentUser> {
        /**
         * Index 0 selects id and index 1 selects subscriptionSettings in the when below; the two
         * must stay aligned.
         */
        private val RESPONSE_NAMES = listOf("id", "subscriptionSettings")

        override fun fromJson(
            reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
        ): UserGiftedSubSettingsQuery.CurrentUser {
            var id: String? = null
            var subscriptionSettings: UserGiftedSubSettingsQuery.SubscriptionSettings? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id is read as a plain string, and a key repeated in the response keeps only
                    // the last value read.
                    0 -> id = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> subscriptionSettings = SubscriptionSettings.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // id!! throws NullPointerException when the object has no id, for example
            // {"subscriptionSettings": null}, while a missing subscriptionSettings is allowed to
            // stay null.
            return UserGiftedSubSettingsQuery.CurrentUser(
                id = id!!,
                subscriptionSettings = subscriptionSettings
            )
        }

        override fun toJson(
            writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: UserGiftedSubSettingsQuery.CurrentUser
        ) {
            // id is always written first and subscriptionSettings second, matching the order of
            // RESPONSE_NAMES.
            writer.name("id")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("subscriptionSettings")
            SubscriptionSettings.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionSettings)
        }
    }

    object SubscriptionSettings : com.apollographql.apollo3.api.Adapter<UserGiftedSubSettingsQuery.SubscriptionSettings> {
        private val RESPONSE_NAMES = listOf("giftsToFollowedChannelsOnly", "isGiftCountHidden")

        override fun fromJson(
            reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
        ): UserGiftedSubSettingsQuery.SubscriptionSettings {
            // Null here marks a flag not yet seen; each one is set at most once per key occurrence
            // in the loop below.
            var giftsToFollowedChannelsOnly: Boolean? = null
            var isGiftCountHidden: Boolean? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> giftsToFollowedChannelsOnly = com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isGiftCountHidden = com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Both flags must have been read: {"giftsToFollowedChannelsOnly": false,
            // "isGiftCountHidden": true} builds (false, true), but dropping either key throws at
            // !!.
            return UserGiftedSubSettingsQuery.SubscriptionSettings(
                giftsToFollowedChannelsOnly = giftsToFollowedChannelsOnly!!,
                isGiftCountHidden = isGiftCountHidden!!
            )
        }

        override fun toJson(
            writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: UserGiftedSubSettingsQuery.SubscriptionSettings
        ) {
            // Written without braces; the enclosing obj() wrapper used by CurrentUser opens and
            // closes the object around these two fields.
            writer.name("giftsToFollowedChannelsOnly")
            com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.giftsToFollowedChannelsOnly)

            writer.name("isGiftCountHidden")
            com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.isGiftCountHidden)
        }
    }
}
