/*
 * Supplies the publisher that the chat filter confirmation fragment uses to emit its
 * FragmentResult values. The fragment is drawn from its provider only when get() runs and is then
 * passed to the module's provideResultPublisher. The module's answer is null-checked, so callers
 * of get() or of the static method never receive null. Creating the factory itself touches neither
 * the fragment nor the module.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;
import tv.twitch.android.shared.chat.chatfilters.ChatFilterConfirmationFragment;

public final class ChatFiltersConfirmationFragmentModule_ProvideResultPublisherFactory implements Factory<FragmentResultPublisher<ChatFilterConfirmationFragment.FragmentResult>> {
    private final ChatFiltersConfirmationFragmentModule module;
    private final Provider<ChatFilterConfirmationFragment> chatFilterConfirmationFragmentProvider;

    public ChatFiltersConfirmationFragmentModule_ProvideResultPublisherFactory(ChatFiltersConfirmationFragmentModule module, Provider<ChatFilterConfirmationFragment> chatFilterConfirmationFragmentProvider) {
        this.module = module;
        this.chatFilterConfirmationFragmentProvider = chatFilterConfirmationFragmentProvider;
    }

    /**
     * Every call fetches the fragment and reruns the module method. Repeated calls share a
     * publisher only if the module and the fragment provider make them do so.
     */
    @Override
    public FragmentResultPublisher<ChatFilterConfirmationFragment.FragmentResult> get() {
        return provideResultPublisher(this.module, this.chatFilterConfirmationFragmentProvider.get());
    }

    public static ChatFiltersConfirmationFragmentModule_ProvideResultPublisherFactory create(ChatFiltersConfirmationFragmentModule module, Provider<ChatFilterConfirmationFragment> chatFilterConfirmationFragmentProvider) {
        return new ChatFiltersConfirmationFragmentModule_ProvideResultPublisherFactory(module, chatFilterConfirmationFragmentProvider);
    }

    /**
     * Static path for callers holding both inputs. checkNotNullFromProvides throws
     * NullPointerException on a null publisher.
     */
    public static FragmentResultPublisher<ChatFilterConfirmationFragment.FragmentResult> provideResultPublisher(ChatFiltersConfirmationFragmentModule chatFiltersConfirmationFragmentModule, ChatFilterConfirmationFragment chatFilterConfirmationFragment) {
        return Preconditions.checkNotNullFromProvides(chatFiltersConfirmationFragmentModule.provideResultPublisher(chatFilterConfirmationFragment));
    }
}
