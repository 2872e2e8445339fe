/*
 * Empty abstract generic base class over T, with no fields or methods yet.
 */
package com.pelteria.mobility.cariqlib.deviceless.storage;

public abstract class Storage<T> {

}
