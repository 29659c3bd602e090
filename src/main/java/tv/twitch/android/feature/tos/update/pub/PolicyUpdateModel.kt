package tv.twitch.android.feature.tos.update.pub

/**
 * This model contains the data for 1 of our product policies that
 * needs to be accepted.
 *
 * @property type the type of the policy that needs an update
 * @property url the url for the updated policy
 * @property version the version number of the updated policy
 */
data class PolicyUpdateModel(
    val type: PolicyType,
    val url: String,
    val version: String
)
