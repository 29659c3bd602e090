/*
 * Holds one report query parameter as a plain string key and value.
 */
package tv.twitch.android.shared.report.pub

data class ReportQueryParameter(val parameterKey: String, val parameterValue: String)
