/*
 * Sends hex-encoded strings as raw bytes over one TCP connection to a fixed host and port. The
 * constructor stores the target and connects at once. connect() replaces any existing socket and
 * wraps its output in a data stream that write() and close() share. When a write fails for any
 * reason, the client reconnects and returns false, so callers learn of a failure only from the
 * return value.
 */
package com.zendadex.chiplib.crc;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class TCPClient {
	private PelteRiaLogger pelteRiaLogger = Utils.getLogger(TCPClient.class.getSimpleName());
	private String address;
	private int port;
	/**
	 * socket and out stay null when connecting fails; a later write then hits a
	 * NullPointerException, which write() handles by trying to connect again.
	 */
	private Socket socket = null;
	private DataOutputStream out = null;
	
	public TCPClient(final String address, final int port) {
		pelteRiaLogger.debug("TCPClient: constructed: address: " + address + ", port: " + port);
		this.address = address;
		this.port = port;
		this.connect();
	}
	
	private void connect() {
		pelteRiaLogger.debug("Connecting to " + this.address + " on port " + this.port);
		
		// Closing the previous socket first keeps a reconnect after a failed write from leaving
		// the old connection open.
		if (this.socket != null) {
			try {
				this.socket.close();
			} catch (IOException e) {
				pelteRiaLogger.error("IOException: " + com.zendadex.chiplib.crc.utils.Utils.exceptionStackTraceToString(e));
			}
		}
		
		// Connection errors are logged rather than thrown, so the constructor completes even when
		// the host cannot be reached.
		try {
			this.socket = new Socket(this.address, this.port);
			this.out = new DataOutputStream(this.socket.getOutputStream());
			pelteRiaLogger.debug("Connected...");
		} catch (UnknownHostException e) {
			pelteRiaLogger.error("Unknown Host: " + com.zendadex.chiplib.crc.utils.Utils.exceptionStackTraceToString(e));
			
		} catch (IOException e) {
			pelteRiaLogger.error("IOException: " + com.zendadex.chiplib.crc.utils.Utils.exceptionStackTraceToString(e));
		}
	}
	
	public boolean write(final String data) {
		byte[] bytes = null;
				
		try { 
			   // Each two hex characters give one byte, e.g. "0aff" gives {0x0A, (byte) 0xFF}. An
			   // odd-length string makes substring throw, which the last catch handles.
			   bytes = new byte[data.length() / 2];
			   // each pair of hex characters becomes one byte
			   for(int i=0; i<data.length(); i+=2) {
				   String hex = data.substring(i, i+2);
				   // parseInt yields 0..255, and the cast wraps values above 127 to negative
				   // bytes, e.g. "ff" becomes -1.
				   byte b = (byte) Integer.parseInt(hex, 16);
				   System.out.println(b);
				   bytes[i/2] = b;
				 }
				          
			   this.out.write(bytes);
			   this.out.flush();
			   return true;
			 } 
			 catch(IOException ex) {
				 pelteRiaLogger.error("write: " + com.zendadex.chiplib.crc.utils.Utils.exceptionStackTraceToString(ex));
				 // Reconnecting before returning false lets the caller simply retry the same data.
				 this.connect();
			   return false;
			 }
			 catch(NullPointerException ex) {
				 pelteRiaLogger.error("write: " + com.zendadex.chiplib.crc.utils.Utils.exceptionStackTraceToString(ex));
				 this.connect();
			   return false;
			 }
			 
			 catch(Exception ex) {
				 pelteRiaLogger.error("write: " + com.zendadex.chiplib.crc.utils.Utils.exceptionStackTraceToString(ex));
				 this.connect();
			   return false;
			 }
	}

	public void close() {
		try {
			this.out.close();
			this.socket.close();
		} catch (Exception e) {
			pelteRiaLogger.error("close: " + com.zendadex.chiplib.crc.utils.Utils.exceptionStackTraceToString(e));
		}
	}
	
}
