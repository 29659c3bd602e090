/*
 * Pairs a clip model with its impression tracking info.
 */
package tv.twitch.android.models.clips

import tv.twitch.android.models.ItemImpressionTrackingInfo

data class ClipItem(val clipModel: ClipModel, val trackingInfo: ItemImpressionTrackingInfo)
