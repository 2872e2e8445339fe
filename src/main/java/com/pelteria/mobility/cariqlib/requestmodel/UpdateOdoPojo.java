/*
 * Wraps a single odometer reading under the JSON key odoReading; the constructor is the only way
 * to build it, and the reading may be null since it is a boxed Integer.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateOdoPojo  {

	@SerializedName("odoReading")
	@Expose
	private Integer odoReading;



	public UpdateOdoPojo( Integer odoReading) {
		this.odoReading = odoReading;
	}

	public Integer getOdoReading() {
		return odoReading;
	}

	public void setOdoReading(Integer odoReading) {
		this.odoReading = odoReading;
	}

}
