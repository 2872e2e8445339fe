/*
 * Chains enhancers in list order, feeding each one's output to the next and returning the last
 * result; an empty enhancer list returns the input unchanged.
 */
package com.pelteria.mobility.cariqlib.renderer.enhancer;

import com.pelteria.mobility.cariqlib.renderer.GeoBitList;

import java.util.List;

public class CompositeStreamEnhancer  implements PacketStreamEnhancer {
    private List<PacketStreamEnhancer> enhancerList;

    public CompositeStreamEnhancer(List<PacketStreamEnhancer> enhancers) {
        this.enhancerList = enhancers;
    }

    @Override
    public GeoBitList enhance(GeoBitList geoBitList) throws UnsupportedOperationException, InterruptedException {

        String s = "enhance: geoBitList size"+geoBitList.getSize();

        // An exception from any stage ends the chain and propagates, so later stages never run.
        for(PacketStreamEnhancer packetStreamEnhancer : enhancerList){
            geoBitList = packetStreamEnhancer.enhance(geoBitList);
        }

        String s1 = "geoBitList size : " + geoBitList.getSize();
        return geoBitList;
    }
}
