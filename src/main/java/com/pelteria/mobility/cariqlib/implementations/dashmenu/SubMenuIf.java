/*
 * Describes one submenu entry by icon, name, sub text and activity class.
 */
package com.pelteria.mobility.cariqlib.implementations.dashmenu;

public interface SubMenuIf {
    public int getIcon();
    public String getName();
    public String getSubText();
    public Class getActivity();
}
