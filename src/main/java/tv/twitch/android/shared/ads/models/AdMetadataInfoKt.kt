/*
 * Converts SureStream ad metadata and AdMetadata into AdMetadataInfo; JvmName lets Java callers
 * reach these functions as static methods of AdMetadataInfoKt.
 */
@file:JvmName("AdMetadataInfoKt")

package tv.twitch.android.shared.ads.models

import tv.twitch.android.models.ads.SureStreamAdMetadata

fun SureStreamAdMetadata.toAdMetadataInfo() = AdMetadataInfo(podPosition, podLength, url, duration.toLong())
/**
 * Position 2 of 3 becomes 1, app-install ads get no click URL, and toLong throws
 * NumberFormatException on a non-integer duration string.
 */
fun AdMetadata.toAdMetadataInfo() =
    AdMetadataInfo(
        podPosition - 1, // pod position here is 1-based, the info's is 0-based
        podLength,
        if (appInstallInfo.isAppInstall) null else linearClickThroughUrl,
        adDuration.toLong()
    )
