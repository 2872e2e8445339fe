/*
 * Declares no members, so it compiles only while MyCarsInterface has no abstract methods.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.uiinterface.MyCarsInterface;

public class MyCarServiceImpl implements MyCarsInterface {
}
