/*
 * Supplies the Dagger bindings for the recommendation feedback reasons fragment, built from the
 * fragment's arguments bundle and its host activity. The RecommendationInfo parcelable feeds both
 * the page name and the themed context wrapper, while the request id comes from the injected
 * Bundle. A missing request id or RecommendationInfo throws IllegalStateException when that
 * binding is resolved.
 */
package tv.twitch.android.shared.recommendations.dagger

import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Bundle
import dagger.Module
import dagger.Provides
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import javax.inject.Named
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.shared.recommendations.reasons.RecommendationsFeedbackReasonsFragment

@Module
class RecommendationsFeedbackReasonsFragmentModule {

    /**
     * A fragment without arguments gets an empty Bundle, so a later request id lookup throws
     * instead of hitting null.
     */
    @Provides
    fun provideArgs(fragment: RecommendationsFeedbackReasonsFragment): Bundle =
        fragment.arguments ?: Bundle()

    @Provides
    @Named("PageName")
    fun providePageName(recommendationInfo: RecommendationInfo): String {
        // Falls back to "discover" when the metadata or its screen name is null.
        return recommendationInfo.discoveryFeedMetadata?.screenName ?: "discover"
    }

    @Provides
    @Named("recommendationRequestId")
    fun provideRequestId(args: Bundle): String =
        args.getString("recommendationRequestIdString", null) ?: throw IllegalStateException("Missing request id")

    @Provides
    fun provideItemType(fragment: RecommendationsFeedbackReasonsFragment): RecommendationInfo {
        val recommendationInfo = fragment.arguments?.getParcelable<RecommendationInfo>("recommendationInfo")
        return recommendationInfo
            ?: throw IllegalStateException("Missing RecommendationInfo")
    }

    @Provides
    @Named("RecommendationsFeedbackContextWrapper")
    fun provideContextWrapper(
        activity: FragmentActivity,
        recommendationInfo: RecommendationInfo): ContextWrapper {
        // Only an explicit true forces the dark wrapper; null metadata or false hands back the
        // activity itself.
        return if (recommendationInfo.discoveryFeedMetadata?.darkThemeOverride == true) {
            val themeWrapper = ContextThemeWrapper(activity, R.style.Theme_Twitch)
            val config = Configuration()
            // Forcing night uiMode makes resources inside this wrapper resolve their night
            // variants whatever the system setting is.
            config.uiMode = Configuration.UI_MODE_NIGHT_YES
            themeWrapper.applyOverrideConfiguration(config)
            themeWrapper
        } else activity
    }

}
