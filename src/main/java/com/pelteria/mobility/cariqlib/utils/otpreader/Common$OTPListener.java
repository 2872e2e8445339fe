/*
 * Empty listener type accepted by SMSListener.bindListener; it declares no methods.
 */
package com.pelteria.mobility.cariqlib.utils.otpreader;

public interface Common$OTPListener {
}
