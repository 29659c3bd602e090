package tv.twitch.android.network.retrofit;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Additional HTTP response codes on which a method wrapped by the retry call adapter
 * is retried.
 */

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AlsoRetryOn {
    /**
     * Codes listed here are added to the set the request error handler considers retryable; an
     * empty or absent list adds nothing.
     */
    int[] value();
}
