/*
 * Supplies the shared dispatcher whose events pair a ReactionModel with a Boolean, taking it from
 * the overlay module. A factory made by create hands the dispatcher out through get, and the
 * static provide method lets wiring code get it without any factory instance. Both paths end in
 * the same null check on the module's result.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Pair;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.reactions.network.ReactionModel;

public final class CreatorBriefsPlayerOverlayModule_ProvideReactionsAnimationRequestEventDispatcherFactory implements Factory<SharedEventDispatcher<Pair<ReactionModel, Boolean>>> {
    /**
     * The factory's only state; get reads it on every call, so each request goes back to this same
     * module.
     */
    private final CreatorBriefsPlayerOverlayModule module;

    public CreatorBriefsPlayerOverlayModule_ProvideReactionsAnimationRequestEventDispatcherFactory(CreatorBriefsPlayerOverlayModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<Pair<ReactionModel, Boolean>> get() {
        return provideReactionsAnimationRequestEventDispatcher(this.module);
    }

    public static CreatorBriefsPlayerOverlayModule_ProvideReactionsAnimationRequestEventDispatcherFactory create(CreatorBriefsPlayerOverlayModule module) {
        return new CreatorBriefsPlayerOverlayModule_ProvideReactionsAnimationRequestEventDispatcherFactory(module);
    }

    public static SharedEventDispatcher<Pair<ReactionModel, Boolean>> provideReactionsAnimationRequestEventDispatcher(CreatorBriefsPlayerOverlayModule creatorBriefsPlayerOverlayModule) {
        // Throws NullPointerException when the module method returns null, so no consumer ever
        // receives a null dispatcher.
        return Preconditions.checkNotNullFromProvides(creatorBriefsPlayerOverlayModule.provideReactionsAnimationRequestEventDispatcher());
    }
}
