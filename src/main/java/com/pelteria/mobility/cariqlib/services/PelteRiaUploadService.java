package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.pelteria.mobility.cariqlib.queuemgr.Packet;
import com.pelteria.mobility.cariqlib.queuemgr.PacketQueueManager;
import com.pelteria.mobility.cariqlib.rest.impl.SendParsedDataImpl;
import com.pelteria.mobility.cariqlib.rest.interfaces.SendParsedDataService;
import com.pelteria.mobility.cariqlib.schedulars.PelteRiaAlarmReceiver;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class PelteRiaUploadService extends PelteRiaIntentService {

    private final String TAG = PelteRiaUploadService.class.getSimpleName();

    public PelteRiaUploadService() {
        super("PelteRiaUploadService");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {

        if (null != intent) {
            try {

            //If the internet connection is online, proceed
            if (!isOnline()) {
                return;
            }

            //Read packets from the queue
            List<Packet> packets = PacketQueueManager.getInstance(getApplicationContext()).elements();

            //If there are no packets available we will cancel the timer and no need to set it until new packet
            //Saves our wake locks
            if (null == packets) {
                LogUtils.LOGD(TAG, " NO PACKETS FOUND !");
                new PelteRiaAlarmReceiver().cancelAlarm(this);
                return;
            }

            mServiceInf = new SendParsedDataImpl();
            deletionList = new ArrayList<String>();
            //post the packets one by one
            for (Packet p : packets) {
                if (postToServer(p))
                    deletionList.add(p.getId());
                else
                    break;  //Do not empty the queue or send any more packets it could put some pressure on the network
            }

            if (deletionList.size() > 0)
                deletePackets();
            } finally {
                //Release the wake lock provided by the WakefulBroadcastReceiver.
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
            }
        }

    }

    private SendParsedDataService mServiceInf;
    private List<String> deletionList = null;

    private boolean postToServer(Packet packetToBePosted) {
        try {
            mServiceInf.sendData(Long.parseLong(packetToBePosted.getCarId()), packetToBePosted.getTimeStamp(), packetToBePosted.getPacket());
            return true;

        } catch (UnauthorizedException e) {
            e.printStackTrace();

        } catch (RetrofitError e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    private void deletePackets() {
        //Delete the packets that we have successfully sent
        PacketQueueManager.getInstance(getApplicationContext()).remove(deletionList);
    }

    public boolean isOnline() {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isConnectedOrConnecting());
        } catch (Exception e) {
        }
        return false;
    }
}
