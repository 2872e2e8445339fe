/*
 * Wraps a Bluetooth manager so it can live in an Environment: getObject hands back the wrapped
 * manager and close releases it.
 */
package com.dormelor.pelteria.bluetoothlib.utils;

import com.dormelor.pelteria.bluetoothlib.manager.interfaces.PelteRiaBluetoothInterface;
import com.dormelor.pelteria.cariqutilities.EnvResource;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

public class AddDevResource implements EnvResource {
  private PelteRiaBluetoothInterface pelteRiaBluetoothInterface;

  public AddDevResource(PelteRiaBluetoothInterface pelteRiaBluetoothInterface) {
    this.pelteRiaBluetoothInterface = pelteRiaBluetoothInterface;
  }

  @Override public Object getObject() {
    LogUtils.LOGD("AddDevResource", "In getObject of "+ AddDevResource.class.getName());
    return pelteRiaBluetoothInterface;
  }

  @Override public void close() {
    LogUtils.LOGV("AddDevResource", "cleaning BT resource");
    // Environment.destroy closes every stored resource, so the manager's cleanResource runs when
    // the environment is torn down.
    pelteRiaBluetoothInterface.cleanResource();
  }
}
