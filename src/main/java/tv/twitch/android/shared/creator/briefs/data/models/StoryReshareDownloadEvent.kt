/*
 * Stateless events marking a story reshare download as started, failed or complete.
 */
package tv.twitch.android.shared.creator.briefs.data.models

sealed class StoryReshareDownloadEvent {
    data object DownloadStarted : StoryReshareDownloadEvent()
    data object DownloadFailed : StoryReshareDownloadEvent()
    data object DownloadComplete : StoryReshareDownloadEvent()
}
