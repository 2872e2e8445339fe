/*
 * Output sink that receives one call per reported action, with its timing figures.
 */
package com.pelteria.mobility.cariqlib.utils.profile;

import java.util.UUID;

public interface ProfileRendererIfc  extends  BasicCSVRendererIfc{

    void writeActionDetails(UUID uuid,  String subtype, int callCount, int timeMsec, double componentShare, long size);
}
