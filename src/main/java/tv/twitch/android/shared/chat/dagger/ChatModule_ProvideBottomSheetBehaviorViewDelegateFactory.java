/*
 * Builds the bottom sheet behaviour view delegate for chat from a LayoutInflater by calling the
 * chat module's provideBottomSheetBehaviorViewDelegate. The inflater comes from its provider at
 * get() time, so the delegate is tied to whatever inflater, and hence Android context, that
 * provider returns. A null delegate is rejected with NullPointerException.
 */
package tv.twitch.android.shared.chat.dagger;

import android.view.LayoutInflater;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate;

public final class ChatModule_ProvideBottomSheetBehaviorViewDelegateFactory implements Factory<BottomSheetBehaviorViewDelegate> {
    private final ChatModule module;
    private final Provider<LayoutInflater> layoutInflaterProvider;

    public ChatModule_ProvideBottomSheetBehaviorViewDelegateFactory(ChatModule module, Provider<LayoutInflater> layoutInflaterProvider) {
        this.module = module;
        this.layoutInflaterProvider = layoutInflaterProvider;
    }

    /**
     * Each call fetches an inflater and asks the module again, so repeated calls may produce
     * separate delegates.
     */
    @Override
    public BottomSheetBehaviorViewDelegate get() {
        return provideBottomSheetBehaviorViewDelegate(this.module, this.layoutInflaterProvider.get());
    }

    public static ChatModule_ProvideBottomSheetBehaviorViewDelegateFactory create(ChatModule module, Provider<LayoutInflater> layoutInflaterProvider) {
        return new ChatModule_ProvideBottomSheetBehaviorViewDelegateFactory(module, layoutInflaterProvider);
    }

    /**
     * Static path for callers that already have an inflater.
     */
    public static BottomSheetBehaviorViewDelegate provideBottomSheetBehaviorViewDelegate(ChatModule chatModule, LayoutInflater layoutInflater) {
        return Preconditions.checkNotNullFromProvides(chatModule.provideBottomSheetBehaviorViewDelegate(layoutInflater));
    }
}
