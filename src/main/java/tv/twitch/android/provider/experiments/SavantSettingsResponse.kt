/*
 * Models a Savant settings result as an Error or NotModified singleton, or a Fetched value
 * carrying optional JSON and hash.
 */
package tv.twitch.android.provider.experiments

sealed class SavantSettingsResponse {
    object Error : SavantSettingsResponse()
    object NotModified : SavantSettingsResponse()
    class Fetched(
        val savantSettingsJson: String?,
        val savantSettingsHash: String?
    ) : SavantSettingsResponse() {
        /**
         * Compares both nullable fields by value, so separate Fetched objects with equal JSON and
         * hash are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fetched) return false
            if (savantSettingsJson != other.savantSettingsJson) return false
            if (savantSettingsHash != other.savantSettingsHash) return false
            return true
        }

        override fun hashCode(): Int {
            // Null fields hash as 0, keeping hashCode consistent with equals.
            var result = savantSettingsJson?.hashCode() ?: 0
            result = 31 * result + (savantSettingsHash?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Fetched(savantSettingsJson=$savantSettingsJson, savantSettingsHash=$savantSettingsHash)"
        }
    }
}
