/*
 * Checks the default Bluetooth adapter, runs device discovery with a watchdog, and starts pairing.
 * startScanning registers mReceiver for found, started and finished broadcasts, starts discovery
 * and launches ScanDevice, which sleeps for scanTimeout and then, unless cancel has already run,
 * reports scanTimeOut and unregisters. isScanning is false while the receiver is registered and is
 * set true by ScanDevice.cancel when it unregisters, so the unregister happens once whether
 * stopScanning or the watchdog gets there first. Found devices go to the DeviceScanInf given to
 * startScanning.
 */
package com.dormelor.pelteria.bluetoothlib.executer.services;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dormelor.pelteria.bluetoothlib.executer.serviceinterface.DeviceCommInf;
import com.dormelor.pelteria.bluetoothlib.executer.serviceinterface.DeviceScanInf;
import com.dormelor.pelteria.bluetoothlib.executer.serviceinterface.InitialInterface;
import com.dormelor.pelteria.bluetoothlib.utils.BluetoothException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.lang.reflect.Method;

public class InitialImpl implements InitialInterface {
    private BluetoothAdapter mBluetoothAdapter = null;
    private DeviceScanInf deviceScan;
    private DeviceCommInf deviceComm;
    private ScanDevice scanDevice = null;
    private boolean isScanning = false;
    /**
     * Passed to Thread.sleep, so in milliseconds: the watchdog waits 30 seconds.
     */
    private long scanTimeout = 30000;

    /**
     * getDefaultAdapter returns null on hardware without Bluetooth; checkBluetoothSupport turns
     * that null into an exception.
     */
    public InitialImpl() {
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean checkBluetoothSupport() throws BluetoothException {
        if (mBluetoothAdapter == null) {
            throw new BluetoothException("Device No Supported");
        }
        return true;
    }

    public boolean checkBluetoothStatus() throws BluetoothException {
        checkBluetoothSupport();
        if (!mBluetoothAdapter.isEnabled()) {
            throw new BluetoothException("Please turn On bluetooth");
        }
        return true;
    }


    public void startScanning(Context context, DeviceScanInf deviceScanInf, DeviceCommInf commInterface) throws BluetoothException {
        if (!checkBluetoothStatus()) {
            throw new BluetoothException("Please turn On bluetooth");
        }
        // Stored before registering because mReceiver and ScanDevice read these fields.
        deviceScan = deviceScanInf;
        deviceComm = commInterface;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Reset before registering so the next cancel unregisters this new registration.
        isScanning = false;
        context.registerReceiver(mReceiver, filter);
        // The boolean result of startDiscovery is ignored; the watchdog runs either way.
        mBluetoothAdapter.startDiscovery();
        scanDevice = new ScanDevice(context);
        scanDevice.start();

    }

    /**
     * checkBluetoothStatus runs first, so if Bluetooth is now off the exception skips cancel and
     * the receiver stays registered until the watchdog fires.
     */
    public void stopScanning() throws BluetoothException {
        try {
            checkBluetoothStatus();
            scanDevice.cancel();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * createBond is called by reflection; true only means the call did not throw, as bonding then
     * continues asynchronously, and any failure becomes 'Unable to Pair Device'.
     */
    public boolean pairDevice(BluetoothDevice device) throws BluetoothException {
        try {
            Method m = device.getClass().getMethod("createBond");
            m.invoke(device);
            return true;
        } catch (Exception e) {
            throw new BluetoothException("Unable to Pair Device");
        }
    }

    /**
     * True only for BOND_BONDED, since the other two bond states are excluded.
     */
    public boolean isPaired(BluetoothDevice device) {
        boolean pair = false;
        if (device.getBondState() != BluetoothDevice.BOND_NONE && device.getBondState() != BluetoothDevice.BOND_BONDING) {
            pair = true;
        }
        return pair;
    }

    private class ScanDevice extends Thread {
        private Context context = null;

        public ScanDevice(Context context) {
            this.context = context;
        }

        public void run() {
            try {
                sleep(scanTimeout);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Reached after a full sleep or an interrupt. Example: stopScanning at 10 s interrupts
            // the sleep after cancel has set isScanning true, so scanTimeOut is skipped; with no
            // stop, after 30 s the flag is still false, so the timeout is reported and cancel
            // unregisters.
            if (!isScanning) {
                try {
                    deviceComm.scanTimeOut();
                } catch (BluetoothException e) {
                    e.printStackTrace();
                }
                cancel();
            }
        }

        public void cancel() {
            try {
                deviceComm.log("Un-registering receiver");
                // The flag makes the unregister happen once; unregistering an unknown receiver
                // throws IllegalArgumentException.
                if (!isScanning) {
                    isScanning = true;
                    if (mReceiver != null && context != null) {
                        context.unregisterReceiver(mReceiver);
                    }

                }
                interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the discovery broadcasts; started and finished are only logged, and each found
     * device is handed to deviceScan.
     */
    final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.LOGI("InitialImpl", "Intent received "+intent.getAction());
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                LogUtils.LOGV("InitialImpl", "Bluetooth discovery started");

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                LogUtils.LOGV("InitialImpl", "Bluetooth discovery stopped");
            }
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                LogUtils.LOGV("InitialImpl", "BT device found" + device);
                // API 18 and above use addDevice, older versions supportAddDevice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    deviceScan.addDevice(device);
                else
                    deviceScan.supportAddDevice(device);
            }
        }
    };
}
