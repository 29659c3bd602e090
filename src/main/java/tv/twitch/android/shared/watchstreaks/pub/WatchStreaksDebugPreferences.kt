/*
 * Debug switches for faking the viewer milestone query response and for enabling the theater debug
 * menu.
 */
package tv.twitch.android.shared.watchstreaks.pub

interface WatchStreaksDebugPreferences {
    var fakeViewerMilestoneQueryWasReset: Boolean
    var fakeViewerMilestoneQueryResponseEnabled: Boolean
    /**
     * Nullable, so the fake share status can be left unset.
     */
    var fakeViewerMilestoneQueryShareStatus: MilestoneShareStatus?
    var fakeViewerMilestoneQueryValue: String?
    var theaterDebugMenuEnabled: Boolean
}
