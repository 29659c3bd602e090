/*
 * Provides one StateObserverRepository of unlocked clicked emotes for each fragment scope. It is
 * built with no starting value, and everything injected within that scope shares the same
 * instance.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.emotes.emotepicker.models.ClickedEmote

@Module
internal object CreatorBriefsEmotePickerModule {

    @Provides
    @FragmentScoped
    fun provideEmotePickerClickedEmoteRepository(): StateObserverRepository<ClickedEmote.Unlocked> {
        return StateObserverRepository()
    }

}
