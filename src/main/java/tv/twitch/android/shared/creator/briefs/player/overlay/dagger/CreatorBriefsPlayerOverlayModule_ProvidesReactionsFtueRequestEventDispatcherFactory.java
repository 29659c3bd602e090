/*
 * Supplies the shared dispatcher whose events pair a ReactionModel with a Boolean, taken from the
 * overlay module's providesReactionsFtueRequestEventDispatcher. Its value type is the same as the
 * animation request factory's, so the two differ only in which module method each calls. create,
 * get and the static provide method follow the same delegation and null check as the other
 * factories.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Pair;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.reactions.network.ReactionModel;

public final class CreatorBriefsPlayerOverlayModule_ProvidesReactionsFtueRequestEventDispatcherFactory implements Factory<SharedEventDispatcher<Pair<ReactionModel, Boolean>>> {
    /**
     * Read on each get call; this factory stores no dispatcher of its own.
     */
    private final CreatorBriefsPlayerOverlayModule module;

    public CreatorBriefsPlayerOverlayModule_ProvidesReactionsFtueRequestEventDispatcherFactory(CreatorBriefsPlayerOverlayModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<Pair<ReactionModel, Boolean>> get() {
        return providesReactionsFtueRequestEventDispatcher(this.module);
    }

    public static CreatorBriefsPlayerOverlayModule_ProvidesReactionsFtueRequestEventDispatcherFactory create(CreatorBriefsPlayerOverlayModule module) {
        return new CreatorBriefsPlayerOverlayModule_ProvidesReactionsFtueRequestEventDispatcherFactory(module);
    }

    /**
     * Throws NullPointerException when the module returns null, keeping a null dispatcher away
     * from every consumer.
     */
    public static SharedEventDispatcher<Pair<ReactionModel, Boolean>> providesReactionsFtueRequestEventDispatcher(CreatorBriefsPlayerOverlayModule creatorBriefsPlayerOverlayModule) {
        return Preconditions.checkNotNullFromProvides(creatorBriefsPlayerOverlayModule.providesReactionsFtueRequestEventDispatcher());
    }
}
