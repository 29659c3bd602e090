/*
 * Supplies the repository that holds the unlocked emote clicked in the creator briefs emote
 * picker. get() delegates to the static method with the module's shared INSTANCE.
 * checkNotNullFromProvides makes a null return from the module method fail at once instead of
 * passing null on to consumers.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.emotes.emotepicker.models.ClickedEmote;

public final class CreatorBriefsEmotePickerModule_ProvideEmotePickerClickedEmoteRepositoryFactory implements Factory<StateObserverRepository<ClickedEmote.Unlocked>> {
    public static StateObserverRepository<ClickedEmote.Unlocked> provideEmotePickerClickedEmoteRepository(CreatorBriefsEmotePickerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideEmotePickerClickedEmoteRepository());
    }

    @Override
    public StateObserverRepository<ClickedEmote.Unlocked> get() {
        return provideEmotePickerClickedEmoteRepository(CreatorBriefsEmotePickerModule.INSTANCE);
    }
}
