/*
 * Supplies the chat ChatAdapter from OneChatModule, built from three injected inputs: a Boolean
 * flag, a live chat source and a message adapter binder. get resolves all three providers in that
 * order on every call. The static method then passes them to the module and rejects a null adapter
 * through checkNotNullFromProvides.
 */
package tv.twitch.android.shared.one.chat.dagger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.adapter.ChatAdapter;
import tv.twitch.android.shared.chat.messages.legacy.LiveChatSource;
import tv.twitch.android.shared.chat.messages.refactor.ChatMessagesAdapterBinder;

public final class OneChatModule_ProvideOneChatAdapterFactory implements Factory<ChatAdapter> {
  private final OneChatModule module;

  private final Provider<Boolean> flagProvider;

  private final Provider<LiveChatSource> sourceProvider;

  private final Provider<ChatMessagesAdapterBinder> binderProvider;

  public OneChatModule_ProvideOneChatAdapterFactory(OneChatModule module,
      Provider<Boolean> flagProvider, Provider<LiveChatSource> sourceProvider,
      Provider<ChatMessagesAdapterBinder> binderProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
    this.sourceProvider = sourceProvider;
    this.binderProvider = binderProvider;
  }

  @Override
  public ChatAdapter get() {
    // flagProvider.get() returns a Boolean that is unboxed for the boolean parameter, so a null
    // flag throws NullPointerException before the module is called.
    return provideOneChatAdapter(module, flagProvider.get(), sourceProvider.get(), binderProvider.get());
  }

  public static ChatAdapter provideOneChatAdapter(OneChatModule instance, boolean flag,
      LiveChatSource source, ChatMessagesAdapterBinder binder) {
    return Preconditions.checkNotNullFromProvides(instance.provideOneChatAdapter(flag, source, binder));
  }
}
