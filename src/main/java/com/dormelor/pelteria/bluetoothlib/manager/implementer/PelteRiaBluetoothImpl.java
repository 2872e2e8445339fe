/*
 * Drives a Bluetooth device session and reports every outcome as an Event posted on the default
 * EventBus. The UI calls init, scanDevice and connect, and these pass this object as listener to
 * the scanning and communication layers, which call back into addDevice, socketConnected,
 * addResponse and the other overrides. Each device command is written as text tagged with an
 * EventType. addResponse joins reply fragments until the configured delimiter arrives, then maps
 * the reply and its type to a result event. Downloads append reply text to a file under external
 * storage, while uploads stream a local file through a WriteBytesToDevice thread that waits for
 * the device's acknowledgement after each block, with fileSize, currentProgress and mResponse
 * shared across these flows.
 */
package com.dormelor.pelteria.bluetoothlib.manager.implementer;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.dormelor.pelteria.bluetoothlib.R;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.enums.FileTypeEnum;
import com.dormelor.pelteria.bluetoothlib.executer.serviceinterface.CommInterface;
import com.dormelor.pelteria.bluetoothlib.executer.serviceinterface.DeviceCommInf;
import com.dormelor.pelteria.bluetoothlib.executer.serviceinterface.DeviceScanInf;
import com.dormelor.pelteria.bluetoothlib.executer.serviceinterface.InitialInterface;
import com.dormelor.pelteria.bluetoothlib.executer.services.CommImpl;
import com.dormelor.pelteria.bluetoothlib.executer.services.InitialImpl;
import com.dormelor.pelteria.bluetoothlib.manager.SyncBean;
import com.dormelor.pelteria.bluetoothlib.manager.interfaces.PelteRiaBluetoothInterface;
import com.dormelor.pelteria.bluetoothlib.utils.BluetoothException;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Work flow handled in this class. Bluetooth library trigger events to through event bus for UI to display necessary information.
 */
public class PelteRiaBluetoothImpl implements PelteRiaBluetoothInterface,
		DeviceScanInf, DeviceCommInf {
	private final String TAG = PelteRiaBluetoothImpl.class.getSimpleName();
	private Context mContext;
	private InitialInterface initialInterface;
	private CommInterface commInterface;
	/**
	 * Set once startScanning succeeds and cleared by connect and scanTimeOut, so connect stops
	 * scanning only while a scan is running.
	 */
	private boolean isScanning = false;
	/**
	 * Mirrors the state last reported through socketConnected; connect creates a new CommImpl only
	 * while it is false, and cleanResource resets it.
	 */
	private boolean isSocketConnected = false;
	/**
	 * Keeps mPairReceiver registered at most once and unregistered only when registered, since
	 * Android throws IllegalArgumentException when unregistering a receiver that is not
	 * registered.
	 */
	private boolean isPairReceiverRegistered = false;
	private File fileToSend;
	private WriteBytesToDevice writeBytesToDevice;
	/**
	 * Byte count of the current transfer: set from the GFS reply for downloads, and by openFile
	 * from the local file length for uploads. Download progress divides by it, and the writer
	 * thread stops when its count reaches it.
	 */
	private long fileSize = 0;
	/**
	 * For downloads, the characters received since syncFile reset it; the writer thread reuses it
	 * to hold the last percentage it posted.
	 */
	private double currentProgress = 0;
	/**
	 * Block size the writer thread uses while at least 1000 bytes remain; setChunkSize changes it.
	 */
	private int chunkSize = 50;
	/**
	 * Target of writeToFile, replaced by each initFile call.
	 */
	private File syncFile;
	/**
	 * Holds reply fragments until one of them contains DELIMITER.
	 */
	private String mResponse = "";
	/**
	 * Static, so the latest init on any instance sets it for all of them; the preference default
	 * is "#".
	 */
	private static String DELIMITER = "";

	@Override
	public void init(Context context) {
		this.mContext = context;
		initialInterface = new InitialImpl();
		// Writes defaults from R.xml.config without overwriting values already set, so the reads
		// of pref_delimiter and pref_bt_socket find a value.
		PreferenceManager.setDefaultValues(mContext, R.xml.config, true);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		DELIMITER = sharedPrefs.getString("pref_delimiter", "#");
		LogUtils.LOGI(TAG,"Delimiter " + DELIMITER);
		// ADD_PROCESS_START true is posted only when checkBluetoothStatus does not throw; a
		// BluetoothException posts BLUETOOTH false instead.
		try {
			initialInterface.checkBluetoothStatus();
			throwResponseToEventbus(EventType.ADD_PROCESS_START, true);
		} catch (BluetoothException e) {
			throwResponseToEventbus(EventType.BLUETOOTH, false);
		}
	}

	@Override
	public void scanDevice() {
		try {
			// This object is passed as both listeners, so the scanner's callbacks land on this
			// class's overrides.
			initialInterface.startScanning(mContext, this,this);
			isScanning = true;
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.SCANNING, false);
		}
	}

	@Override
	public void connect(BluetoothDevice device) {
		// Scanning is stopped before pairing or connecting, and the flag is cleared even when
		// stopScanning throws.
		if (isScanning) {
			try {
				initialInterface.stopScanning();
				throwResponseToEventbus(EventType.STOP_SCANNING, true);
			} catch (BluetoothException e) {
				e.printStackTrace();
				throwResponseToEventbus(EventType.STOP_SCANNING, false);
			}
			isScanning = false;
		}

		// An unpaired device gets a bond request, and its result arrives later through
		// mPairReceiver as PAIRED; a paired device goes straight to the socket step.
		if (!initialInterface.isPaired(device)) {
			IntentFilter filter = new IntentFilter(
					BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			if (!isPairReceiverRegistered) {
				mContext.registerReceiver(mPairReceiver, filter);
				isPairReceiverRegistered = true;
			}
			log("Trying to pair...");
			try {
				initialInterface.pairDevice(device);
				throwResponseToEventbus(EventType.PAIRING, true);
			} catch (BluetoothException e) {
				e.printStackTrace();
				throwResponseToEventbus(EventType.PAIRING, false);
			}
		} else {
			throwResponseToEventbus(EventType.DEVICE_ADDED, true);
			log("Socket Connection - " + isSocketConnected);
			if (!isSocketConnected) {
				try {
					commInterface = new CommImpl();
					SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
					// The socket setting is stored as a string with default "1"; Integer.parseInt
					// throws NumberFormatException for a non-numeric value, and this method does
					// not catch it.
					String defaultSocket = sharedPrefs.getString("pref_bt_socket", "1");
					LogUtils.LOGD(TAG,"SOCKET from config " + defaultSocket);
					commInterface.init(device, this,this,Integer.parseInt(defaultSocket));
				} catch (BluetoothException e) {
					e.printStackTrace();
					throwResponseToEventbus(EventType.CONNECT, false);
				}
			} else {
				// Already connected: CONNECTION_STATUS true is posted again instead of opening a
				// second socket.
				socketConnected(true);
			}

		}
	}

	@Override
	public void checkRUV(String deviceToken) {
		// Commands share one format: device token, "+", the command name, optional arguments in
		// angle brackets, then a carriage return. For token "T", setCredentials with "e" and "k"
		// writes "T+SRDN<e,k>\r". addResponse later branches on the EventType given to write. A
		// write failure posts COMMAND_WRITING false, here and in the command methods below.
		try {
			log("Check RUV....");
			commInterface.write(EventType.RUV, deviceToken + "+RUV\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void setCredentials(String deviceToken, String email, String token) {
		try {
			log("Setting credentials....");
			commInterface.write(
					EventType.SRDN,
					deviceToken + "+SRDN<" + email + "," + token + ">\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}

	}

	@Override
	public void getDeviceStatus(String deviceToken) {
		try {
			commInterface.write(
					EventType.GDSTAS,
					deviceToken + "+GDSTAS\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}

	}

	@Override
	public void getDeviceSign(String deviceToken) {
		try {
			commInterface.write(
					EventType.GDSIG,
					deviceToken + "+GDSIG\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}

	}

	@Override
	public void getDeviceFirmware(String deviceToken) {
		try {
			commInterface.write(
					EventType.WRU,
					deviceToken + "+WRU\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void setCurrentTime(String deviceToken, String time) {
		try {
			log("Setting credentials....");
			commInterface.write(
					EventType.SETTIME,
					deviceToken + "+SETTIME<" + time + ">\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void cleanResource() {
		// Cleared first, so a later connect opens a new socket.
		isSocketConnected = false;
		if (isPairReceiverRegistered) {
			mContext.unregisterReceiver(mPairReceiver);
			isPairReceiverRegistered = false;
		}
		try {
			if (commInterface != null) {
				commInterface.cleanUp();
				throwResponseToEventbus(EventType.PROCESS_END, true);
			} else {
				// CLOSING false also covers cleanup when no CommImpl was ever created, as before
				// any connect.
				throwResponseToEventbus(EventType.CLOSING, false);
			}
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.CLOSING, false);
		}

	}

	@Override
	public void log(String log) {
		// Log text reaches the UI as a LOG event, not the system log.
		throwResponseToEventbus(EventType.LOG, log);
	}

	@Override
	public void writeError() {
		throwResponseToEventbus(EventType.COMMAND_WRITING, false);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public void addDevice(BluetoothDevice device) {
		log("Add device called");
		try {
			log("Device type " + device.getType());
			log("Device name " + device.getName());
			LogUtils.LOGV(TAG, "MAC " + device.getAddress());
			// Accepts names containing one of four substrings, ignoring case. Because && binds
			// tighter than ||, the classic-type check applies only to the "dual" match. A device
			// with a null name throws inside the try, and the catch skips it.
			if (device.getName().toLowerCase().contains("pelteria") ||
					device.getName().toLowerCase().contains("hmsoft") ||  device.getName().toLowerCase().contains("hc-05") ||
					device.getName().toLowerCase().contains("dual") && device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
				throwResponseToEventbus(EventType.DEVICE, device);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void supportAddDevice(BluetoothDevice device) {
		log("Support add device called");
		try {
			// Same name filter without the getType call, which needs API 18, the level the
			// TargetApi on addDevice marks.
			if (device.getName().toLowerCase().contains("pelteria") || device.getName().toLowerCase().contains("hmsoft") ||  device.getName().toLowerCase().contains("dual")
				|| device.getName().toLowerCase().contains("hc-05")) {
				throwResponseToEventbus(EventType.DEVICE, device);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void socketConnected(boolean status) {

		log("Socket Connection " + status);
		throwResponseToEventbus(EventType.CONNECTION_STATUS, status);
		// Stored after posting; connect reads it to decide whether to open a socket.
		isSocketConnected = status;
	}

	@Override
	public void addResponse(Enum eventType, String response) {
		                   //+RUV0#
		if(!response.isEmpty()) {
			// Fragments build up in mResponse, and an empty fragment is ignored. With delimiter
			// "#", the fragment "12" returns early, then "34#" yields response "1234" and clears
			// the buffer.
			mResponse += response;
			String fullResponse = mResponse;
			if (fullResponse.contains(DELIMITER)) {
				mResponse = "";
				// replace removes every occurrence of the delimiter, so "a#b#" becomes "ab", and
				// text after the delimiter in the same fragment stays part of this reply.
				response = fullResponse.replace(DELIMITER, "");
			} else {
				return; // Wait to get everything
			}
			// For RUV, SRDN and SETTIME, reply "0" maps to true and "1" to false. A type whose
			// branches do not match its reply falls through to UNHANDLED at the end.
			if (eventType == EventType.RUV && response.equals("0")) {
				throwResponseToEventbus(EventType.CHECK_RUV, true);
			}
			else if (eventType == EventType.RUV && response.equals("1")) {
				throwResponseToEventbus(EventType.CHECK_RUV, false);
			}
			else if (eventType == EventType.SRDN && response.equals("0")) {
			throwResponseToEventbus(EventType.SET_CREDENTIALS, true);
			}
			else if (eventType == EventType.SRDN && response.equals("1")) {
				throwResponseToEventbus(EventType.SET_CREDENTIALS, false);
			}
			else if (eventType == EventType.GDSIG && (response.equals("0") || response.equals("1"))) {
				throwResponseToEventbus(EventType.GET_DEVICE_SIGN, "");
			}
			else if (eventType == EventType.GDSIG && (!response.equals("0") || !response.equals("1"))) {
				throwResponseToEventbus(EventType.GET_DEVICE_SIGN, response);
			} else if (eventType == EventType.GDSTAS && (response.equals("0") || response.equals("1"))) {
				throwResponseToEventbus(EventType.GET_DEVICE_STAT, "");
			}
			else if (eventType == EventType.GDSTAS && (!response.equals("0") || !response.equals("1"))) {
				throwResponseToEventbus(EventType.GET_DEVICE_STAT, response);
			}
			else if (eventType == EventType.WRU && (!response.equals("0") && !response.equals("1"))) {
				throwResponseToEventbus(EventType.GET_DEVICE_FIRMWARE, response);
			}
			else if (eventType == EventType.WRU && response.equals("0")) {
				throwResponseToEventbus(EventType.GET_DEVICE_FIRMWARE, "");
			}
			else if (eventType == EventType.SETTIME && response.equals("0")) {
				throwResponseToEventbus(EventType.SET_DEVICE_TIME, true);
			} else if (eventType == EventType.SETTIME && response.equals("1")) {
				throwResponseToEventbus(EventType.SET_DEVICE_TIME, false);
			} else if (eventType == EventType.HEALTH && (!response.equals("0") || !response.equals("1"))) {
				throwResponseToEventbus(EventType.GET_DEVICE_HEALTH, response);
			} else if (eventType == EventType.LOG) {
				throwResponseToEventbus(EventType.LOG, response);
			}
			else if (eventType == EventType.GFS) {
				LogUtils.LOGD(TAG, "final file Size String " + response);
				// The GFS reply must be a plain decimal number, or parseLong throws
				// NumberFormatException. The value becomes fileSize for the progress math below.
				fileSize = Long.parseLong(response);
				LogUtils.LOGD(TAG, "final file Size " + fileSize);
				throwResponseToEventbus(EventType.GET_FILE_SIZE, fileSize);
			} else if (eventType == EventType.SYS_LOG) {
				boolean written = writeToFile(response);
				LogUtils.LOGI(TAG,response);
				// The whole log reply goes into syncFile, which getSysLog prepared through
				// initFile. A failed write posts an empty path.
				throwResponseToEventbus(EventType.SYS_LOG_PATH, written ? syncFile.getAbsolutePath() : "");
			} else if (eventType == EventType.SYNC_FILE) {
				// A reply that held only the delimiter ends the current file and reports 100.
				if (response.isEmpty()) {
					throwResponseToEventbus(EventType.SYNC_STATUS, new SyncBean(100, syncFile.getAbsolutePath()));
				} else {
					int responseLength = response.length();
					LogUtils.LOGV(TAG, "Size " + responseLength);
					currentProgress += responseLength;
					LogUtils.LOGD(TAG, "currProgress " + currentProgress + " total file size " + fileSize);
					// Needs fileSize from an earlier GFS reply. Example: with fileSize 2000 and
					// 500 characters received so far, (500 / 2000) * 100 gives 25. The count uses
					// String length, so it counts characters.
					int progress = (int) ((currentProgress / (double) fileSize) * 100);
					LogUtils.LOGD(TAG, "Progress update " + progress);
					// A failed write reports FILE_WRITING false instead of progress.
					if (writeToFile(response)) {
						throwResponseToEventbus(EventType.SYNC_STATUS, new SyncBean(progress, syncFile.getAbsolutePath()));
					} else {
						throwResponseToEventbus(EventType.FILE_WRITING, false);
					}
				}
			} else if (eventType == EventType.CLEAR_FILE) {
				throwResponseToEventbus(EventType.SYNC_COMPLETE, true);
			} else if (eventType == EventType.FACTRST) {
				throwResponseToEventbus(EventType.RESET_SUCCESSFUL, true);
			} else if (eventType == EventType.FW_STAT) {
				// Drops the last character of the reply before posting.
				String status = response.substring(0,response.length() - 1);
				throwResponseToEventbus(EventType.FIRMWARE_STATUS, status);
			} else if (eventType == EventType.BR4F && response.equals("0")) {
				throwResponseToEventbus(EventType.READY_FOR_FILE, true);
			} else if (eventType == EventType.SFP && response.equals("0")) {
				throwResponseToEventbus(EventType.SEND_FILE_PROPERTY, true);
			} else if (eventType == EventType.WRITE_START && response.equals("0")) {
				throwResponseToEventbus(EventType.START_WRITING, true);
			} else if (eventType == EventType.PACKET_START && response.equals("0")) {
				// A "0" reply to PS starts a new writer thread, which sends its first block right
				// away.
				writeBytesToDevice = new WriteBytesToDevice();
				writeBytesToDevice.start();
			}  else if (eventType == EventType.WRITING_FILE) {
				// An empty WRITING_FILE reply is the per-block acknowledgement that resumes the
				// writer; any text ends the transfer and posts FILE_FINISHED.
				if (response.isEmpty()) {
					LogUtils.LOGD(TAG, "GO");
					writeBytesToDevice.go();
				} else {
					writeBytesToDevice.cancel();
					throwResponseToEventbus(EventType.FILE_FINISHED, true);
				}
			} else if (eventType == EventType.CHECK && response.equals("0")) {
				throwResponseToEventbus(EventType.WRITING_COMPLETE, true);
			} else if (eventType == EventType.UPGRADE_FIRMWARE && response.equals("0")) {
				throwResponseToEventbus(EventType.UPGRADE_COMPLETE, true);
			} else if (eventType == EventType.CLEAN_DEVICE && response.equals("0")) {
				throwResponseToEventbus(EventType.CLEANED, true);
			} else if (eventType == EventType.GET_TIME) {
				throwResponseToEventbus(EventType.TIME, response);
			} else if (eventType == EventType.REBOOT) {
				throwResponseToEventbus(EventType.DEV_REBOOT, true);
			} else if (eventType == EventType.CLEAR) {
				throwResponseToEventbus(EventType.CLEAR_LOGS, true);
			} else {
				throwResponseToEventbus(EventType.UNHANDLED, "Failure from Bluetooth!!!");
			}
		}
	}

	@Override
	public void getFileSize(String deviceToken) {
		try {
			// The read delay is 250 here and for CLR, and 50 for SYNC, OK and GETSYSLOG; it is
			// only passed on to the communication layer.
			commInterface.setReadDelay(250);
			commInterface.write(EventType.GFS, deviceToken + "+GFS\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void syncFile(String deviceToken, String filename) {
		try {
			// Prepares syncFile and resets the received count before asking for the first file, so
			// progress starts at zero.
			initFile(filename);
			currentProgress = 0;
			commInterface.setReadDelay(50);
			commInterface.write(EventType.SYNC_FILE,
					deviceToken + "+SYNC\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void nextFile(String deviceToken, String filename) {
		try {
			// Unlike syncFile, this keeps currentProgress, so progress carries on across files
			// against the same fileSize.
			initFile(filename);
			commInterface.setReadDelay(50);
			commInterface.write(EventType.SYNC_FILE, deviceToken + "+OK\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void syncCompleted(String deviceToken) {
		try {
			commInterface.setReadDelay(250);
			commInterface.write(EventType.CLEAR_FILE, deviceToken + "+CLR\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void isReadyToReceive(String deviceToken, FileTypeEnum fileTypeEnum,
								 String filename, String endPoint) {
		// Must run first because the BR4F arguments include fileSize. Example: type value V and a
		// 2500-byte file sent as f give "T+BR4F<V,2500,f>\r".
		openFile(endPoint);
		try {
			commInterface.write(
					EventType.BR4F,
					deviceToken + "+BR4F<" + fileTypeEnum.getValue() + ","
							+ fileSize + "," + filename + ">\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void setWritingDelay(int delay) {
	}

	@Override
	public void setChunkSize(int chunkSize) {
		LogUtils.LOGD(TAG, "In setChunkSize of "
				+ PelteRiaBluetoothImpl.class.getName());
		// The writer thread reads this field each time it picks a block size, so a change applies
		// from the next block.
		this.chunkSize = chunkSize;
	}

	private void openFile(String filename) {
		fileToSend = new File(filename);
		// File.length returns 0 for a missing path, and that 0 is what BR4F then reports.
		fileSize = (int) fileToSend.length();
	}

	@Override
	public void startPacketSending(String deviceToken) {
		try {
			// A "0" reply makes addResponse start WriteBytesToDevice.
			commInterface.write(EventType.PACKET_START, deviceToken + "+PS\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	public void writeContent(byte[] buffer) {
		try {
			// Runs on the writer thread. A failure posts FILE_WRITING false, and the thread still
			// pauses afterwards to wait for an acknowledgement.
			commInterface.writeBytes(EventType.WRITING_FILE, buffer);
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.FILE_WRITING, false);
		}
	}

	@Override
	public void sendCheckCommand(String deviceToken) {
		try {
			// A "0" reply to DONE posts WRITING_COMPLETE.
			commInterface.write(EventType.CHECK, deviceToken + "+DONE\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void cleanupDevice(String deviceToken) {
		try {
			commInterface.write(EventType.CLEAN_DEVICE,
					deviceToken + "+4GETLASTCMD\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void getDeviceHealth(String deviceToken) {
		try {
			commInterface.write(EventType.HEALTH,
					deviceToken + "+DIAGNOS\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void setFirwareStatus(String deviceToken) {
		try {
			commInterface.write(
					EventType.FW_STAT,
					deviceToken + "+FWSTAT\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void getSysLog(String deviceToken,String filename) {
		try {
			initFile(filename);
			commInterface.setReadDelay(50);
			commInterface.write(EventType.SYS_LOG,
					deviceToken + "+GETSYSLOG\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void reboot(String deviceToken) {
		try {
			commInterface.write(EventType.REBOOT,
					deviceToken + "+REBOOT\r");
		} catch (BluetoothException e) {
			e.printStackTrace();
			throwResponseToEventbus(EventType.COMMAND_WRITING, false);
		}
	}

	@Override
	public void stopTimer() {
		// Requires connect to have created commInterface; before that the field is null.
		commInterface.stopReadTimeout();
	}

	@Override
	public void scanTimeOut() {
		// Clears the flag so a later connect does not try to stop a finished scan.
		isScanning = false;
		throwResponseToEventbus(EventType.SCAN_TIMEOUT, true);
	}

	@Override
	public void setReadTimeout(boolean status) {
		throwResponseToEventbus(EventType.READ_TIMEOUT, status);
		commInterface.stopReadTimeout();
	}

	public void throwResponseToEventbus(EventType eventType, Object response) {
		// Every result, log line and progress value leaves the class through this post, as an
		// Event carrying the EventType and payload.
		EventBus.getDefault().post(
				new Event(eventType, response));
	}

	private final BroadcastReceiver mPairReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only BONDING to BONDED posts PAIRED. Losing a bond is only logged, and other
			// transitions, such as a failed attempt going from BONDING to NONE, post nothing.
			if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
				// BluetoothDevice.ERROR is the fallback when an extra is absent, so the state
				// checks below do not match.
				final int state = intent.getIntExtra(
						BluetoothDevice.EXTRA_BOND_STATE,
						BluetoothDevice.ERROR);
				final int prevState = intent
						.getIntExtra(
								BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
								BluetoothDevice.ERROR);

				if (state == BluetoothDevice.BOND_BONDED
						&& prevState == BluetoothDevice.BOND_BONDING) {
					log("Paired");
					throwResponseToEventbus(EventType.PAIRED, true);
				} else if (state == BluetoothDevice.BOND_NONE
						&& prevState == BluetoothDevice.BOND_BONDED) {
					log("Unpaired");
				}
			}
		}
	};

	/**
	 * Creates the Pelteria directory under external storage, plus the file if it is missing. An
	 * existing file is kept, and writeToFile appends to it. IOException is only printed.
	 */
	private void initFile(String filename) {
		try {
			String path = Environment.getExternalStorageDirectory()
					+ "/Pelteria";
			File file = new File(path);
			boolean status = false;
			if (!file.exists())
				status = file.mkdirs();
			// status is true only when mkdirs has just created the directory; an existing
			// directory leaves it false.
			if (status) {
				log("Directory created successfully!");
			}
			// Replaced on every call, so later replies go to the file named last.
			syncFile = new File(file, filename);
			if (!syncFile.exists()) {
				status = syncFile.createNewFile();
				if (status) {
					log("File created successfully!");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reopens in append mode on each call and adds a line separator after every received block.
	 * Returns false when the write failed.
	 */
	public boolean writeToFile(String data) {
		try {
			BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(syncFile, true));
			bufferedWriter.append(data);
			bufferedWriter.newLine();
			bufferedWriter.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Streams the fileToSend file one block at a time. After each block the thread pauses on LOCK until
	 * go() is called for the device's empty WRITING_FILE ack. The loop ends when totalCharCount
	 * equals fileSize.
	 */
	private class WriteBytesToDevice extends Thread {
		/**
		 * Monitor shared by run, pause and go; the pause flag is read and changed only while this
		 * lock is held.
		 */
		private final Object LOCK = new Object();
		/**
		 * Bytes sent so far; the loop ends once it equals fileSize.
		 */
		int totalCharCount = 0;
		boolean pause = false;

		@Override
		public void run() {
			FileInputStream inputStream = null;
			try {
				byte[] buffer;
				inputStream = new FileInputStream(fileToSend);
				// This local shadows the outer chunkSize field, which is read explicitly below.
				int chunkSize = 0;
				while (totalCharCount != fileSize) {
					synchronized (LOCK) {
						if (pause) {
							try {
								// cancel interrupts this wait, and the break ends the transfer.
								LOCK.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
								break;
							}
						} else {
							// Bytes still to send. Example: with fileSize 2500 and chunk size 50,
							// blocks of 50 go out until 950 remain, then one 950-byte block.
							chunkSize = (int) fileSize - totalCharCount;
							LogUtils.LOGD(TAG, "Current char count "
									+ chunkSize);
							// Remainders under 1000 bytes are sent in one block
							if (chunkSize >= 1000) {
								chunkSize = PelteRiaBluetoothImpl.this.chunkSize;
							}
							buffer = new byte[chunkSize];
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							int numberOfBytesRead = inputStream.read(buffer, 0, chunkSize);
							if (numberOfBytesRead > 0) {
								bos.write(buffer, 0, chunkSize);

								byte[] block = bos.toByteArray();
								totalCharCount += block.length;
								// Sending and then pausing happen within one hold of LOCK, so an
								// acknowledgement that arrives quickly waits in go() until pause
								// is set and is not lost.
								writeContent(block);
								LogUtils.LOGD(TAG, "Total Char Count "
										+ totalCharCount);
								// Example: 50 of 2500 bytes gives 2. A post is made only when the
								// whole percentage changes, with currentProgress as the last
								// posted value.
								double progressValue = ((double) totalCharCount * 100)
										/ (double) fileSize;
								int progress = (int) progressValue;
								if (currentProgress != progress) {
									currentProgress = progress;
									throwResponseToEventbus(EventType.WRITING_FILE_STATUS, progress);
								}
								pause();
							}
						}
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			cancel();
		}

		public void cancel() {
			// Interrupts the thread. A thread waiting on LOCK leaves through InterruptedException;
			// a thread that is sending finishes its block and stops at its next wait.
			interrupt();
		}

		public void pause() {
			synchronized (LOCK) {
				// Called from run while LOCK is already held; the next loop pass then waits.
				pause = true;
				LOCK.notifyAll();
			}
		}

		public synchronized void go() {
			synchronized (LOCK) {
				// Clears the flag and wakes the waiting writer, which then sends the next block.
				pause = false;
				LOCK.notifyAll();
			}
		}
	}
}
