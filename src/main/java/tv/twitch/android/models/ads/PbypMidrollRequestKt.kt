/*
 * Returns true only for a non-null, enabled request whose container's commercial id equals the
 * given non-null id.
 */
@file:JvmName("PbypMidrollRequestKt")

package tv.twitch.android.models.ads

fun PbypMidrollRequest?.isPbypEnabled(commercialId: String?): Boolean {
    return this?.isPbypEnabled == true && this.container.commercialId == commercialId && commercialId != null
}
