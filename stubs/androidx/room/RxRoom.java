package androidx.room;

import io.reactivex.Single;
import java.util.concurrent.Callable;

/**
 * Stand-in for androidx.room:room-rxjava2 (not served): the member the tree's generated DAOs call.
 */
public class RxRoom {
    /** A Single that runs the query each time it is subscribed; a failing query fails the Single. */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> emitter.onSuccess(callable.call()));
    }
}
