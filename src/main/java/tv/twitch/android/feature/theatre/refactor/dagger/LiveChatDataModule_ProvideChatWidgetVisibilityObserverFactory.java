/*
 * Binds a DataProvider of ChatWidthExperience by resolving a ChatWidthExperienceProvider and
 * handing it to the module's provideChatWidgetVisibilityObserver method. The binding's type is
 * DataProvider<ChatWidthExperience>, so anything injecting that type receives the module's result,
 * whatever the method's name suggests.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.refactor.datasource.ChatWidthExperienceProvider;
import tv.twitch.android.models.chat.ChatWidthExperience;

public final class LiveChatDataModule_ProvideChatWidgetVisibilityObserverFactory implements Factory<DataProvider<ChatWidthExperience>> {
  private final LiveChatDataModule module;
  private final Provider<ChatWidthExperienceProvider> chatWidthExperienceProviderProvider;

  public LiveChatDataModule_ProvideChatWidgetVisibilityObserverFactory(LiveChatDataModule module, Provider<ChatWidthExperienceProvider> chatWidthExperienceProviderProvider) {
    this.module = module;
    this.chatWidthExperienceProviderProvider = chatWidthExperienceProviderProvider;
  }

  @Override
  public DataProvider<ChatWidthExperience> get() {
    // Each call resolves the width-experience provider anew and reruns the module method.
    return provideChatWidgetVisibilityObserver(module, chatWidthExperienceProviderProvider.get());
  }

  public static LiveChatDataModule_ProvideChatWidgetVisibilityObserverFactory create(LiveChatDataModule module, Provider<ChatWidthExperienceProvider> chatWidthExperienceProviderProvider) {
    return new LiveChatDataModule_ProvideChatWidgetVisibilityObserverFactory(module, chatWidthExperienceProviderProvider);
  }

  public static DataProvider<ChatWidthExperience> provideChatWidgetVisibilityObserver(
      LiveChatDataModule instance, ChatWidthExperienceProvider chatWidthExperienceProvider) {
    // Throws a NullPointerException if the module returns null, so injected consumers may assume a
    // non-null DataProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideChatWidgetVisibilityObserver(chatWidthExperienceProvider));
  }
}
