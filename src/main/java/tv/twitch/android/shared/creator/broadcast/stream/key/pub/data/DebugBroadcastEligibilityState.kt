/*
 * Debug overrides for the eligibility result, each with a displayString label. DEFAULT still runs
 * the real query.
 */
package tv.twitch.android.shared.creator.broadcast.stream.key.pub.data

enum class DebugBroadcastEligibilityState(val displayString: String) {
    DEFAULT("Default"),
    ELIGIBLE_TO_STREAM("Eligible to stream"),
    UNABLE_TO_STREAM("Unable to Stream"),
    PHONE_VERIFICATION_REQUIRED("Phone Verification Required"),
    PHONE_VERIFICATION_REQUIRED_FOR_ROBLOX("ROBLOX ONLY Phone Verification Required"),
    TWO_FACTOR_REQUIRED("2FA Required");
}
