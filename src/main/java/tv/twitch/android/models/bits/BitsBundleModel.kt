/*
 * Sealed base for bundle variants, each of which must expose a BitsProductModel.
 */
package tv.twitch.android.models.bits

sealed class BitsBundleModel {
    abstract val product: BitsProductModel
}
