/*
 * Per-type recommendation settings screen with three concrete variants, Channel, Category and
 * Videos, each getting its own injected presenter, and the shared createPresenter returns
 * whichever presenter the variant received.
 */
package tv.twitch.android.settings.recommendationsfeedback

import javax.inject.Inject
import tv.twitch.android.shared.settings.BaseSettingsFragment
import tv.twitch.android.shared.settings.BaseSettingsPresenter

abstract class RecommendationsSettingsPerTypeFragment : BaseSettingsFragment() {

    abstract val presenter: RecommendationsSettingsPerTypePresenter

    /**
     * Separate subclasses give the navigation controller a distinct fragment class for each type,
     * though all three declare the same presenter type.
     */
    class Channel : RecommendationsSettingsPerTypeFragment() {
        @Inject
        override lateinit var presenter: RecommendationsSettingsPerTypePresenter
    }

    class Category : RecommendationsSettingsPerTypeFragment() {
        @Inject
        override lateinit var presenter: RecommendationsSettingsPerTypePresenter
    }

    class Videos : RecommendationsSettingsPerTypeFragment() {
        @Inject
        override lateinit var presenter: RecommendationsSettingsPerTypePresenter
    }

    override fun createPresenter(): BaseSettingsPresenter {
        return presenter
    }
}
