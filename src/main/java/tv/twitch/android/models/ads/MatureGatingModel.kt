/*
 * Parcelable sealed type with two cases, stream gated or not gated, each carrying an optional
 * content classification that callers can read through the shared abstract property without
 * matching on the case.
 */
package tv.twitch.android.models.ads

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import tv.twitch.android.models.contentclassification.ContentClassification

@Keep
sealed class MatureGatingModel : Parcelable {
    abstract val contentClassification: ContentClassification?

    @Keep
    @Parcelize
    data class StreamGated(override val contentClassification: ContentClassification?): MatureGatingModel()

    @Keep
    @Parcelize
    data class NotGated(override val contentClassification: ContentClassification?) : MatureGatingModel()
}
