/*
 * Flags Prime offers by an exact, case-sensitive match on the sku.
 */
@file:JvmName("OfferKt")

package tv.twitch.android.shared.subscriptions.pub.models

fun Offer.isPrimeOffer() : Boolean {
    return this.sku == "Prime_Sub_Offer"
}
