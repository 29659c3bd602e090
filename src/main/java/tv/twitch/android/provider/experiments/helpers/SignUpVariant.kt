/*
 * Closed set of sign-up variants as singleton objects, so when checks on them can be exhaustive.
 */
package tv.twitch.android.provider.experiments.helpers

sealed class SignUpVariant {
    object Control : SignUpVariant()
    object PhoneDefault : SignUpVariant()
    object EmailEncouraged : SignUpVariant()
}
