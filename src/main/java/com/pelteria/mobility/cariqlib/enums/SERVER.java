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
        for (int i = 0; i < serverList.size(); i++) {
            serverList.set(i, local(serverList.get(i)));
        }
        return serverList;
    }

    /**
     * The one setting that points the app at a server on this machine: when the system property
     * "pelteria.server" holds a base such as http://127.0.0.1:8080, an app server URL keeps its path
     * on that base and any other host's URL moves under /hosts/&lt;host&gt; there. Unset, the URL stays.
     */
    public static String local(String url) {
        String base = System.getProperty("pelteria.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        java.net.URI uri = java.net.URI.create(url);
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        return path.startsWith("/Service") ? base + path : base + "/hosts/" + uri.getHost() + path;
    }
}
