/*
 * Defines a comparator for sorting nullable offer models so the best candidate comes first. After
 * sorting, the first element is the cheapest eligible priced offer whenever the list holds one.
 */
@file:JvmName("OfferPriorityUtilKt")

package tv.twitch.android.shared.subscriptions.pub.models

import tv.twitch.android.util.NullableUtils

// Orders non-null offers first, then eligible offers, then offers with a price, then by ascending raw price
val OfferWithPriceComparator =
    Comparator<GoogleOfferModel<*>?> { o1, o2 ->
        when {
            o1 == null && o2 != null -> 1
            o1 != null && o2 == null -> -1
            else -> {
                // When both models are null, both eligibilities are null, so the checks below fall
                // through level by level.
                val o1Eligibility = o1?.offer?.eligibility
                val o2Eligibility = o2?.offer?.eligibility
                val eligible = OfferEligibility.Eligible
                when {
                    // Eligible against Ineligible(BANNED) gives the eligible one first whatever
                    // its price.
                    o1Eligibility != eligible && o2Eligibility == eligible -> 1
                    o1Eligibility == eligible && o2Eligibility != eligible -> -1
                    else -> {
                        val o1rawPrice = o1?.price?.rawPrice
                        val o2rawPrice = o2?.price?.rawPrice
                        when {
                            o1rawPrice == null && o2rawPrice != null -> 1
                            o1rawPrice != null && o2rawPrice == null -> -1
                            else -> NullableUtils.ifNotNull(o1rawPrice, o2rawPrice) { price1, price2 ->
                                price1.compareTo(price2)
                            } ?: 0
                        }
                    }
                }
            }
        }
    }
