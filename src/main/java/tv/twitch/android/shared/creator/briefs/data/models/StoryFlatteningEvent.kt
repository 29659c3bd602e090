/*
 * Events for a story flattening run: start, progress values, downloaded clips, and an end as an
 * output Uri with its byte size or an error text.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.net.Uri

sealed class StoryFlatteningEvent {
    object FlatteningStarted : StoryFlatteningEvent()
    data class FlatteningComplete(val filePath: Uri, val fileSizeBytes: Long) : StoryFlatteningEvent()
    data class FlatteningProgress(val progress: Float) : StoryFlatteningEvent()
    data class FlatteningFailed(val error: String) : StoryFlatteningEvent()
    data class ClipDownloaded(val clipType: CreatorBriefCompositionType.Clip) : StoryFlatteningEvent()
}
