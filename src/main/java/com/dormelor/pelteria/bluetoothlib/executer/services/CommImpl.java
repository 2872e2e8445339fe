/*
 * Opens an RFCOMM socket to one Bluetooth device on a numbered channel and exchanges commands over
 * it. SocketConnection creates the socket in its constructor and connects on its own thread;
 * Communicator joins that thread, then polls the input stream and hands each non-empty trimmed
 * chunk to addResponse, tagged with the enum of the last write. Every write and every received
 * chunk restarts one shared TimeoutTimer, whose expiry becomes setReadTimeout(true). The socket,
 * streams and command enum are fields shared by the caller's thread and both worker threads.
 */
package com.dormelor.pelteria.bluetoothlib.executer.services;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dormelor.pelteria.bluetoothlib.executer.serviceinterface.CommInterface;
import com.dormelor.pelteria.bluetoothlib.executer.serviceinterface.DeviceCommInf;
import com.dormelor.pelteria.bluetoothlib.executer.serviceinterface.DeviceScanInf;
import com.dormelor.pelteria.bluetoothlib.utils.BluetoothException;
import com.dormelor.pelteria.cariqutilities.TimeoutTimer;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

public class CommImpl implements CommInterface {
    private InputStream mInStream;
    private OutputStream mOutStream;
    private BluetoothSocket bluetoothSocket;
    private DeviceCommInf deviceComm;
    private UUID mDeviceUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private SocketConnection socketConnection = null;
    private Communicator communicator = null;
    private int readTimeout = 30000;
    private TimeoutTimer mTimer;
    private Enum commandEnum = null;
    private String inputReq = "";
    private long readSleepTime = 250;
    private int currRetryCount = 0;
    /**
     * RFCOMM channel passed to createInsecureRfcommSocket; init replaces it with any non-zero
     * socketType, so 0 keeps 6.
     */
    private int SOCKET = 6;

    public CommImpl() {
        bluetoothSocket = null;
        socketConnection = null;
        communicator = null;
    }

    @Override
    public void init(BluetoothDevice device, DeviceScanInf scanInf, DeviceCommInf deviceComm, int socketType) throws BluetoothException {
        // Assigned first because SocketConnection's constructor logs through deviceComm and its
        // thread reports the connect result to it.
        this.deviceComm = deviceComm;
        // The channel must be set before the socket is created
        if (socketType != 0) {
            SOCKET = socketType;
        }
        createSocketConnection(device);
        currRetryCount = 0;
    }

    public void createSocketConnection(BluetoothDevice device) throws BluetoothException {
        // Only the first call builds a SocketConnection; its constructor sets bluetoothSocket as a
        // side effect, so a null socket here means creation failed, and the half-made connection
        // is dropped so a later call can try again.
        if (socketConnection == null) {
            socketConnection = new SocketConnection(device);
            if (bluetoothSocket == null) {
                socketConnection = null;
                throw new BluetoothException("Socket creation failed");
            }
            socketConnection.start();
        }
        // Streams are taken while the connect may still be running; an IOException is only printed
        // and leaves the stream fields unchanged.
        try {
            mInStream = bluetoothSocket.getInputStream();
            mOutStream = bluetoothSocket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (communicator == null) {
            communicator = new Communicator();
            read();
        }

    }

    public void read() throws BluetoothException {
        if (bluetoothSocket == null) {
            throw new BluetoothException("Connection Disconnected");
        }
        if (!communicator.isAlive()) {
            communicator.start();
        }
    }

    public void write(Enum enums, String req) throws BluetoothException {
        if (bluetoothSocket == null) {
            throw new BluetoothException("Connection Disconnected");
        }
        // A Communicator made here is used only for its write method; starting a reader is left to
        // read.
        if (communicator == null) {
            communicator = new Communicator();
        }
        // commandEnum tags every chunk the reader delivers until the next write or writeBytes
        // replaces it.
        this.commandEnum = enums;
        this.inputReq = req;
        deviceComm.log("Writing " + req);
        // Starts or resets the timeout before sending; any received chunk resets it again, so the
        // timeout fires only after a whole period with no data.
        startTimer();
        communicator.write(req);
    }

    public void stopCommunicator() {
        if (communicator != null && communicator.isAlive()) {
            communicator.cancel();
            communicator = null;
        }
    }

    public void stopReadTimeout() {
        if (mTimer != null) {
            mTimer.stopTimer();
        }
    }

    public void cleanUp() throws BluetoothException {
        // The reader is interrupted and the timer stopped first; then an IOException from any
        // close is printed and skips the closes after it.
        stopCommunicator();
        stopReadTimeout();
        try {
            mInStream.close();
            mOutStream.close();
            bluetoothSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as write, but sends raw bytes without logging them and leaves inputReq unchanged.
     */
    @Override
    public void writeBytes(Enum enums, byte[] byteCmd) throws BluetoothException {
        if (bluetoothSocket == null) {
            throw new BluetoothException("Connection Disconnected");
        }
        if (communicator == null) {
            communicator = new Communicator();
        }
        this.commandEnum = enums;
        startTimer();
        communicator.writeByte(byteCmd);
    }

    public void setReadDelay(int delay) {
        readSleepTime = delay;
    }

    private void startTimer() {
        // Lazily creates the timer with readTimeout and handleTimeout as its callback; later calls
        // reset that same timer, from either write path or the reader thread.
        if (mTimer == null) {
            mTimer = new TimeoutTimer(readTimeout, new TimeoutTimer.ITimeoutNotifier() {
                public void timeout() {
                    handleTimeout();
                }
            });
            LogUtils.LOGI("CommImpl","Starting timer..");
            mTimer.startTimer();
        } else {
            LogUtils.LOGI("CommImpl","Restarting timer..");
            mTimer.resetTimer();
        }
    }

    // The retry limit is 0, so a timeout is reported straight away
    private void handleTimeout() {
        if (currRetryCount >= 0) {
            LogUtils.LOGW("CommImpl","Throwing read timeout");
            // The timeout reaches the callback as a log line and setReadTimeout(true); this method
            // does not restart the timer.
            deviceComm.log("Read timeout!");
            deviceComm.setReadTimeout(true);
            currRetryCount = 0;
            return;
        }

        try {
            LogUtils.LOGW("CommImpl","Retrying.. "+currRetryCount+" of "+0);
            deviceComm.log("Retrying.. " + currRetryCount + " of " + 0);
            currRetryCount++;
            write(commandEnum, inputReq);
        } catch (BluetoothException e) {
            e.printStackTrace();
            deviceComm.writeError();
        }

    }


    private class Communicator extends Thread {
        public Communicator() {
        }

        public void run() {
            try {
                // Waits until SocketConnection.run has ended its connect attempt, successful or
                // not; an interrupt during the wait ends the thread without reading.
                socketConnection.join();
            } catch (InterruptedException e) {
                return;
            }
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(readSleepTime);
                    int size = mInStream.available();
                    char[] inputBuffer;
                    // With bytes waiting, exactly that many are read one at a time and each byte
                    // is cast to one char, with no charset decoding: available() of 3 gives a
                    // 3-char buffer. With none, a single blocking read waits for the next byte.
                    if (size > 0) {
                        inputBuffer = new char[size];
                        for (int i = 0; i < size; i++) {
                            inputBuffer[i] = (char) mInStream.read();
                        }
                    } else {
                        inputBuffer = new char[1];
                        inputBuffer[0] = (char) mInStream.read();
                    }
                    // trim strips leading and trailing chars up to space, so a chunk of only CR
                    // and LF becomes empty and is skipped without resetting the timer.
                    String receivedLine = new String(inputBuffer).trim();
                    if (receivedLine.isEmpty()) {
                        continue;
                    }
                    startTimer();
                    deviceComm.log("Changing timeout from read ");
                    // Only the first 20 chars are logged; addResponse still gets the whole chunk,
                    // and one reply can span several chunks.
                    if (receivedLine.length() > 20) {
                        deviceComm.log("Raw response = " + receivedLine.substring(0, 20));
                    } else {

                        deviceComm.log("Raw response = " + receivedLine);
                    }
                    // Uses whatever commandEnum holds now, which a write on another thread may
                    // have changed.
                    deviceComm.addResponse(commandEnum, receivedLine);
                } catch (IOException e) {
                    e.printStackTrace();
                    deviceComm.socketConnected(false);
                    cancel();
                    break;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    deviceComm.socketConnected(false);
                    break;
                }

            }
        }

        public void cancel() {
            interrupt();
        }

        public void write(String req) throws BluetoothException {
            try {
                mOutStream.write(req.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
                throw new BluetoothException("Device Disconnected");
            }
        }

        public void writeByte(byte[] byteCmd) throws BluetoothException {
            try {
                mOutStream.write(byteCmd);
            } catch (IOException e) {
                e.printStackTrace();
                throw new BluetoothException("Writing Failed");
            } catch (Exception e) {
                throw new BluetoothException("Device Disconnected");
            }
        }

    }

    /**
     * Creates the socket in its constructor on the caller's thread and connects in run on its own
     * thread, writing the outer bluetoothSocket field.
     */
    private class SocketConnection extends Thread {
        public SocketConnection(BluetoothDevice device) {
            Method m = null;
            try {
                // Hidden API: opens an insecure RFCOMM socket on a fixed channel
                m = device.getClass().getMethod("createInsecureRfcommSocket", int.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            try {
                deviceComm.log("Connecting to socket " + SOCKET);
                // If the method lookup failed the socket is set to null; if invoke throws, the
                // field keeps its previous value, null on a fresh CommImpl.
                bluetoothSocket = (BluetoothSocket) (m != null ? m.invoke(device, SOCKET) : null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void run() {
            try {
                // connect blocks until the link is up or fails; either outcome goes to
                // socketConnected, and Communicator's join then returns.
                bluetoothSocket.connect();
                deviceComm.socketConnected(true);
            } catch (IOException e) {
                e.printStackTrace();
                deviceComm.socketConnected(false);
            } catch (Exception e) {
                e.printStackTrace();
                deviceComm.socketConnected(false);
            }

        }
    }
}
