/*
 * Getter contract returning a list of Long alert ids, so several can go at once.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

import java.util.List;

public interface AlertMarkSeenRequestIf {
	List<Long> getAlertId();

}
