/*
 * Declares an interface with no methods, so any class may implement it.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

public interface UploadLogInterface {
}
