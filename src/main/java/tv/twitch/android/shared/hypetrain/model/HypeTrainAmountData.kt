/*
 * Gson-mapped money amount with its currency code. The minor-unit count is carried next to the raw
 * amount and is not applied here.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HypeTrainAmountData(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("minor_units")
    val minorUnits: Int,
    @SerializedName("currency_code")
    val currencyCode: String
)
