/*
 * Wraps a catalog's product list, and @Keep shields it from code shrinking.
 */
package tv.twitch.android.models.bits

import androidx.annotation.Keep

@Keep
data class BitsCatalogResponse(var products: List<BitsProductModel>)
