/*
 * Gson-mapped flags for whether a Bits use was confirmed and carried out.
 */
package tv.twitch.android.models.extensions

import com.google.gson.annotations.SerializedName

data class UseBitsConfirmationModel(
    @SerializedName("didConfirm") val didConfirm: Boolean,
    @SerializedName("didUseBits") val didUseBits: Boolean
)
