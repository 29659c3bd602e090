/*
 * Stores a debug content classification warning override in the debugPrefs SharedPreferences under
 * one key and reads it back as a ContentClassificationWarning. It also builds fixed placeholder
 * disclosure and stop sign models to use while the override is active.
 */
package tv.twitch.android.shared.ads.debug

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.contentclassification.DisclosureModel
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel
import tv.twitch.android.models.contentclassification.StopSignModel

/**
 * Class to read stop sign override types.
 */
class ContentClassificationWarningProvider @Inject constructor(
    @Named("debugPrefs") private val debugPreferences: SharedPreferences
) {
    /**
     * Returns true for StopSign or AgeGate and false only for None.
     */
    fun shouldForceShowWarning(): Boolean {
        val forceWarning = getContentClassificationWarning()
        return forceWarning != ContentClassificationWarning.None
    }

    fun getContentClassificationWarning(): ContentClassificationWarning {
        val type = debugPreferences.getString(
            "content_classification_warning",
            ContentClassificationWarning.None.name
        )
        // The enum name is what gets saved and read back, so renaming a constant makes valueOf
        // throw IllegalArgumentException for previously stored values. A null string falls back to
        // None.
        return ContentClassificationWarning.valueOf(type ?: ContentClassificationWarning.None.name)
    }

    fun getFakeDisclosure(): DisclosureModel {
        return DisclosureModel.MatureContent(
            "CoolName", listOf(
                "Label1",
                "Label2"
            ),
            MatureContentViewerTrackingModel(
                channelId = null,
                contentLabelIdsString = null,
                broadcastId = null,
                category = null
            ), false
        )
    }

    fun getFakeStopSign(): StopSignModel {
        // The second argument is true only when the stored override is AgeGate, so StopSign and
        // AgeGate produce the same model apart from that flag.
        return StopSignModel.Active(
            "CoolName",
            getContentClassificationWarning() == ContentClassificationWarning.AgeGate,
            listOf(
                "Label1",
                "Label2"
            ),
            emptyList(),
            MatureContentViewerTrackingModel(
                channelId = null,
                contentLabelIdsString = null,
                broadcastId = null,
                category = null
            )
        )
    }

    fun saveShowContentClassificationStopSign(contentClassificationWarning: ContentClassificationWarning) {
        // The core-ktx edit block applies the change asynchronously by default.
        debugPreferences.edit {
            putString("content_classification_warning", contentClassificationWarning.name)
        }
    }
}
