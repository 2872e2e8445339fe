package com.pelteria.mobility.cariqlib.renderer.enhancer;

import com.pelteria.mobility.cariqlib.renderer.GeoBitList;

/**
 * Enhance GeoBitStream - 
 * <ul>
 * 	<li>interpolate packets</li>
 * 	<li>snap to road</li>
 * </ul> 
 * 
 */

public interface PacketStreamEnhancer {

    /**
     * Enhance the given packet stream
     * @param geoBitList
     * @return
     * @throws UnsupportedOperationException
     * @throws InterruptedException
     */
    public GeoBitList enhance(GeoBitList geoBitList) throws UnsupportedOperationException, InterruptedException;
}
