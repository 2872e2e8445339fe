/*
 * Receives devices found during a scan; InitialImpl picks the method by SDK level.
 */
package com.dormelor.pelteria.bluetoothlib.executer.serviceinterface;

import android.bluetooth.BluetoothDevice;

public interface DeviceScanInf {
    void addDevice(BluetoothDevice device);

    void supportAddDevice(BluetoothDevice device);
}
