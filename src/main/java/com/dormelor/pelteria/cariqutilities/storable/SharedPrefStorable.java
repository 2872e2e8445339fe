/*
 * Base for values that save themselves as a string; parseObjectFromString rebuilds one by calling
 * the class's public constructor that takes a single String.
 */
package com.dormelor.pelteria.cariqutilities.storable;

import java.lang.reflect.Constructor;

public abstract class SharedPrefStorable {

    public static <T> T parseObjectFromString(String s,  Class<T> clazz) throws Exception{
        Constructor<T> ctor = clazz.getConstructor(String.class);
        T object = ctor.newInstance(new Object[] { s });
        return object;

    }

    abstract String writeString();

}
