/*
 * Declares one Dagger Android injector per fragment, four in all. Each injector includes its
 * listed modules, and the host preview fragment's also includes PlayerModule. Injecting a fragment
 * through this module therefore resolves its dependencies only from its own listed modules plus
 * the enclosing graph.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import tv.twitch.android.feature.gueststar.broadcast.callend.GuestStarCallEndFragment;
import tv.twitch.android.feature.gueststar.error.GuestStarNotInvitedFragment;
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedFragment;
import tv.twitch.android.feature.gueststar.pip.GuestStarHostPreviewFragment;
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;

/**
 * The guest star participation activity's screens (the host preview, the call end and the two error screens), each
 * injected by its own subcomponent (see the GuestStarParticipationFragmentsBindingModule_Contributes* modules).
 */
@Module
public abstract class GuestStarParticipationFragmentsBindingModule {
  /**
   * GuestStarCallEndFragmentModule supplies the host user model, which it reads from this
   * fragment.
   */
  @ContributesAndroidInjector(modules = GuestStarCallEndFragmentModule.class)
  abstract GuestStarCallEndFragment contributesGuestStarCallEndFragment$feature_gueststar_release();

  /**
   * PlayerModule is listed only here, so of these four fragments only the host preview fragment's
   * graph includes player bindings.
   */
  @ContributesAndroidInjector(modules = {GuestStarHostPreviewModule.class, PlayerModule.class})
  abstract GuestStarHostPreviewFragment contributesGuestStarHostPreviewFragment$feature_gueststar_release();

  @ContributesAndroidInjector(modules = GuestStarNotInvitedFragmentModule.class)
  abstract GuestStarNotInvitedFragment contributesGuestStarNotInvitedFragment$feature_gueststar_release();

  @ContributesAndroidInjector(modules = GuestStarUserRemovedFragmentModule.class)
  abstract GuestStarUserRemovedFragment contributesGuestStarUserRemovedFragment$feature_gueststar_release();
}
