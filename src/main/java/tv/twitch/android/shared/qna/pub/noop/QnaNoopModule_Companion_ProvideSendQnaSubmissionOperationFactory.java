/*
 * Provides the send operation for Q&A submissions, typed by SendQnaSubmissionInputMode, from the
 * companion of QnaNoopModule. It throws if that method returns null.
 */
package tv.twitch.android.shared.qna.pub.noop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.messageinput.pub.SendChatMessageGqlOperation;
import tv.twitch.android.shared.qna.pub.SendQnaSubmissionInputMode;

public final class QnaNoopModule_Companion_ProvideSendQnaSubmissionOperationFactory implements Factory<SendChatMessageGqlOperation<SendQnaSubmissionInputMode>> {

    /**
     * The factory has no dependencies, so get only forwards to the static provide method.
     */
    public SendChatMessageGqlOperation<SendQnaSubmissionInputMode> get() {
        return provideSendQnaSubmissionOperation();
    }

    public static SendChatMessageGqlOperation<SendQnaSubmissionInputMode> provideSendQnaSubmissionOperation() {
        return Preconditions.checkNotNullFromProvides(QnaNoopModule.Companion.provideSendQnaSubmissionOperation());
    }
}
