/*
 * Turns the Bits products query into a catalog by mapping each product with its promo fields and a
 * known product type. The caller's requireOffer flag decides whether a product needs an offer ID.
 * With no current user or no product list, the catalog is empty.
 */
package tv.twitch.android.api.parsers

import javax.inject.Inject
import tv.twitch.android.models.bits.BitsCatalogResponse
import tv.twitch.android.models.bits.BitsProductModel
import tv.twitch.gql.BitsProductsQuery

class BitsProductsParser @Inject constructor() {
    fun parseBitsProducts(data: BitsProductsQuery.Data, requireOffer: Boolean): BitsCatalogResponse {
        val products = data.currentUser?.bitsProducts?.mapNotNull { product ->
            val promoTitle = product.promo?.title
            val promoType = product.promo?.type
            val promoId = product.promo?.id
            val productType = getProductType(product.type.rawValue)
            val restrictedToCurrencies = product.restrictedToCurrencies

            // With requireOffer set, a product whose offer ID is null or blank returns null, so
            // mapNotNull drops it instead of keeping it with an empty ID.
            if (requireOffer) {
                product.offerID?.takeIf { it.isNotBlank() }?.let { offerId ->
                    BitsProductModel(
                        product.id,
                        offerId,
                        product.amount,
                        promoTitle,
                        promoType,
                        promoId,
                        restrictedToCurrencies,
                        productType
                    )
                }
            } else {
                // Without requireOffer, every product is kept and gets an empty offer ID, even
                // when the response carries one.
                BitsProductModel(
                    product.id,
                    "",
                    product.amount,
                    promoTitle,
                    promoType,
                    promoId,
                    restrictedToCurrencies,
                    productType
                )
            }
        } ?: emptyList()

        return BitsCatalogResponse(products)
    }

    /**
     * A type the app does not know yet is kept as UNKNOWN.
     */
    private fun getProductType(rawValue: String): BitsProductModel.ProductType =
        BitsProductModel.ProductType.values().firstOrNull { it.value == rawValue }
            ?: BitsProductModel.ProductType.UNKNOWN
}
