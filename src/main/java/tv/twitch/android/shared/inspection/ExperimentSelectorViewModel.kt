/*
 * Holds one experiment row's state: real bucket, debug override, bucket names and favorite flag.
 */
package tv.twitch.android.shared.inspection

import tv.twitch.android.provider.experiments.RemoteConfigurable

data class ExperimentSelectorViewModel(
    val experiment: RemoteConfigurable,
    val selectedBucket: String,
    val debugBucket: String,
    val buckets: List<String>,
    val isFavorite: Boolean
)
