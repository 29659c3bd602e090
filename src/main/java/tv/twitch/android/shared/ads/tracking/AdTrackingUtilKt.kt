/*
 * Formats ad tracking values: joins ad ids with commas and turns "0" into null.
 */
@file:JvmName("AdTrackingUtilKt")

package tv.twitch.android.shared.ads.tracking

fun convertAdIdsToTrackingString(adIds: Set<String>?): String? {
    return adIds?.joinToString(",")
}

fun orNull(str: String?): Any? {
    return str.takeUnless { it == "0" }
}
