package com.obbezo.let;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that needs the listed runtime permissions. Nothing weaves these methods here:
 * they run when called and ask for their permissions themselves; Let.handle reports the answers.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AskPermission {
    String[] value();
}
