package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest;

/**
 * Takes only the module; no repository or dispatcher is passed in to build the chat request
 * updater.
 */
public final class EmptyTheatreChatDataModule_ProvideTheatreChatRequestUpdaterFactory implements Factory<DataUpdater<TheatreChatRequest>> {
    public static DataUpdater<TheatreChatRequest> provideTheatreChatRequestUpdater(EmptyTheatreChatDataModule emptyTheatreChatDataModule) {
        // A null updater from the module throws here.
        return Preconditions.checkNotNullFromProvides(emptyTheatreChatDataModule.provideTheatreChatRequestUpdater());
    }
}
