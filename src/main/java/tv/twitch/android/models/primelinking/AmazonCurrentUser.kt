/*
 * Holds a user's id, name, two Prime membership flags, linking status and an optional verification
 * URL.
 */
package tv.twitch.android.models.primelinking

data class AmazonCurrentUser(val id: String?, val fullName: String?, val isTwitchPrime: Boolean,
                      val isAmazonPrime: Boolean, val primeLinkingStatus: PrimeLinkingStatus,
                      val mobileVerificationUrl: String?)
