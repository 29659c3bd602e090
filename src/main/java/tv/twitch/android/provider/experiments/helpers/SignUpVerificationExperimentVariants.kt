/*
 * Maps sign-up verification group names to SignUpVariant objects; variantList gives the keys in
 * insertion order, because mapOf keeps that order.
 */
package tv.twitch.android.provider.experiments.helpers

object SignUpVerificationExperimentVariants {
    val variantMap = mapOf(
        "variant_1" to SignUpVariant.Control,
        "variant_2" to SignUpVariant.PhoneDefault,
        "variant_3" to SignUpVariant.EmailEncouraged
    )
    val variantList = variantMap.keys.toList()
}
