package tv.twitch.android.network.retrofit;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * There is a fairly primitive use-case to denote the maximum number of retries on Network calls
 * (where the API interface defines a "Call" as opposed to a Reactive Stream like Single or Completable).
 * Use this annotation to make use of that functionality.
 */

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RetryCount {
    /**
     * Maximum number of retries after the first attempt fails; it applies only to enqueued calls,
     * not to execute.
     */
    int value();
}
