package com.zendadex.chiplib.crc;

import android.os.Bundle;

import com.zendadex.chiplib.crc.database.Preferences;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

/**
 * Eagerly created singleton around the chip controller. Its config lives in preferences and is
 * rebuilt by getConfig.
 */
public class ChipService implements ForegroundService {

    private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(ChipService.class.getSimpleName());
    private static ChipService chipService;

    private ChipService() {
    }

    static {
        chipService = new ChipService();
    }

    @Override
    public ServiceStatus start() {
        Utils.log("ChipService: ", "start");

        ServiceStatus ss = getStatus();
        // Starting while already running changes nothing and only reports the status.
        if (ss.getStatus().equals(Status.RUNNING)) {
            Utils.log("ChipService: ", "start: service already running. returning...");
            return getStatus();
        }

        GenericJSON json = getConfig();

        // Without a complete stored config, the service is not started.
        if (json == null) {
            Utils.log("ChipService: ", "start: config not exists. returning...");
            return getStatus();
        }

        Bundle b = new Bundle();
        b.putSerializable("service-bundle", json);

        manageService(Action.START.name(), b);
        // return status
        return getStatus();
    }

    private void manageService(String action, Bundle bundle) {
        Utils.log("ChipService: ", "startService: ");
        if(action.equals(Action.START.name())){
            Chip.getInstance().getController().start();
        } else if(action.equals(Action.STOP.name())) {
            if(Chip.getInstance() != null)
                Chip.getInstance().getController().stop();
        }
    }

    @Override
    public ServiceStatus stop() {
        pelteRiaLogger.debug("stop");

        ServiceStatus ss = getStatus();
        Status status = ss.getStatus();
        pelteRiaLogger.debug("status: " + status);

        if (!status.equals(Status.RUNNING)) {
            Utils.log("ChipService: ", "start: service not running. returning...");
            return getStatus();
        }

        manageService(Action.STOP.name(), null);

        //return status
        return getStatus();
    }


    /**
     * STOPPED with start time 0 when there is no chip, no controller, or the controller is not
     * running. RUNNING carries the start time in ms from ChipStatistics.
     */
    public ServiceStatus getStatus() {
        if (Chip.getInstance() == null) {
            return new ServiceStatus(Status.STOPPED, 0);
        }

        if(Chip.getInstance() != null) {
            if(Chip.getInstance().getController() == null) {
                return new ServiceStatus(Status.STOPPED, 0);
            }
        }

        boolean running = Chip.getInstance().getController().isRunning();
        pelteRiaLogger.debug("isRunning: " + running);

        if (!running) {
            return new ServiceStatus(Status.STOPPED, 0);
        }
        return new ServiceStatus(Status.RUNNING, ChipStatistics.getInstance().getStartedOn().getTime());
    }


    @Override
    public void configure(GenericJSON json) {
        ChipConfig config = (ChipConfig)json.getValue("service-chip-config");
        ServerConfig sConfig = config.getServerConfig();
        GeneratorConfig gConfig = config.getGeneratorConfig();

        //config to string
        Preferences.saveInteger("service-frequency", config.getFrequency());
        Preferences.saveString("service-generators", gConfig.toString());
        Preferences.saveInteger("service-port", sConfig.getPort());
        Preferences.saveString("service-server", sConfig.getServer());
    }

    public GenericJSON getConfig() {
        int frequency = Preferences.getInteger("service-frequency");
        String gString  = Preferences.getString("service-generators");
        int port = Preferences.getInteger("service-port");
        String server = Preferences.getString("service-server");

        // Any zero or empty value counts as unconfigured, so a real frequency or port of 0 reads
        // as missing.
        if (frequency == 0 || Utils.isNullOrEmpty(gString) || port == 0 || Utils.isNullOrEmpty(server)) {
            return null;
        }

        Encrypter<GBit> encrypter = new ChipProtocolEncrypter();

        ChipConfig config = new ChipConfig(new ServerConfig(server, port), GeneratorConfig.fromString(gString),
                encrypter,frequency);
        GenericJSON json = GenericJSON.newJSON();
        json.addNew("service-chip-config", config);
        return json;
    }

    public static ChipService getInstance() {
        return chipService;
    }
}
