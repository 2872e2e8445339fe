/*
 * Exposes a response's message strings as a list.
 */
package com.pelteria.mobility.cariqlib.reponsemodelif;

import java.util.List;

public interface ResponseJsonIf {


    List<String> getMessages();


}
