/*
 * Callbacks a connection reports to: responses tagged with the command enum, socket state, write
 * errors, read and scan timeouts, and log lines.
 */
package com.dormelor.pelteria.bluetoothlib.executer.serviceinterface;

import com.dormelor.pelteria.bluetoothlib.utils.BluetoothException;

public interface DeviceCommInf {
    void addResponse(Enum enumName, String response);

    void socketConnected(boolean status);

    void writeError();

    void setReadTimeout(boolean isTimeout);

    void log(String log);

    void scanTimeOut() throws BluetoothException;
}
