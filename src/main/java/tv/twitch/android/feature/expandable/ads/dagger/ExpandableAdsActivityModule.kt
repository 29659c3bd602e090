/*
 * Supplies the activity graph's ad model by wrapping the launching intent's html_content string
 * extra. A missing extra yields an empty Optional instead.
 */
package tv.twitch.android.feature.expandable.ads.dagger

import android.app.Activity
import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.expandable.ads.ExpandableAdModel
import tv.twitch.android.util.Optional

@Module
class ExpandableAdsActivityModule {

    @Provides
    fun provideHtmlContent(activity: Activity): Optional<ExpandableAdModel> {
        activity.intent.getStringExtra("html_content")?.let {
            return Optional.of(ExpandableAdModel(it))
        }
        return Optional.empty()
    }
}
