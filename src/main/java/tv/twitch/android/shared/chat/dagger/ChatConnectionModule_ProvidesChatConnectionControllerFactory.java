package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.observables.ChatConnectionController;
import tv.twitch.android.shared.chat.pub.IChatConnectionController;

/**
 * Exposes the concrete ChatConnectionController under the IChatConnectionController interface, so
 * callers depend on the interface only.
 */
public final class ChatConnectionModule_ProvidesChatConnectionControllerFactory implements Factory<IChatConnectionController> {
    public static IChatConnectionController providesChatConnectionController(ChatConnectionModule chatConnectionModule, ChatConnectionController chatConnectionController) {
        // A null result from the module fails here, at injection time, rather than at first use.
        return Preconditions.checkNotNullFromProvides(chatConnectionModule.providesChatConnectionController(chatConnectionController));
    }
}
