/*
 * Gathers twelve result models, one per dashboard metric, into a single object so they can be
 * passed around together. Values arrive through the all-argument constructor, are stored as given
 * and are read back through getters; there are no setters. Unlike the atomic models, its fields
 * carry no @Expose, so a Gson built to handle only exposed fields would write or read none of
 * them.
 */
package com.pelteria.mobility.cariqlib.responsemodel.composite;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvgDailyCommuteResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvgEngineLoadResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvgSpeedResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarSpeedDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DistanceCoveredResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DistanceTravelledInADayResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorCountResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LongestTimeTraveledResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NextServiceDueResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimePerDayResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserSettingResponseModel;

import java.util.List;

public class DashboardCompositeResponseModel {

    /**
     * Each field holds a reference to a model built elsewhere; nothing here copies, merges or
     * checks them, and any of them may be null.
     */
    private DistanceTravelledInADayResponseModel distanceTravelledInADayResponseModel;
    private LongestTimeTraveledResponseModel longestTimeTraveledResponseModel;
    private UserSettingResponseModel userSettingResponseModel;
    private AvgEngineLoadResponseModel avgEngineLoadResponseModel;
    private AvgDailyCommuteResponseModel avgDailyCommuteResponseModel;
    private AvgSpeedResponseModel avgSpeedResponseModel;
    private NextServiceDueResponseModel nextServiceDueResponseModel;
    /**
     * The only collection here, with entries in the order the caller supplied; the list object is
     * the caller's own, so later changes to it show through the getter.
     */
    private List<TravelTimePerDayResponseModel> travelTimePerDayResponseModels;
    private ErrorCountResponseModel errorCountResponseModel;
    private CarSpeedDetailResponseModel carSpeedDetailResponseModel;
    private TravelTimeResponseModel travelTimeResponseModel;
    private DistanceCoveredResponseModel distanceCoveredResponseModel;

    /**
     * Leaves every field null; with no setters, such an instance stays empty unless a reflective
     * deserializer such as Gson fills it.
     */
    public DashboardCompositeResponseModel() {

    }

    /**
     * All twelve parameter types differ, so arguments passed in the wrong order fail to compile;
     * null is accepted for any of them and stored as is.
     */
    public DashboardCompositeResponseModel(DistanceTravelledInADayResponseModel distanceTravelledInADayResponseModel, LongestTimeTraveledResponseModel longestTimeTraveledResponseModel, UserSettingResponseModel userSettingResponseModel, AvgEngineLoadResponseModel avgEngineLoadResponseModel, AvgDailyCommuteResponseModel avgDailyCommuteResponseModel, AvgSpeedResponseModel avgSpeedResponseModel, NextServiceDueResponseModel nextServiceDueResponseModel, List<TravelTimePerDayResponseModel> travelTimePerDayResponseModels, ErrorCountResponseModel errorCountResponseModel, CarSpeedDetailResponseModel carSpeedDetailResponseModel, TravelTimeResponseModel travelTimeResponseModel, DistanceCoveredResponseModel distanceCoveredResponseModel) {
        this.distanceTravelledInADayResponseModel = distanceTravelledInADayResponseModel;
        this.longestTimeTraveledResponseModel = longestTimeTraveledResponseModel;
        this.userSettingResponseModel = userSettingResponseModel;
        this.avgEngineLoadResponseModel = avgEngineLoadResponseModel;
        this.avgDailyCommuteResponseModel = avgDailyCommuteResponseModel;
        this.avgSpeedResponseModel = avgSpeedResponseModel;
        this.nextServiceDueResponseModel = nextServiceDueResponseModel;
        this.travelTimePerDayResponseModels = travelTimePerDayResponseModels;
        this.errorCountResponseModel = errorCountResponseModel;
        this.carSpeedDetailResponseModel = carSpeedDetailResponseModel;
        this.travelTimeResponseModel = travelTimeResponseModel;
        this.distanceCoveredResponseModel = distanceCoveredResponseModel;
    }

    public DistanceTravelledInADayResponseModel getDistanceTravelledInADayResponseModel() {
        return distanceTravelledInADayResponseModel;
    }

    public LongestTimeTraveledResponseModel getLongestTimeTraveledResponseModel() {
        return longestTimeTraveledResponseModel;
    }

    public UserSettingResponseModel getUserSettingResponseModel() {
        return userSettingResponseModel;
    }

    public AvgEngineLoadResponseModel getAvgEngineLoadResponseModel() {
        return avgEngineLoadResponseModel;
    }

    public AvgDailyCommuteResponseModel getAvgDailyCommuteResponseModel() {
        return avgDailyCommuteResponseModel;
    }

    public AvgSpeedResponseModel getAvgSpeedResponseModel() {
        return avgSpeedResponseModel;
    }

    public NextServiceDueResponseModel getNextServiceDueResponseModel() {
        return nextServiceDueResponseModel;
    }

    /**
     * May return null when the instance was built without a list; callers that iterate it should
     * check first.
     */
    public List<TravelTimePerDayResponseModel> getTravelTimePerDayResponseModels() {
        return travelTimePerDayResponseModels;
    }

    public ErrorCountResponseModel getErrorCountResponseModel() {
        return errorCountResponseModel;
    }

    public CarSpeedDetailResponseModel getCarSpeedDetailResponseModel() {
        return carSpeedDetailResponseModel;
    }

    /**
     * Separate from the per-day list: this is a single TravelTimeResponseModel, not one entry of
     * getTravelTimePerDayResponseModels.
     */
    public TravelTimeResponseModel getTravelTimeResponseModel() {
        return travelTimeResponseModel;
    }

    /**
     * Like every getter here, returns the stored reference directly, so callers share the object
     * with this holder.
     */
    public DistanceCoveredResponseModel getDistanceCoveredResponseModel() {
        return distanceCoveredResponseModel;
    }
}
