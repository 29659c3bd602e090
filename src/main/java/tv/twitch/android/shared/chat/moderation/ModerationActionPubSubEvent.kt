/*
 * Defines the sealed hierarchy that moderation pub-sub JSON payloads are read into through Gson
 * field annotations. Each subclass wraps one nested object taken from the "data" key. No
 * constructor sets the outer "type" string that names the subclass. ModeratorAction's payload is
 * built through its constructor. The other four use classes whose fields are filled during
 * deserialization and then exposed read-only. Those hand-written classes compare, hash and print
 * every field, so they must only be used once fully populated.
 */
package tv.twitch.android.shared.chat.moderation

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
sealed class ModerationActionPubSubEvent {
    /**
     * Holds the discriminator naming the subclass. It sits outside every subclass's primary
     * constructor, so the generated data-class equals, hashCode and toString ignore it. Reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var type: String

    /**
     * The only subtype whose payload is a data class, so its equality covers every listed field,
     * args included.
     */
    @Keep
    data class ModeratorAction(@SerializedName("data") val data: ModeratorAction.Data) : ModerationActionPubSubEvent() {
        /**
         * This inner "type" key is a field of the payload, independent of the outer discriminator
         * that shares the JSON name.
         */
        @Keep
        data class Data(
            @SerializedName("args") val args: List<String>,
            @SerializedName("created_at") val createdAt: String,
            @SerializedName("created_by") val moderatorName: String,
            @SerializedName("created_by_user_id") val moderatorId: String,
            @SerializedName("from_automod") val fromAutoMod: Boolean,
            @SerializedName("moderation_action") val action: String,
            @SerializedName("msg_id") val messageId: String,
            @SerializedName("target_user_id") val targetUserId: String,
            @SerializedName("target_user_login") val targetUserLogin: String,
            @SerializedName("type") val type: String
        )
    }

    @Keep
    data class ModeratorAdded(@SerializedName("data") val container: ModeratorAdded.Data) : ModerationActionPubSubEvent() {
        class Data {
            /**
             * Every field here follows one pattern: lateinit with a private setter, so callers see
             * it read-only. A key absent from the JSON leaves the field unset, and any later read
             * throws.
             */
            @SerializedName("channel_id")
            lateinit var channelId: String
                private set

            @SerializedName("created_by")
            lateinit var moderatorName: String
                private set

            @SerializedName("created_by_user_id")
            lateinit var moderatorId: String
                private set

            @SerializedName("moderation_action")
            lateinit var action: String
                private set

            @SerializedName("target_user_id")
            lateinit var targetUserId: String
                private set

            @SerializedName("target_user_login")
            lateinit var targetUserLogin: String
                private set

            /**
             * Compares the six fields in order and returns at the first mismatch; the identity
             * check skips all field reads for self-comparison. `other !is Data` refers to this
             * nested class, so a ModeratorRemoved.Data holding identical values is never equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Data) return false

                if (channelId != other.channelId) return false
                if (moderatorName != other.moderatorName) return false
                if (moderatorId != other.moderatorId) return false
                if (action != other.action) return false
                if (targetUserId != other.targetUserId) return false
                return targetUserLogin == other.targetUserLogin
            }

            /**
             * Folds fields in the same order as equals using multiply-by-31, so equal objects hash
             * equally. If channelId hashed to 1 and every other field to 0, the result is 31^5 =
             * 28629151; larger values wrap on Int overflow without error.
             */
            override fun hashCode(): Int {
                var result = channelId.hashCode()
                result = 31 * result + moderatorName.hashCode()
                result = 31 * result + moderatorId.hashCode()
                result = 31 * result + action.hashCode()
                result = 31 * result + targetUserId.hashCode()
                result = 31 * result + targetUserLogin.hashCode()
                return result
            }

            /**
             * Reads every field, so printing an instance with any unset field throws instead of
             * showing a placeholder.
             */
            override fun toString(): String {
                return "Data(channelId=$channelId, moderatorName=$moderatorName, moderatorId=$moderatorId, action=$action, targetUserId=$targetUserId, targetUserLogin=$targetUserLogin)"
            }
        }
    }

    /**
     * Same fields and logic as ModeratorAdded. Any field added or removed must also be added to or
     * removed from equals, hashCode and toString here.
     */
    @Keep
    data class ModeratorRemoved(
        @SerializedName("data") val container: ModeratorRemoved.Data
    ) : ModerationActionPubSubEvent() {
        class Data {
            @SerializedName("channel_id")
            lateinit var channelId: String
                private set

            @SerializedName("created_by")
            lateinit var moderatorName: String
                private set

            @SerializedName("created_by_user_id")
            lateinit var moderatorId: String
                private set

            @SerializedName("moderation_action")
            lateinit var action: String
                private set

            @SerializedName("target_user_id")
            lateinit var targetUserId: String
                private set

            @SerializedName("target_user_login")
            lateinit var targetUserLogin: String
                private set

            /**
             * The type check again admits only this class's own Data, so an equal-looking
             * ModeratorAdded.Data never matches.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Data) return false

                if (channelId != other.channelId) return false
                if (moderatorName != other.moderatorName) return false
                if (moderatorId != other.moderatorId) return false
                if (action != other.action) return false
                if (targetUserId != other.targetUserId) return false
                return targetUserLogin == other.targetUserLogin
            }

            override fun hashCode(): Int {
                var result = channelId.hashCode()
                result = 31 * result + moderatorName.hashCode()
                result = 31 * result + moderatorId.hashCode()
                result = 31 * result + action.hashCode()
                result = 31 * result + targetUserId.hashCode()
                result = 31 * result + targetUserLogin.hashCode()
                return result
            }

            override fun toString(): String {
                return "Data(channelId=$channelId, moderatorName=$moderatorName, moderatorId=$moderatorId, action=$action, targetUserId=$targetUserId, targetUserLogin=$targetUserLogin)"
            }
        }
    }

    /**
     * VIP payloads have no moderation_action key, so they hold five fields instead of six.
     */
    @Keep
    data class VipAdded(@SerializedName("data") val container: VipAdded.Data) : ModerationActionPubSubEvent() {
        class Data {
            @SerializedName("channel_id")
            lateinit var channelId: String
                private set

            @SerializedName("created_by")
            lateinit var moderatorName: String
                private set

            @SerializedName("created_by_user_id")
            lateinit var moderatorId: String
                private set

            @SerializedName("target_user_id")
            lateinit var targetUserId: String
                private set

            @SerializedName("target_user_login")
            lateinit var targetUserLogin: String
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Data) return false

                if (channelId != other.channelId) return false
                if (moderatorName != other.moderatorName) return false
                if (moderatorId != other.moderatorId) return false
                if (targetUserId != other.targetUserId) return false
                return targetUserLogin == other.targetUserLogin
            }

            /**
             * With five fields the same trace, channelId hashing to 1 and the rest to 0, gives
             * 31^4 = 923521.
             */
            override fun hashCode(): Int {
                var result = channelId.hashCode()
                result = 31 * result + moderatorName.hashCode()
                result = 31 * result + moderatorId.hashCode()
                result = 31 * result + targetUserId.hashCode()
                result = 31 * result + targetUserLogin.hashCode()
                return result
            }

            override fun toString(): String {
                return "Data(channelId=$channelId, moderatorName=$moderatorName, moderatorId=$moderatorId, targetUserId=$targetUserId, targetUserLogin=$targetUserLogin)"
            }
        }
    }

    /**
     * Mirrors VipAdded field for field. equals and hashCode must list the same five fields so that
     * equal objects keep equal hashes.
     */
    @Keep
    data class VipRemoved(@SerializedName("data") val container: VipRemoved.Data) : ModerationActionPubSubEvent() {
        class Data {
            @SerializedName("channel_id")
            lateinit var channelId: String
                private set

            @SerializedName("created_by")
            lateinit var moderatorName: String
                private set

            @SerializedName("created_by_user_id")
            lateinit var moderatorId: String
                private set

            @SerializedName("target_user_id")
            lateinit var targetUserId: String
                private set

            @SerializedName("target_user_login")
            lateinit var targetUserLogin: String
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Data) return false

                if (channelId != other.channelId) return false
                if (moderatorName != other.moderatorName) return false
                if (moderatorId != other.moderatorId) return false
                if (targetUserId != other.targetUserId) return false
                return targetUserLogin == other.targetUserLogin
            }

            override fun hashCode(): Int {
                var result = channelId.hashCode()
                result = 31 * result + moderatorName.hashCode()
                result = 31 * result + moderatorId.hashCode()
                result = 31 * result + targetUserId.hashCode()
                result = 31 * result + targetUserLogin.hashCode()
                return result
            }

            override fun toString(): String {
                return "Data(channelId=$channelId, moderatorName=$moderatorName, moderatorId=$moderatorId, targetUserId=$targetUserId, targetUserLogin=$targetUserLogin)"
            }
        }
    }
}
