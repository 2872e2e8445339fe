// Stand-in for the SmartPlug, the OBD Bluetooth dongle: it answers the app's text commands
// "<prefix>+CMD<args>\r" with "#"-terminated replies over the RFCOMM socket that DongleRadio's
// Bluetooth shadows hand to the app, and keeps its own state (owner, clock, firmware, recorded data).
package dongle;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One dongle in the phone's Bluetooth range. Before SRDN gives it an owner it takes the prefix "CQ";
 * afterwards only its owner's user id, and RUV answers "1" to tell the app so. A refused or unknown
 * command, or bad arguments, is answered "1". SYNC/OK hand out the recorded data in blocks of at
 * most {@link #BLOCK} characters and an empty reply at the end; CLR forgets what was handed out.
 * BR4F announces a file, PS starts the raw transfer (each block acknowledged by an empty reply, the
 * last by "0"), DONE checks that the announced size arrived and installs the file as the firmware.
 */
public final class Dongle {

    private static final Map<String, Dongle> IN_RANGE = new ConcurrentHashMap<>();
    private static final String DELIMITER = "#";
    private static final int BLOCK = 600;
    private static final String TIME = "yyyy-MM-dd-HH-mm-ss";
    private static final long CONNECT_MILLIS = 300;

    private final BluetoothDevice device;
    private final String product;
    private volatile String firmware;
    private volatile String owner;
    private volatile String carId;
    private volatile long clockOffset;
    private volatile boolean engineOn = true;
    private volatile int reboots;
    private final List<String> records = new ArrayList<>();
    private final List<String> syslog = new ArrayList<>();
    private int handedOut;
    private String stagedName;
    private long stagedSize = -1;
    private final ByteArrayOutputStream staged = new ByteArrayOutputStream();
    private boolean raw;

    private Dongle(BluetoothDevice device, String product, String firmware) {
        this.device = device;
        this.product = product;
        this.firmware = firmware;
    }

    /**
     * Puts a factory-fresh dongle of that name, address, product and firmware in range, as the only
     * one there. It is not paired with the phone yet.
     */
    public static Dongle inRange(String name, String address, String product, String firmware) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        Dongle dongle = new Dongle(device, product, firmware);
        IN_RANGE.clear();
        IN_RANGE.put(address, dongle);
        return dongle;
    }

    static Collection<Dongle> inRange() {
        return IN_RANGE.values();
    }

    static Dongle at(String address) {
        return IN_RANGE.get(address);
    }

    public BluetoothDevice device() {
        return device;
    }

    /** The car drove: the dongle records one line of OBD data, to be handed out by the next sync. */
    public synchronized void record(String line) {
        records.add(line);
    }

    /** The car's ignition; with the engine off the dongle has no diagnosis to give. */
    public void engine(boolean on) {
        engineOn = on;
    }

    /** Gives the dongle to a user, as an earlier onboarding would have. */
    public void ownedBy(String userId, String car) {
        owner = userId;
        carId = car;
    }

    public String owner() {
        return owner;
    }

    public String carId() {
        return carId;
    }

    public String firmware() {
        return firmware;
    }

    public int reboots() {
        return reboots;
    }

    public synchronized int unsyncedRecords() {
        return records.size();
    }

    /** The dongle's own clock, as SETTIME last set it. */
    public Date clock() {
        return new Date(System.currentTimeMillis() + clockOffset);
    }

    /**
     * Opens the link behind a socket the app asked the phone for. As over the air, the connection
     * takes a moment to come up: the app's connect waits until the dongle accepts it.
     */
    void attach(BluetoothSocket socket) {
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        shadow.blockConnect();
        Thread link = new Thread(() -> {
            try {
                Thread.sleep(CONNECT_MILLIS);
            } catch (InterruptedException e) {
                return;
            } finally {
                shadow.unblockConnect();
            }
            serve(socket, shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());
        }, "dongle-" + device.getAddress());
        link.setDaemon(true);
        link.start();
    }

    /** One connection: reads what the app writes, answers each command, until the socket closes. */
    private void serve(BluetoothSocket socket, InputStream fromApp, OutputStream toApp) {
        StringBuilder line = new StringBuilder();
        boolean connected = false;
        try {
            while (true) {
                if (fromApp.available() == 0) {
                    connected |= socket.isConnected();
                    if (connected && !socket.isConnected()) {
                        return;
                    }
                    Thread.sleep(20);
                    continue;
                }
                byte[] bytes = new byte[fromApp.available()];
                int n = fromApp.read(bytes);
                if (raw) {
                    reply(toApp, receive(bytes, n));
                    continue;
                }
                for (int i = 0; i < n; i++) {
                    char c = (char) bytes[i];
                    if (c == '\r') {
                        reply(toApp, answer(line.toString()));
                        line.setLength(0);
                    } else {
                        line.append(c);
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            // the phone closed the link
        }
    }

    private static void reply(OutputStream toApp, String text) throws IOException {
        toApp.write((text + DELIMITER).getBytes(StandardCharsets.UTF_8));
        toApp.flush();
    }

    /** A block of the announced file; "" asks for the next one, "0" says the whole file is in. */
    private synchronized String receive(byte[] bytes, int n) {
        staged.write(bytes, 0, n);
        if (staged.size() < stagedSize) {
            return "";
        }
        raw = false;
        return "0";
    }

    /** The reply to one command line "<prefix>+CMD<args>". */
    synchronized String answer(String command) {
        int plus = command.indexOf('+');
        if (plus < 0) {
            return "1";
        }
        String prefix = command.substring(0, plus);
        String rest = command.substring(plus + 1);
        int open = rest.indexOf('<');
        String name = open < 0 ? rest : rest.substring(0, open);
        String[] args = open < 0 || !rest.endsWith(">") ? new String[0]
                : rest.substring(open + 1, rest.length() - 1).split(",", -1);
        syslog.add(stamp() + " " + name);
        if (name.equals("RUV")) {
            return owner == null ? "0" : "1";
        }
        if (!(owner == null ? "CQ" : owner).equals(prefix)) {
            return "1";
        }
        switch (name) {
            case "SRDN":
                if (args.length != 2 || args[0].isEmpty() || args[1].isEmpty()) {
                    return "1";
                }
                owner = args[0];
                carId = args[1];
                return "0";
            case "4GETLASTCMD":
                raw = false;
                stagedSize = -1;
                return "0";
            case "SETTIME":
                return setTime(args);
            case "GDSIG":
                // its signature is its radio address without separators
                return device.getAddress().replace(":", "");
            case "GDSTAS":
                // the SD card and the records waiting on it
                return "SD," + records.size();
            case "WRU":
                return firmware;
            case "FWSTAT":
                // <current, staged, checksum verified, product> and the result code
                return "<" + firmware + "," + (stagedName == null ? firmware : stagedName) + ","
                        + (stagedName == null || staged.size() == stagedSize ? 1 : 0) + "," + product + ">0";
            case "DIAGNOS":
                return engineOn ? "{\"Diagnostics\":{\"CDT\":\"" + format(clock(), "yyyy-MM-dd HH:mm:ss")
                        + "\",\"FW\":\"" + firmware + "\"}}" : "0";
            case "GETSYSLOG":
                return String.join(";", syslog.subList(Math.max(0, syslog.size() - 20), syslog.size()));
            case "REBOOT":
                reboots++;
                return "0";
            case "GFS":
                return String.valueOf(String.join("\n", records).length());
            case "SYNC":
                handedOut = 0;
                return nextBlock();
            case "OK":
                return nextBlock();
            case "CLR":
                records.subList(0, handedOut).clear();
                handedOut = 0;
                return "0";
            case "BR4F":
                if (args.length != 3 || !args[0].equals("HEX") || !args[1].matches("[0-9]+")) {
                    return "1";
                }
                stagedName = args[2];
                stagedSize = Long.parseLong(args[1]);
                staged.reset();
                return "0";
            case "PS":
                if (stagedSize < 0) {
                    return "1";
                }
                raw = true;
                return "0";
            case "DONE":
                if (stagedName == null || staged.size() != stagedSize) {
                    return "1";
                }
                firmware = stagedName;
                stagedName = null;
                stagedSize = -1;
                return "0";
            default:
                return "1";
        }
    }

    private String setTime(String[] args) {
        if (args.length != 1) {
            return "1";
        }
        SimpleDateFormat utc = new SimpleDateFormat(TIME, Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        utc.setLenient(false);
        try {
            clockOffset = utc.parse(args[0]).getTime() - System.currentTimeMillis();
            return "0";
        } catch (ParseException e) {
            return "1";
        }
    }

    /** The next records not yet handed out, at most BLOCK characters; "" when none are left. */
    private String nextBlock() {
        StringBuilder block = new StringBuilder();
        while (handedOut < records.size()
                && (block.length() == 0 || block.length() + 1 + records.get(handedOut).length() <= BLOCK)) {
            block.append(block.length() == 0 ? "" : "\n").append(records.get(handedOut++));
        }
        return block.toString();
    }

    private String stamp() {
        return format(clock(), TIME);
    }

    private static String format(Date date, String pattern) {
        SimpleDateFormat utc = new SimpleDateFormat(pattern, Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(date);
    }
}
