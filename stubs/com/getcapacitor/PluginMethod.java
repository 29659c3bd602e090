/*
 * Stand-in for the web-bridge library (not served here): marks a plugin method that the page may call.
 * RETURN_NONE leaves the call open (a listener); RETURN_PROMISE settles it once.
 */
package com.getcapacitor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PluginMethod {
    String RETURN_NONE = "none";
    String RETURN_PROMISE = "promise";

    String returnType() default RETURN_PROMISE;
}
