// Stand-in for the radio between the phone and the SmartPlug dongles in range: Robolectric shadows
// (used with @Config(shadows = {DongleRadio.Adapter.class, DongleRadio.Device.class})) under which
// discovery finds the dongles, pairing with one bonds it, and an RFCOMM socket to one reaches it.
package dongle;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;

public final class DongleRadio {

    private DongleRadio() {
    }

    /** Discovery reports every dongle in range, as the phone's adapter would. */
    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {

        @Implementation
        @Override
        protected boolean startDiscovery() {
            boolean started = super.startDiscovery();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
            for (Dongle dongle : Dongle.inRange()) {
                Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
                found.putExtra(BluetoothDevice.EXTRA_DEVICE, dongle.device());
                RuntimeEnvironment.getApplication().sendBroadcast(found);
            }
            return started;
        }
    }

    /** A dongle accepts pairing at once; a socket to it is wired to the dongle. */
    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {

        @RealObject
        private BluetoothDevice device;

        @Implementation
        @Override
        protected boolean createBond() {
            Dongle dongle = Dongle.at(device.getAddress());
            if (dongle == null) {
                return false;
            }
            bond(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
            bond(BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);
            return true;
        }

        private void bond(int state, int previous) {
            setBondState(state);
            Intent changed = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            changed.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
            changed.putExtra(BluetoothDevice.EXTRA_BOND_STATE, state);
            changed.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous);
            RuntimeEnvironment.getApplication().sendBroadcast(changed);
        }

        @Implementation
        protected BluetoothSocket createInsecureRfcommSocket(int channel) throws IOException {
            BluetoothSocket socket = reflector(DeviceReflector.class, device).createInsecureRfcommSocket(channel);
            Dongle dongle = Dongle.at(device.getAddress());
            if (dongle != null) {
                dongle.attach(socket);
            }
            return socket;
        }
    }

    @ForType(BluetoothDevice.class)
    interface DeviceReflector {
        @Direct
        BluetoothSocket createInsecureRfcommSocket(int channel);
    }
}
