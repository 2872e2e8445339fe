package com.dormelor.pelteria.bluetoothlib.manager.interfaces;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.dormelor.pelteria.bluetoothlib.enums.FileTypeEnum;

/**
 * Operations of a Bluetooth manager. AddDevResource hands an implementation out through
 * Environment and calls cleanResource when the environment is destroyed.
 */
public interface PelteRiaBluetoothInterface {
  void init(Context context);

  void scanDevice();

  void connect(BluetoothDevice device);

  void sendCheckCommand(String serviceTag);

  void getDeviceHealth(String username);

  void getDeviceFirmware(String username);

  void stopTimer();

  void setCredentials(String mailId, String meshId, String rbuToken);

  void setFirwareStatus(String status);

  void getDeviceStatus(String username);

  void setCurrentTime(String tag, String tiprTimeStamp);

  void reboot(String serviceTag);

  void syncCompleted(String writeResponse);

  void cleanupDevice(String writeResponse);

  void getSysLog(String writeResponse, String serviceTag);

  void syncFile(String writeResponse, String fileName);

  void getFileSize(String s);

  void isReadyToReceive(String writeResponse, FileTypeEnum binary, String fileName, String size);

  void setChunkSize(int i);

  void startPacketSending(String serviceTag);

  void setWritingDelay(int s);

  /**
   * Invoked from AddDevResource.close during Environment.destroy.
   */
  void cleanResource();

  void nextFile(String writeResponse, String fileName);

  void checkRUV(String writeResponse);
}
