/*
 * Converts the JSON response of UserGiftedSubSettingsMutation to and from its Kotlin data classes
 * through three nested adapters. Data reads the updateUserSubscriptionSettings object through
 * UpdateUserSubscriptionSettings, which reads subscriptionSettings through SubscriptionSettings,
 * which reads the two Boolean flags. Each object level goes through obj().nullable(), so a JSON
 * null at either level gives a null property instead of a nested object. toJson writes the same
 * field names in the same order, so output can be read back by fromJson. The adapters keep no
 * state beyond their fixed name lists.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserGiftedSubSettingsMutation

object UserGiftedSubSettingsMutation_ResponseAdapter {

    object Data : com.apollographql.apollo3.api.Adapter<UserGiftedSubSettingsMutation.Data> {
        /**
         * The position of each name here is the index that selectName returns and the when
         * branches match on, so reordering this list means reordering the branches too.
         */
        private val RESPONSE_NAMES = listOf("updateUserSubscriptionSettings")

        override fun fromJson(
            reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
        ): UserGiftedSubSettingsMutation.Data {
            // Stays null if the key never appears, which Data accepts because this property is
            // nullable.
            var updateUserSubscriptionSettings: UserGiftedSubSettingsMutation.UpdateUserSubscriptionSettings? = null

            // Reads fields until selectName gives anything other than a listed index; a key that
            // appears twice overwrites the value read first.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> updateUserSubscriptionSettings = UpdateUserSubscriptionSettings.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return UserGiftedSubSettingsMutation.Data(
                updateUserSubscriptionSettings = updateUserSubscriptionSettings
            )
        }

        override fun toJson(
            writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: UserGiftedSubSettingsMutation.Data
        ) {
            // Only the field name and value are written here; the surrounding object braces come
            // from the obj() wrapper that the calling adapter applies.
            writer.name("updateUserSubscriptionSettings")
            UpdateUserSubscriptionSettings.obj().nullable().toJson(writer, customScalarAdapters, value.updateUserSubscriptionSettings)
        }
    }

    object UpdateUserSubscriptionSettings : com.apollographql.apollo3.api.Adapter<UserGiftedSubSettingsMutation.UpdateUserSubscriptionSettings> {
        private val RESPONSE_NAMES = listOf("subscriptionSettings")

        override fun fromJson(
            reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
        ): UserGiftedSubSettingsMutation.UpdateUserSubscriptionSettings {
            // Left null when subscriptionSettings is missing or JSON null, and passed on as null
            // without error.
            var subscriptionSettings: UserGiftedSubSettingsMutation.SubscriptionSettings? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> subscriptionSettings = SubscriptionSettings.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return UserGiftedSubSettingsMutation.UpdateUserSubscriptionSettings(
                subscriptionSettings = subscriptionSettings
            )
        }

        /**
         * Mirrors fromJson: one name, then a nullable nested object written by
         * SubscriptionSettings.
         */
        override fun toJson(
            writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: UserGiftedSubSettingsMutation.UpdateUserSubscriptionSettings
        ) {
            writer.name("subscriptionSettings")
            SubscriptionSettings.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionSettings)
        }
    }

    object SubscriptionSettings : com.apollographql.apollo3.api.Adapter<UserGiftedSubSettingsMutation.SubscriptionSettings> {
        private val RESPONSE_NAMES = listOf("giftsToFollowedChannelsOnly", "isGiftCountHidden")

        override fun fromJson(
            reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
        ): UserGiftedSubSettingsMutation.SubscriptionSettings {
            // Both flags start as null so that a key missing from the response can be detected
            // when the result is built.
            var giftsToFollowedChannelsOnly: Boolean? = null
            var isGiftCountHidden: Boolean? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> giftsToFollowedChannelsOnly = com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isGiftCountHidden = com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // The !! makes both flags required: for {"giftsToFollowedChannelsOnly": true} alone,
            // isGiftCountHidden is still null here and construction throws NullPointerException
            // instead of returning a result.
            return UserGiftedSubSettingsMutation.SubscriptionSettings(
                giftsToFollowedChannelsOnly = giftsToFollowedChannelsOnly!!,
                isGiftCountHidden = isGiftCountHidden!!
            )
        }

        override fun toJson(
            writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: UserGiftedSubSettingsMutation.SubscriptionSettings
        ) {
            // Both flags are always written, in the fixed order giftsToFollowedChannelsOnly then
            // isGiftCountHidden, because the Kotlin properties are non-null.
            writer.name("giftsToFollowedChannelsOnly")
            com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.giftsToFollowedChannelsOnly)

            writer.name("isGiftCountHidden")
            com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.isGiftCountHidden)
        }
    }
}
