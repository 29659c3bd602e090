/*
 * Carries what one recommended item displays (image URL, title, subtitle string resource) plus its
 * feedback and item ids.
 */
package tv.twitch.android.models.recommendationfeedback

import androidx.annotation.StringRes

data class RecommendationModel (
    val imageUrl: String,
    val title: String,
    @StringRes val subTitleResId: Int,
    val feedbackId: String,
    val itemId: String)
