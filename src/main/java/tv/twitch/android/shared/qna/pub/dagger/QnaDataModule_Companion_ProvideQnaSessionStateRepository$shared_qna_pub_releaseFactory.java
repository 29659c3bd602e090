/*
 * Supplies the StateObserverRepository of QnaSessionState by delegating to the companion of
 * QnaDataModule. A null result is rejected with an exception. The factory needs no inputs, so
 * create hands every caller the same shared instance.
 */
package tv.twitch.android.shared.qna.pub.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.qna.pub.models.QnaSessionState;

public final class QnaDataModule_Companion_ProvideQnaSessionStateRepository$shared_qna_pub_releaseFactory implements Factory<StateObserverRepository<QnaSessionState>> {
    private QnaDataModule_Companion_ProvideQnaSessionStateRepository$shared_qna_pub_releaseFactory() {
    }

    @Override
    public StateObserverRepository<QnaSessionState> get() {
        // Calls the module on every get, so whether callers share one repository depends on that
        // companion method and on any scoping around this factory.
        return provideQnaSessionStateRepository$shared_qna_pub_release();
    }

    public static QnaDataModule_Companion_ProvideQnaSessionStateRepository$shared_qna_pub_releaseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * checkNotNullFromProvides throws if the module returns null and otherwise returns the value
     * unchanged.
     */
    public static StateObserverRepository<QnaSessionState> provideQnaSessionStateRepository$shared_qna_pub_release() {
        return Preconditions.checkNotNullFromProvides(QnaDataModule.Companion.provideQnaSessionStateRepository$shared_qna_pub_release());
    }

    /**
     * The holder class is initialized by the JVM the first time create reads INSTANCE, which makes
     * that single instance lazy and thread-safe without locking.
     */
    private static final class InstanceHolder {
        private static final QnaDataModule_Companion_ProvideQnaSessionStateRepository$shared_qna_pub_releaseFactory INSTANCE = new QnaDataModule_Companion_ProvideQnaSessionStateRepository$shared_qna_pub_releaseFactory();
    }
}
