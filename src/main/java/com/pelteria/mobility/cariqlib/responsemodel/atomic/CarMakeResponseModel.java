/*
 * Pairs a car make name with its numeric id for Gson, and orders instances by name so that lists
 * of makes can be sorted.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class CarMakeResponseModel implements Comparable<CarMakeResponseModel> {
    @Expose
    private String carMake;
    @Expose
    private Long makeId;

    public CarMakeResponseModel() {
    }

    public CarMakeResponseModel(String carMake, Long makeId) {
        super();
        this.carMake = carMake;
        this.makeId = makeId;
    }

    public String getCarMake() {
        return carMake;
    }

    public Long getMakeId() {
        return makeId;
    }

    /**
     * Sorts by carMake with String.compareTo, which is case-sensitive, so "Audi" comes before
     * "audi"; a null carMake on either side throws NullPointerException.
     */
    @Override
    public int compareTo(CarMakeResponseModel another) {
        int compareValue = carMake.compareTo(another.carMake);
        if (compareValue == 0) {
            compareValue = carMake.compareTo(another.carMake);
        }
        return compareValue;
    }


}
