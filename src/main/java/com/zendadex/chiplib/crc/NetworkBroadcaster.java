package com.zendadex.chiplib.crc;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public class NetworkBroadcaster implements Broadcaster {
	private PelteRiaLogger pelteRiaLogger = Utils.getLogger(NetworkBroadcaster.class.getSimpleName());

	private GBitQueue gBitQueue;
	private Encrypter encrypter;
	private Thread thread;
	private TCPClient tcpClient;

	public NetworkBroadcaster(GBitQueue gBitQueue, Encrypter encrypter) {
		pelteRiaLogger.debug("NetworkBroadcaster: constructed....");
		this.encrypter = encrypter;
		this.gBitQueue = gBitQueue;
		//NOTE: Resume the file stream as well
		FileStream.getInstance();
	}

	public GBitQueue getQueue() {
		return gBitQueue;
	}
	
	/**
	 * Uses the encrypter argument, not the field. The TCP client is created lazily from the server
	 * config, and again after stop() has nulled it.
	 */
	public boolean broadcast(Encrypter encrypter, GBit gBit) {
		if (gBit == null) {
			pelteRiaLogger.debug("broadcast: gBit is not valid!!!");
			return false;
		}

		if(tcpClient == null)
		{
			//NOTE: if tcpClient is null then do construction for client and try connection
			pelteRiaLogger.debug("Tcp client in invalid, constructing new one and trying to connect");
			ServerConfig serverConfig = Chip.getInstance().getConfig().getServerConfig();
			tcpClient = new TCPClient(serverConfig.getServer(), serverConfig.getPort());
		}

		String content = encrypter.encrypt(gBit);
		if(content == null)
		{
			pelteRiaLogger.debug("content is null, returning false.");
			return false;
		}

		boolean retVal = tcpClient.write(content);
		if(!retVal)
		{
			pelteRiaLogger.debug("broadcast: FAILED: " + content);
		}
		else
		{
			pelteRiaLogger.debug("broadcast: ACCEPTED: " + content);
		}
		return retVal;
	}

	@Override
	public void start() {
		pelteRiaLogger.debug("start: called.");
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void stop() {
		pelteRiaLogger.debug("stop: called.");
		if(tcpClient != null)
		{
			pelteRiaLogger.debug("Closing TCP client.z");
			tcpClient.close();
			//Convert tcpClient to null so that next access to this reference will try to make a new connection to server
			tcpClient = null;
		}

		if(thread != null)
		{
			pelteRiaLogger.debug("Thread is valid. Interrupting him...");
			// If the thread is inside a write, the interrupt flag stays set and makes the next
			// sleep throw, ending the loop.
			thread.interrupt();
		}
	}

	@Override
	public void run() {
		while (true) {
			try {
				// Sends at most one bit per second.
				Thread.sleep(1000);
				GBitQueue queue = getQueue();
				GBit bitToSend = queue.tryDequeue();
				// commitDequeue is called only after broadcast returns true, so a null,
				// unencryptable or unsent bit is not committed.
				if(broadcast(encrypter, bitToSend))
				{
					queue.commitDequeue();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			catch (Exception e) {
				//NOTE: DO NOT DO ANYTHING JUST KEEP TRYING.......
				e.printStackTrace();
			}
		}
	}
}
