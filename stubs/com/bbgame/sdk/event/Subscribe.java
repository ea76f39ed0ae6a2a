/*
 * Stand-in for the platform SDK's subscription mark (served by no registry): the event number a
 * receiver's method answers.
 */
package com.bbgame.sdk.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int event();
}
