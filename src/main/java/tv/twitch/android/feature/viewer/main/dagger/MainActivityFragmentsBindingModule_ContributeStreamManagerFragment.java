/*
 * Supplies StreamManagerFragment's dagger.android injector, a fragment-scoped child subcomponent
 * assembled from a long list of modules whose factory is bound into the installing component's
 * class-keyed injector map. When the fragment is injected, the factory builds one subcomponent
 * around that fragment instance, and every listed module contributes to that single graph. That
 * lets bindings from different modules depend on one another, on the fragment itself and on the
 * parent component's bindings. Dagger gives no meaning to the order in which the modules are
 * listed.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.creator.raid.channel.panel.RaidChannelPanelModule;
import tv.twitch.android.feature.stream.manager.StreamManagerFragment;
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import tv.twitch.android.shared.theatre.data.pub.TheatreCommerceRequestModule;
import tv.twitch.android.feature.stream.manager.StreamManagerFragmentModule;
import tv.twitch.android.feature.theatre.dagger.module.highlights.EmptyTheatreCommunityHighlightDataModule;
import tv.twitch.android.feature.theatre.refactor.dagger.DefaultTheatreCommunityHighlightsConfigModule;
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyTheatreViewStateDataModule;
import tv.twitch.android.shared.bits.dagger.ChatCommerceRequestDataModule;
import tv.twitch.android.shared.callouts.dagger.PrivateCalloutsModule;
import tv.twitch.android.shared.callouts.dagger.PrivateCalloutsUpdateModule;
import tv.twitch.android.shared.chat.dagger.ChatHeaderDataModule;
import tv.twitch.android.shared.chat.dagger.ChatHeaderModule;
import tv.twitch.android.shared.chat.dagger.ChatMessagesModule;
import tv.twitch.android.shared.chat.dagger.ChatModule;
import tv.twitch.android.shared.chat.dagger.ChatRulesModule;
import tv.twitch.android.shared.chat.dagger.ColumnChatMetadataDataModule;
import tv.twitch.android.shared.chat.dagger.CommonChatDataModule;
import tv.twitch.android.shared.chat.dagger.CommunityHighlightModule;
import tv.twitch.android.shared.chat.dagger.EmptyChatDataProviderModule;
import tv.twitch.android.shared.community.points.dagger.CommunityPointsModule;
import tv.twitch.android.shared.creator.goals.CreatorGoalsModule;
import tv.twitch.android.shared.extensions.dagger.ExtensionsModule;
import tv.twitch.android.shared.hypetrain.HypeTrainModule;
import tv.twitch.android.shared.leaderboards.dagger.LeaderboardsModule;
import tv.twitch.android.shared.messageinput.impl.dagger.ChatDrawersDataModule;
import tv.twitch.android.shared.messageinput.impl.dagger.MessageInputDataModule;
import tv.twitch.android.shared.one.chat.dagger.OneChatDisabledModule;
import tv.twitch.android.shared.qna.pub.dagger.QnaCommonModule;
import tv.twitch.android.shared.qna.pub.dagger.QnaDataModule;
import tv.twitch.android.shared.qna.pub.noop.QnaNoopModule;
import tv.twitch.android.shared.raidable.channels.search.input.RaidableChannelsSearchInputModule;
import tv.twitch.android.shared.raids.CommonRaidsDataModule;
import tv.twitch.android.shared.sub.highlight.SubHighlightsDataModule;
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionsDataModule;
import tv.twitch.android.shared.watchstreaks.impl.WatchStreaksModule;

/**
 * All modules listed on the subcomponent below merge into one graph, so a type bound by two of
 * them is a duplicate-binding build error, and removing a module fails the build if any injected
 * type loses its only binding.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeStreamManagerFragment.StreamManagerFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeStreamManagerFragment {
  /**
   * Private and unused; the module carries only abstract binding declarations.
   */
  private MainActivityFragmentsBindingModule_ContributeStreamManagerFragment() {
  }

  /**
   * The dispatching injector finds this factory by the fragment's runtime class name and throws
   * IllegalArgumentException if a class has no entry, so dropping this binding breaks injection of
   * the fragment at run time rather than at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(StreamManagerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StreamManagerFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills StreamManagerFragment's injected fields: its chat, activity
   * feed, stats and quick actions.
   */
  @FragmentScoped
  @Subcomponent(
      modules = {
        StreamManagerFragmentModule.class,
        RaidChannelPanelModule.class,
        ChatModule.class,
        CommonChatDataModule.class,
        ChatMessagesModule.class,
        ChatRulesModule.class,
        ChatHeaderDataModule.class,
        ChatHeaderModule.class,
        ColumnChatMetadataDataModule.class,
        CommunityHighlightModule.class,
        EmptyChatDataProviderModule.class,
        MessageInputDataModule.class,
        ChatDrawersDataModule.class,
        CommunityPointsModule.class,
        WatchStreaksModule.class,
        PrivateCalloutsModule.class,
        PrivateCalloutsUpdateModule.class,
        OneChatDisabledModule.class,
        QnaDataModule.class,
        QnaCommonModule.class,
        QnaNoopModule.class,
        ChatCommerceRequestDataModule.class,
        ExtensionsModule.class,
        LeaderboardsModule.class,
        SubHighlightsDataModule.class,
        CommonRaidsDataModule.class,
        HypeTrainModule.class,
        SubscriptionsDataModule.class,
        CreatorGoalsModule.class,
        EmptyTheatreCommunityHighlightDataModule.class,
        RaidableChannelsSearchInputModule.class,
        EmptyTheatreViewStateDataModule.class,
        DefaultTheatreCommunityHighlightsConfigModule.class,
        TheatreCommerceRequestModule.class,
        PlayerModule.class
      })
  public interface StreamManagerFragmentSubcomponent extends AndroidInjector<StreamManagerFragment> {
    // create binds the fragment and builds a new subcomponent each time; because the subcomponent
    // carries @FragmentScoped, bindings with that scope in its modules are created once per
    // subcomponent and shared across the fragment's graph, and without the annotation such scoped
    // bindings would not compile here.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StreamManagerFragment> {
    }
  }
}
