/*
 * Lists the three policies a user can set for incoming raids.
 */
package tv.twitch.android.shared.viewer.pub.raid

enum class IncomingRaidPolicy { AllowAll, Restricted, BlockAll }
