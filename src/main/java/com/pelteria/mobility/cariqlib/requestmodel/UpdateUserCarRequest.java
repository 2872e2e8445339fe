/*
 * Keeps a list of Type entries for serialization under the key types, merging additions by type
 * name so that addType never adds a second entry for a name already present.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserCarRequest
{
    private static final String TAG = "UpdateAlertRequest";

    @SerializedName("types")
    @Expose
    private List<Type> types = new ArrayList<Type>();

    public List<Type> getTypes() {
        return types;
    }

    /**
     * Replaces the list as given, without the merge that addType applies, so any duplicates passed
     * in stay.
     */
    public void setTypes(List<Type> types) {
        this.types = types;
    }

    /**
     * Scans for the first entry whose getType matches the new one, ignoring case. If one is found,
     * only its isOn flag is copied over and the old entry keeps its own casing; otherwise the new
     * entry is appended. For example, with an entry "SPEED" switched on, adding "speed" switched
     * off turns that entry off and leaves the size at one.
     */
    public void addType(Type type)
    {
        boolean found = false;
        for (int i = 0; i < types.size(); i++)
        {
            if (types.get(i).getType().equalsIgnoreCase(type.getType()))
            {
                LogUtils.LOGD(TAG, "Type found, thus modifying");
                types.get(i).setIsOn(type.getIsOn());
                found = true;
                break;
            }
        }
        if (! found)
        {
            LogUtils.LOGD(TAG, "Type added");
            types.add(type);
        }
    }
}
