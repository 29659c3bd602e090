/*
 * Turns StoriesBackgroundOptionsSectionModel sections into adapter sections and exposes taps on
 * their items. addSection maps each background to an option item wired to one private dispatcher,
 * then adds the items under the section's key with a CLASSIC header in IF_CONTENT mode.
 * observeItemClicks exposes that dispatcher's events, so clicks from every added section arrive on
 * one Flowable.
 */
package tv.twitch.android.shared.stories.background.canvas.picker.backgroundoptions.adapter

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.SectionHeaderStyle
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackgroundOptionsSectionModel

class StoriesCanvasBackgroundOptionsAdapterBinder @Inject constructor(
    val twitchAdapter: TwitchSectionAdapter,
    private val context: Context
) {
    /**
     * Shared by every item this binder creates, and the source of observeItemClicks.
     */
    private val selectedItemDispatcher = EventDispatcher<StoriesBackground>()

    private fun getHeaderConfig(header: String): HeaderConfig {
        return HeaderConfig(
            headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
            titleText = header,
            headerStyle = SectionHeaderStyle.CLASSIC
        )
    }

    private fun toAdapterItem(background: StoriesBackground) = StoriesBackgroundOptionItem(
        context = context,
        model = background,
        selectedItemDispatcher = selectedItemDispatcher
    )

    fun addSection(section: StoriesBackgroundOptionsSectionModel) {
        twitchAdapter.addContentSection(
            key = section.key,
            items = section.backgrounds.map(::toAdapterItem),
            config = getHeaderConfig(section.header)
        )
    }

    /**
     * Emits the background model of each tapped option item.
     */
    fun observeItemClicks(): Flowable<StoriesBackground> =
        selectedItemDispatcher.eventObserver()
}
