package com.pelteria.mobility.cariqlib.enums;

import java.util.ArrayList;
import java.util.List;

public final class SERVER {

    /**
     * Builds a new list on each call, so changes by a caller never reach other callers. The first
     * and third entries are identical, so indexOf on that URL always returns 0.
     */
    public static List<String> getServers() {
        List<String> serverList = new ArrayList<>();
        serverList.add("https://dev-ecu.telematics-one.example:443/Service");
        serverList.add("https://baecu.telematics-one.example:443/Service");
        serverList.add("https://dev-ecu.telematics-one.example:443/Service");
        serverList.add("https://ecu.telematics-one.example:443/Service");
        serverList.add("https://dtecu.telematics-one.example:443/Service");
        serverList.add("https://taecu.telematics-one.example:443/Service");
        serverList.add("https://ilgecu.telematics-one.example:443/Service");
        serverList.add("https://bhxecu.telematics-one.example:443/Service");
        serverList.add("https://dev-ecu.partner-two.example:443/Service");
        return serverList;
    }
}
