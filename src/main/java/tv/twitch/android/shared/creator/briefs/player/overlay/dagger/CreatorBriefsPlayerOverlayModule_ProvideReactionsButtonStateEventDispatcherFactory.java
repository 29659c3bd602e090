/*
 * Supplies the shared dispatcher that carries ReactionsPanelState values defined by the reactions
 * touch presenter, obtaining it from the overlay module. create wraps a module in a factory, get
 * forwards to the static provide method, and that method asks the module and rejects a null
 * result.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.touchHandler.CreatorBriefsPlayerOverlayReactionsTouchPresenter;

public final class CreatorBriefsPlayerOverlayModule_ProvideReactionsButtonStateEventDispatcherFactory implements Factory<SharedEventDispatcher<CreatorBriefsPlayerOverlayReactionsTouchPresenter.ReactionsPanelState>> {
    /**
     * Fixed at construction; every get call reaches the module through this field.
     */
    private final CreatorBriefsPlayerOverlayModule module;

    public CreatorBriefsPlayerOverlayModule_ProvideReactionsButtonStateEventDispatcherFactory(CreatorBriefsPlayerOverlayModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<CreatorBriefsPlayerOverlayReactionsTouchPresenter.ReactionsPanelState> get() {
        return provideReactionsButtonStateEventDispatcher(this.module);
    }

    public static CreatorBriefsPlayerOverlayModule_ProvideReactionsButtonStateEventDispatcherFactory create(CreatorBriefsPlayerOverlayModule module) {
        return new CreatorBriefsPlayerOverlayModule_ProvideReactionsButtonStateEventDispatcherFactory(module);
    }

    /**
     * Static so that wiring code can call it with just a module; a null from the module surfaces
     * here as NullPointerException rather than reaching a subscriber.
     */
    public static SharedEventDispatcher<CreatorBriefsPlayerOverlayReactionsTouchPresenter.ReactionsPanelState> provideReactionsButtonStateEventDispatcher(CreatorBriefsPlayerOverlayModule creatorBriefsPlayerOverlayModule) {
        return Preconditions.checkNotNullFromProvides(creatorBriefsPlayerOverlayModule.provideReactionsButtonStateEventDispatcher());
    }
}
