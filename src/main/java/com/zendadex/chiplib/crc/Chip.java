package com.zendadex.chiplib.crc;

import android.content.Context;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton holding the config, GBit queue, producers, broadcaster and controller.
 */
public class Chip implements Diagnosable {

    public enum Status {
        RUNNING, STOPPED, NOT_INITIALIZED;
    }

    private PelteRiaLogger pelteRiaLogger = Utils.getLogger(Chip.class.getSimpleName());

    private ChipConfig chipConfig;
    private Broadcaster broadcaster;

    private GBitQueue gBitQueue;

    private List<Generator> generators = new ArrayList<>();
    private Map<String, Generator> generatorMap = new HashMap<>();

    private String id;

    private Context context;

    private RevampedChipController controller;

    private static Chip chip;

    private Chip(String id, Context context) {
        pelteRiaLogger.debug("Chip: constructed with id " + id);
        this.id = id;
        this.context = context;
        controller = new RevampedChipController(context, id);
    }

    /**
     * Rebuilds generators from the configured names. A name missing from generatorMap adds a null
     * entry.
     */
    private void initProducers() {
        generators.clear();

        if(generatorMap.isEmpty()) {
            generatorMap.put("com.zendadex.chiplib.crc.AccelerationProducer", new AccelerationProducer());
            generatorMap.put("com.zendadex.chiplib.crc.LocationProducer", new LocationProducer());
        }
        pelteRiaLogger.debug("initProducers: called.");

        for(String gName : chipConfig.getGeneratorConfig().getGenerators()) {
            pelteRiaLogger.debug("initProducers: producer name: " + gName);
            generators.add(generatorMap.get(gName));
        }
    }

    /**
     * Keeps the first config. Later calls return early and rebuild neither the queue, the
     * producers nor the broadcaster.
     */
    public void setChipConfig(ChipConfig chipConfig) {
        pelteRiaLogger.debug("setChipConfig: called. config: " + chipConfig.toString());

        if(this.chipConfig != null) {
            pelteRiaLogger.debug("Chip config is already exists! returning without reassigning...");
            return;
        }

        this.chipConfig = chipConfig;

        gBitQueue = new GBitQueue();

        initProducers();

        List<Broadcaster> broadcasters = new ArrayList<>();
        broadcasters.add(new NetworkBroadcaster(getGBitQueue(), chipConfig.getEncrypter()));
        broadcaster = new CompositeBroadcaster(broadcasters, getGBitQueue(), chipConfig.getEncrypter());
    }

    /**
     * Call only after setChipConfig, because gBitQueue is null until then.
     */
    public void addObserver(ChipObserver observer) {
        gBitQueue.addObserver(observer);
        controller.addObserver(observer);
    }


    public ChipConfig getConfig() {
        return chipConfig;
    }


    public RevampedChipController getController() {
        return controller;
    }

    public Broadcaster getBroadcaster() {
        return broadcaster;
    }


    public GBitQueue getGBitQueue() {
        return gBitQueue;
    }

    public List<Generator> getGenerators() {
        return generators;
    }

    public Context getContext() {
        return context;
    }

    public String getId() {
        return id;
    }

    /**
     * The first call fixes the id and context. Later arguments are ignored.
     */
    public static Chip getInstance(String id, Context ctx) {
        if(chip == null) {
            chip = new Chip(id, ctx);
        }
        return chip;
    }

    /**
     * Returns null until the two-argument getInstance has run.
     */
    public static Chip getInstance() {
        return chip;
    }

}
