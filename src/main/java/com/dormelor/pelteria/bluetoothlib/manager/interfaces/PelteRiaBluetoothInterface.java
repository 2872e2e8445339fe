/*
 * Declares the contract of a Bluetooth device manager: setup with an Android Context, scanning and
 * connecting to a BluetoothDevice, then commands that mostly name their target by a device token
 * string. Every method returns void, so no call hands a result back directly.
 */
package com.dormelor.pelteria.bluetoothlib.manager.interfaces;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.dormelor.pelteria.bluetoothlib.enums.FileTypeEnum;

public interface PelteRiaBluetoothInterface {
  /**
   * The only method given a Context.
   */
  void init(Context context);

  void scanDevice();

  void connect(BluetoothDevice device);

  void sendCheckCommand(String deviceToken);

  void getDeviceHealth(String deviceToken);

  void getDeviceFirmware(String deviceToken);

  void stopTimer();

  void setCredentials(String deviceToken, String email, String token);

  void setFirwareStatus(String deviceToken);

  void getDeviceStatus(String deviceToken);

  void getDeviceSign(String deviceToken);

  void setCurrentTime(String deviceToken, String time);

  void reboot(String deviceToken);

  void syncCompleted(String deviceToken);

  void cleanupDevice(String deviceToken);

  void getSysLog(String deviceToken, String filename);

  void syncFile(String deviceToken, String filename);

  void getFileSize(String deviceToken);

  void isReadyToReceive(String deviceToken, FileTypeEnum fileTypeEnum, String filename, String endPoint);

  void setChunkSize(int chunkSize);

  void startPacketSending(String deviceToken);

  void setWritingDelay(int delay);

  /**
   * AddDevResource.close forwards here, so destroying an Environment that holds an AddDevResource
   * reaches this method.
   */
  void cleanResource();

  void nextFile(String deviceToken, String filename);

  void checkRUV(String deviceToken);
}
