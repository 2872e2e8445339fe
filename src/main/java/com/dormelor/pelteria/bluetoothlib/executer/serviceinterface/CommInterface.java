/*
 * Contract for a command channel to one Bluetooth device: init connects and reports through the
 * given callbacks, write and writeBytes send a command tagged with an enum, and cleanUp closes the
 * channel.
 */
package com.dormelor.pelteria.bluetoothlib.executer.serviceinterface;

import android.bluetooth.BluetoothDevice;

import com.dormelor.pelteria.bluetoothlib.utils.BluetoothException;

public interface CommInterface {
    void init(BluetoothDevice device, DeviceScanInf scanInf, DeviceCommInf communicator, int socket) throws BluetoothException;
    void write(Enum enumCommand, String req) throws BluetoothException;
    void writeBytes(final Enum enumCommand, final byte[] byteCmd) throws BluetoothException;
    void cleanUp() throws BluetoothException;
    void setReadDelay(int delay);
    void stopReadTimeout();
}
