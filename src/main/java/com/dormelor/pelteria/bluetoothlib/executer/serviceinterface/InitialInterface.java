/*
 * Contract for adapter checks, discovery and pairing: checkBluetoothStatus throws when Bluetooth
 * is unusable, startScanning reports found devices until stopping, and pairDevice starts bonding.
 */
package com.dormelor.pelteria.bluetoothlib.executer.serviceinterface;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.dormelor.pelteria.bluetoothlib.utils.BluetoothException;

public interface InitialInterface {
    boolean checkBluetoothStatus() throws BluetoothException;

    void startScanning(Context context, DeviceScanInf deviceScanInf, DeviceCommInf deviceComInf) throws BluetoothException;

    void stopScanning() throws BluetoothException;

    boolean pairDevice(BluetoothDevice device) throws BluetoothException;

    boolean isPaired(BluetoothDevice device);
}
