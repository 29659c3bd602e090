package tv.twitch.android.provider.experiments

import androidx.annotation.Keep

/**
 * Groups for experiments are the specific individual treatments that customers
 * will be assigned to. Each group consists of the group name returned by Savant
 * and weights for assigning customers to the group.
 */
@Keep
data class Group(
    val value: String,
    val weight: Int,
)
