/*
 * Describes one Bits product, and Gson fills id from the "_id" JSON key. @Keep stops code
 * shrinking from renaming the fields that this reflection-based mapping relies on.
 */
package tv.twitch.android.models.bits

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BitsProductModel(
    @SerializedName("_id") var id: String,
    val offerId: String,
    var bitsAmount: Int,
    var localizedTitle: String?,
    var promoType: String?,
    var promoId: String?,
    var restrictedToCurrencies: List<String>,
    var productType: ProductType
) {

    /**
     * True only when offerId equals the LegacyOfferId constant.
     */
    val isLegacy: Boolean
        get() = offerId == LegacyOfferId

    @Keep
    enum class ProductType(val value: String) {
        PURCHASABLE("PURCHASED_PRODUCT"),
        UNKNOWN("UNKNOWN")
    }

    companion object {
        const val LegacyOfferId = ""
    }

}
