/*
 * Parcelable drop benefit whose id stays private while the other properties are public; @Parcelize
 * generates the parceling code.
 */
package tv.twitch.android.shared.drops.pub.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DropBenefitModel(
    private val id: String,
    val imageAssetUrl: String,
    val entitlementLimit: Int,
    val name: String,
    val gameName: String
) : Parcelable
