/*
 * Holds one flat record of readings and related metadata for use with Gson, whose @Expose
 * annotation marks every field. State is written in only two ways: Gson sets the fields
 * reflectively after the public no-arg constructor, or the all-args constructor copies each
 * argument into the field of the same name. After that, callers can only read through getters,
 * since there are no setters. Each getter returns its field as stored, and nothing is parsed,
 * converted or checked, so a value that was never supplied reads back as null.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

/**
 * Declares no superclass, interfaces, equals, hashCode or toString, so it inherits Object's
 * versions. Two instances holding identical values are therefore unequal under equals and print as
 * the default class-and-hash string. Code that deduplicates, caches or logs these records must
 * compare or format the fields itself.
 */
public class GetPidResponseModel {

	@Expose
	private String itsTimeStamp;
	/**
	 * The only Long field. It is null when the JSON key is absent, so unboxing getItsCar() into a
	 * primitive long throws NullPointerException for such records.
	 */
	@Expose
	private Long itsCar;

	/**
	 * Integer fields such as this one accept only whole JSON numbers. Gson reads 42 or 42.0 as 42,
	 * but 42.5 raises a JsonSyntaxException for the whole record instead of being rounded. Double
	 * fields such as rpm below take 42 and 42.5 alike.
	 */
	@Expose
	private Integer speed;
	@Expose
	private Double rpm;
	@Expose
	private Double voltage;
	/**
	 * The bank and sensor fields from here through shortTermFuelTrimB2S4 run as voltage-then-trim
	 * pairs, B1S1 through B2S4. The all-args constructor takes them in exactly this order. All of
	 * them are Double, so the compiler cannot catch two of them being swapped at a call site.
	 */
	@Expose
	private Double bank1Sensor1OxygenSensorVoltage;
	@Expose
	private Double shortTermFuelTrimB1S1;
	/**
	 * Kept as an independent value beside the per-sensor trims. The class never derives it from
	 * them or checks it against them, so a record may carry this, the per-sensor trims, both, or
	 * neither.
	 */
	@Expose
	private Double shortTermFuelTrim;
	@Expose
	private Double bank1Sensor2OxygenSensorVoltage;
	@Expose
	private Double shortTermFuelTrimB1S2;
	@Expose
	private Double bank1Sensor3OxygenSensorVoltage;
	@Expose
	private Double shortTermFuelTrimB1S3;
	@Expose
	private Double bank1Sensor4OxygenSensorVoltage;
	@Expose
	private Double shortTermFuelTrimB1S4;
	@Expose
	private Double bank2Sensor1OxygenSensorVoltage;
	@Expose
	private Double shortTermFuelTrimB2S1;
	@Expose
	private Double bank2Sensor2OxygenSensorVoltage;
	@Expose
	private Double shortTermFuelTrimB2S2;
	@Expose
	private Double bank2Sensor3OxygenSensorVoltage;
	@Expose
	private Double shortTermFuelTrimB2S3;
	@Expose
	private Double bank2Sensor4OxygenSensorVoltage;
	@Expose
	private Double shortTermFuelTrimB2S4;
	/**
	 * The bank-2 counterparts of this percent trim and the long-term one below are declared much
	 * further down, after fuelRailPressureDiselGasolineDirectInject. Because the constructor
	 * follows declaration order, the bank-1 and bank-2 values sit at distant argument positions.
	 */
	@Expose
	private Double shortTermFuelPercentTrimBank1;
	@Expose
	private Double longTermFuelPercentTrimBank1;
	@Expose
	private String OBDStandardsConformTo;
	@Expose
	private Double CommandedEGR;
	@Expose
	private Integer warmUpsSinceCodesCleared;
	@Expose
	private Double timingAdvance;
	@Expose
	private Integer intakeAirTemp;
	/**
	 * Status values like these two and the monitor-status fields below are plain Strings. Whatever
	 * encoding the JSON source uses passes through untouched, with no enum mapping or bit decoding
	 * in this class.
	 */
	@Expose
	private String fuelSystemStatusSystem1;
	@Expose
	private String fuelSystemStatusSystem2;
	@Expose
	private String oxygenSensorsPresent;
	@Expose
	private String monitorStatusSinceDTCsCleared;
	@Expose
	private String monitorStatusThisDriveCycle;
	/**
	 * The five supportedPidsFor fields and allSupportedPids are separate Strings. Nothing checks
	 * them against one another or against ecuCommunicationErrorPid and responseNoDataPid, so any
	 * combination, including all null, is a valid state for this class.
	 */
	@Expose
	private String supportedPidsFor4100;
	@Expose
	private String supportedPidsFor4120;
	@Expose
	private String supportedPidsFor4140;
	@Expose
	private String supportedPidsFor4160;
	@Expose
	private String supportedPidsFor4180;
	/**
	 * Temperatures are not typed alike. This one, intakeAirTemp, ambientAirTemp and engineOilTemp
	 * are Integer, the four catalyst temperatures are Double, and the two exhaust gas temperatures
	 * are String. Code that handles temperatures together must deal with each type, and only the
	 * Integer ones reject fractional JSON values.
	 */
	@Expose
	private Integer engineCoolantTemp;
	@Expose
	private Integer intakeMainfoldAbsolutePressure;
	@Expose
	private Double MAFAirFlowRate;
	@Expose
	private Double throttlePosition;
	@Expose
	private Integer distanceTraveledWithMIFOn;
	@Expose
	private Double fuelLevelInput;
	@Expose
	private Integer distanceTraveledSinceCodeClear;
	@Expose
	private Integer barometricPressure;
	@Expose
	private Double controlModuleVoltage;
	@Expose
	private Double absoluteLoadValue;
	@Expose
	private Integer ambientAirTemp;
	@Expose
	private Double relativeThrottlePosition;
	@Expose
	private Double absoluteThrottlePositionB;
	@Expose
	private Double absoluteThrottlePositionC;
	@Expose
	private Double acceleratorPedalPositionD;
	@Expose
	private Double acceleratorPedalPositionE;
	@Expose
	private Double acceleratorPedalPositionF;
	@Expose
	private Double ethanolFuelPercentage;
	@Expose
	private Integer engineOilTemp;
	@Expose
	private Double fuelInjectionTiming;
	@Expose
	private Double engineFuelRate;
	/**
	 * The two percent-torque fields and engineReferenceTorque are Integer. enginePercentTorqueData
	 * near the end holds torque data as an unparsed String, and the class does not relate the two
	 * forms.
	 */
	@Expose
	private Integer driversDemandEnginePercentTorque;
	@Expose
	private Integer actualEnginePercentTorque;
	@Expose
	private Integer engineReferenceTorque;
	@Expose
	private Integer fuelRailPressureDiselGasolineDirectInject;
	@Expose
	private Double shortTermFuelPercentTrimBank2;
	@Expose
	private Double longTermFuelPercentTrimBank2;
	@Expose
	private Integer fuelPressure;
	@Expose
	private String commandedSecondaryAirStatus;
	@Expose
	private Double fuelRailPressureRelativeToManifoldVacuum;
	/**
	 * Double, whereas maximumValueForEquivalenceRatio near the end is a String. Comparing the two
	 * needs the caller to parse the latter first.
	 */
	@Expose
	private Double commandEquivalenceRatio;
	@Expose
	private Integer maximumValueForAirFlowRateFromMassAirFlowSensor;
	@Expose
	private String fuelType;
	/**
	 * Two vapor-pressure fields exist: this Integer one and evapSystemVaporPressurePid4132, a
	 * Double. They are filled independently, so either may be null while the other has a value.
	 */
	@Expose
	private Integer evapSystemVaporPressure;
	/**
	 * Declared in interleaved bank order: bank 1 short, bank 3 short, bank 1 long, bank 3 long,
	 * then the same four for banks 2 and 4. The constructor takes them in that order too. Passing
	 * them in numeric order (1, 2, 3, 4 short) would still compile but store bank 2's value under
	 * bank 3, because all eight are Double.
	 */
	@Expose
	private Double shortTermSecondaryOxygenSensorTrimBank1;
	@Expose
	private Double shortTermSecondaryOxygenSensorTrimBank3;
	@Expose
	private Double longTermSecondaryOxygenSensorTrimBank1;
	@Expose
	private Double longTermSecondaryOxygenSensorTrimBank3;
	@Expose
	private Double shortTermSecondaryOxygenSensorTrimBank2;
	@Expose
	private Double shortTermSecondaryOxygenSensorTrimBank4;
	@Expose
	private Double longTermSecondaryOxygenSensorTrimBank2;
	@Expose
	private Double longTermSecondaryOxygenSensorTrimBank4;
	@Expose
	private Integer fuelRailPressureAbsolute;
	@Expose
	private Integer runTimeSinceEngineStart;
	@Expose
	private Double commandedThrottleActuator;
	@Expose
	private Integer timeRunWithMILOn;
	@Expose
	private Integer timeSinceTroubleCodesCleared;
	@Expose
	private Double evapSystemVaporPressurePid4132;
	/**
	 * The underscore in this name is also the JSON key and gives the getter name getError_codes.
	 * All codes arrive as one String, which this class does not split into a list.
	 */
	@Expose
	private String error_codes;
	@Expose
	private Double engineLoad;
	/**
	 * From here, sensors 1 through 8 each get an o2SnWRLambda1ERV field followed by an
	 * o2SnEquivalenceRatioVoltage field, all Double. The constructor takes them as adjacent pairs
	 * in this order, so a swap inside a pair compiles silently.
	 */
	@Expose
	private Double o2S1WRLambda1ERV;
	@Expose
	private Double o2S1EquivalenceRatioVoltage;
	@Expose
	private Double o2S2WRLambda1ERV;
	@Expose
	private Double o2S2EquivalenceRatioVoltage;
	@Expose
	private Double o2S3WRLambda1ERV;
	@Expose
	private Double o2S3EquivalenceRatioVoltage;
	@Expose
	private Double o2S4WRLambda1ERV;
	@Expose
	private Double o2S4EquivalenceRatioVoltage;
	@Expose
	private Double o2S5WRLambda1ERV;
	@Expose
	private Double o2S5EquivalenceRatioVoltage;
	@Expose
	private Double o2S6WRLambda1ERV;
	@Expose
	private Double o2S6EquivalenceRatioVoltage;
	@Expose
	private Double o2S7WRLambda1ERV;
	@Expose
	private Double o2S7EquivalenceRatioVoltage;
	@Expose
	private Double o2S8WRLambda1ERV;
	@Expose
	private Double o2S8EquivalenceRatioVoltage;
	/**
	 * auxiliaryInputStatus, eGRError and commandedEvaporativePurge sit between the voltage block
	 * above and the current block below. In the constructor's argument list, the two eight-pair
	 * blocks are therefore separated by these three arguments.
	 */
	@Expose
	private String auxiliaryInputStatus;
	/**
	 * The lowercase e followed by capitals makes the JSON key eGRError and the getter geteGRError.
	 * A search for getEGRError finds nothing.
	 */
	@Expose
	private Double eGRError;
	@Expose
	private Double commandedEvaporativePurge;
	/**
	 * This block mirrors the voltage block above, with o2SnWRLambda1ERC followed by
	 * o2SnEquivalenceRatioCurrent for sensors 1 through 8, again all Double and passed as adjacent
	 * pairs.
	 */
	@Expose
	private Double o2S1WRLambda1ERC;
	@Expose
	private Double o2S1EquivalenceRatioCurrent;
	@Expose
	private Double o2S2WRLambda1ERC;
	@Expose
	private Double o2S2EquivalenceRatioCurrent;
	@Expose
	private Double o2S3WRLambda1ERC;
	@Expose
	private Double o2S3EquivalenceRatioCurrent;
	@Expose
	private Double o2S4WRLambda1ERC;
	@Expose
	private Double o2S4EquivalenceRatioCurrent;
	@Expose
	private Double o2S5WRLambda1ERC;
	@Expose
	private Double o2S5EquivalenceRatioCurrent;
	@Expose
	private Double o2S6WRLambda1ERC;
	@Expose
	private Double o2S6EquivalenceRatioCurrent;
	@Expose
	private Double o2S7WRLambda1ERC;
	@Expose
	private Double o2S7EquivalenceRatioCurrent;
	@Expose
	private Double o2S8WRLambda1ERC;
	@Expose
	private Double o2S8EquivalenceRatioCurrent;
	/**
	 * The catalyst temperatures are grouped by sensor, not by bank: bank 1 sensor 1, bank 2 sensor
	 * 1, bank 1 sensor 2, bank 2 sensor 2. Constructor arguments follow that order.
	 */
	@Expose
	private Double bank1Sensor1CatalystTemperature;
	@Expose
	private Double bank2Sensor1CatalystTemperature;
	@Expose
	private Double bank1Sensor2CatalystTemperature;
	@Expose
	private Double bank2Sensor2CatalystTemperature;
	@Expose
	private Double relativeAcceleratorPedalPosition;
	@Expose
	private Double hybridBatteryPackRemainingLife;
	@Expose
	private String emissionRequirementsDesigned;
	@Expose
	private String allSupportedPids;
	@Expose
	private String ecuCommunicationErrorPid;
	@Expose
	private String responseNoDataPid;
	/**
	 * Integer rather than Boolean. JSON numbers such as 0 or 1 load, but a JSON true or false here
	 * fails parsing of the record. The field is null when the key is absent.
	 */
	@Expose
	private Integer rebootEvent;
	/**
	 * These three are free-form Strings. The class gives their content no structure, so any
	 * interpretation happens in the code that reads them.
	 */
	@Expose
	private String unhandledData;
	@Expose
	private String yetToImplementAtDas;
	@Expose
	private String anonymousData;
	/**
	 * Kept as one raw String. latitude and longitude at the end are separate Strings, and nothing
	 * here derives them from this record or checks that they agree with it.
	 */
	@Expose
	private String gpggaRecord;
	/**
	 * The G value is stored on its own and is never computed from X, Y and Z here. A record can
	 * carry any of the four accelerometer values without the others.
	 */
	@Expose
	private Double accelerometerG;
	@Expose
	private Double accelerometerX;
	@Expose
	private Double accelerometerY;
	@Expose
	private Double accelerometerZ;
	/**
	 * The two exhaust gas temperatures are the only String-typed temperatures. A numeric JSON
	 * value still loads, because Gson's String handling accepts numbers and keeps their text.
	 */
	@Expose
	private String exhaustGasTemperatureBank1;
	@Expose
	private String exhaustGasTemperatureBank2;
	/**
	 * A second sensors-present String alongside oxygenSensorsPresent. The two are filled
	 * independently and never reconciled.
	 */
	@Expose
	private String oxygenSensorsPresentPID1D;
	@Expose
	private String maximumValueForEquivalenceRatio;
	@Expose
	private Integer maximumValueForOxygenSensorVoltage;
	@Expose
	private Integer maximumValueForOxygenSensorCurrent;
	@Expose
	private Integer maximumValueForIntakeMainfoldAbsolutePressure;
	@Expose
	private String enginePercentTorqueData;
	/**
	 * A second String timestamp beside itsTimeStamp. The class neither orders nor compares the
	 * two, and neither is parsed as a date.
	 */
	@Expose
	private String serverTimeStamp;
	/**
	 * Coordinates are Strings. A JSON number such as 12.34 is still accepted and stored as the
	 * text "12.34", so callers must parse before doing arithmetic.
	 */
	@Expose
	private String latitude;
	@Expose
	private String longitude;

	/**
	 * No args constructor for use in serialization
	 */
	public GetPidResponseModel() {
	}

	/**
	 * Stores each argument unchanged, with no null checks or validation, so a null argument yields
	 * a null field. Parameters follow field declaration order exactly, in long runs of same-typed
	 * Double, Integer and String. The compiler catches a misplaced argument only when its type
	 * differs. Adding, removing or reordering a field means editing this parameter list, the
	 * assignment list and every call site together.
	 */
	public GetPidResponseModel(String itsTimeStamp, Long itsCar,

			Integer speed, Double rpm, Double voltage,
			Double bank1Sensor1OxygenSensorVoltage,
			Double shortTermFuelTrimB1S1, Double shortTermFuelTrim,
			Double bank1Sensor2OxygenSensorVoltage,
			Double shortTermFuelTrimB1S2,
			Double bank1Sensor3OxygenSensorVoltage,
			Double shortTermFuelTrimB1S3,
			Double bank1Sensor4OxygenSensorVoltage,
			Double shortTermFuelTrimB1S4,
			Double bank2Sensor1OxygenSensorVoltage,
			Double shortTermFuelTrimB2S1,
			Double bank2Sensor2OxygenSensorVoltage,
			Double shortTermFuelTrimB2S2,
			Double bank2Sensor3OxygenSensorVoltage,
			Double shortTermFuelTrimB2S3,
			Double bank2Sensor4OxygenSensorVoltage,
			Double shortTermFuelTrimB2S4,
			Double shortTermFuelPercentTrimBank1,
			Double longTermFuelPercentTrimBank1, String OBDStandardsConformTo,
			Double CommandedEGR, Integer warmUpsSinceCodesCleared,
			Double timingAdvance, Integer intakeAirTemp,
			String fuelSystemStatusSystem1, String fuelSystemStatusSystem2,
			String oxygenSensorsPresent, String monitorStatusSinceDTCsCleared,
			String monitorStatusThisDriveCycle, String supportedPidsFor4100,
			String supportedPidsFor4120, String supportedPidsFor4140,
			String supportedPidsFor4160, String supportedPidsFor4180,
			Integer engineCoolantTemp, Integer intakeMainfoldAbsolutePressure,
			Double MAFAirFlowRate, Double throttlePosition,
			Integer distanceTraveledWithMIFOn, Double fuelLevelInput,
			Integer distanceTraveledSinceCodeClear, Integer barometricPressure,
			Double controlModuleVoltage, Double absoluteLoadValue,
			Integer ambientAirTemp, Double relativeThrottlePosition,
			Double absoluteThrottlePositionB, Double absoluteThrottlePositionC,
			Double acceleratorPedalPositionD, Double acceleratorPedalPositionE,
			Double acceleratorPedalPositionF, Double ethanolFuelPercentage,
			Integer engineOilTemp, Double fuelInjectionTiming,
			Double engineFuelRate, Integer driversDemandEnginePercentTorque,
			Integer actualEnginePercentTorque, Integer engineReferenceTorque,
			Integer fuelRailPressureDiselGasolineDirectInject,
			Double shortTermFuelPercentTrimBank2,
			Double longTermFuelPercentTrimBank2, Integer fuelPressure,
			String commandedSecondaryAirStatus,
			Double fuelRailPressureRelativeToManifoldVacuum,
			Double commandEquivalenceRatio,
			Integer maximumValueForAirFlowRateFromMassAirFlowSensor,
			String fuelType, Integer evapSystemVaporPressure,
			Double shortTermSecondaryOxygenSensorTrimBank1,
			Double shortTermSecondaryOxygenSensorTrimBank3,
			Double longTermSecondaryOxygenSensorTrimBank1,
			Double longTermSecondaryOxygenSensorTrimBank3,
			Double shortTermSecondaryOxygenSensorTrimBank2,
			Double shortTermSecondaryOxygenSensorTrimBank4,
			Double longTermSecondaryOxygenSensorTrimBank2,
			Double longTermSecondaryOxygenSensorTrimBank4,
			Integer fuelRailPressureAbsolute, Integer runTimeSinceEngineStart,
			Double commandedThrottleActuator, Integer timeRunWithMILOn,
			Integer timeSinceTroubleCodesCleared,
			Double evapSystemVaporPressurePid4132, String error_codes,
			Double engineLoad, Double o2S1WRLambda1ERV,
			Double o2S1EquivalenceRatioVoltage, Double o2S2WRLambda1ERV,
			Double o2S2EquivalenceRatioVoltage, Double o2S3WRLambda1ERV,
			Double o2S3EquivalenceRatioVoltage, Double o2S4WRLambda1ERV,
			Double o2S4EquivalenceRatioVoltage, Double o2S5WRLambda1ERV,
			Double o2S5EquivalenceRatioVoltage, Double o2S6WRLambda1ERV,
			Double o2S6EquivalenceRatioVoltage, Double o2S7WRLambda1ERV,
			Double o2S7EquivalenceRatioVoltage, Double o2S8WRLambda1ERV,
			Double o2S8EquivalenceRatioVoltage, String auxiliaryInputStatus,
			Double eGRError, Double commandedEvaporativePurge,
			Double o2S1WRLambda1ERC, Double o2S1EquivalenceRatioCurrent,
			Double o2S2WRLambda1ERC, Double o2S2EquivalenceRatioCurrent,
			Double o2S3WRLambda1ERC, Double o2S3EquivalenceRatioCurrent,
			Double o2S4WRLambda1ERC, Double o2S4EquivalenceRatioCurrent,
			Double o2S5WRLambda1ERC, Double o2S5EquivalenceRatioCurrent,
			Double o2S6WRLambda1ERC, Double o2S6EquivalenceRatioCurrent,
			Double o2S7WRLambda1ERC, Double o2S7EquivalenceRatioCurrent,
			Double o2S8WRLambda1ERC, Double o2S8EquivalenceRatioCurrent,
			Double bank1Sensor1CatalystTemperature,
			Double bank2Sensor1CatalystTemperature,
			Double bank1Sensor2CatalystTemperature,
			Double bank2Sensor2CatalystTemperature,
			Double relativeAcceleratorPedalPosition,
			Double hybridBatteryPackRemainingLife,
			String emissionRequirementsDesigned, String allSupportedPids,
			String ecuCommunicationErrorPid, String responseNoDataPid,
			Integer rebootEvent, String unhandledData,
			String yetToImplementAtDas, String anonymousData, String gpggaRecord,
			Double accelerometerG, Double accelerometerX,
			Double accelerometerY, Double accelerometerZ,
			String exhaustGasTemperatureBank1,
			String exhaustGasTemperatureBank2, String oxygenSensorsPresentPID1D,
			String maximumValueForEquivalenceRatio,
			Integer maximumValueForOxygenSensorVoltage,
			Integer maximumValueForOxygenSensorCurrent,
			Integer maximumValueForIntakeMainfoldAbsolutePressure,
			String enginePercentTorqueData, String serverTimeStamp,
			String latitude, String longitude) {
		// Runs Object's constructor, the same call Java would insert implicitly. Each assignment
		// below reads only its own parameter, so their relative order has no effect.
		super();
		// Strings and boxed numbers are immutable, so keeping the caller's references is enough:
		// nothing the caller does afterwards can change what this object holds.
		this.itsTimeStamp = itsTimeStamp;
		this.itsCar = itsCar;

		this.speed = speed;
		this.rpm = rpm;
		this.voltage = voltage;
		// The this. prefix is needed on every line because each parameter shadows the field of the
		// same name. Without it, the line would assign the parameter to itself and leave the field
		// null.
		this.bank1Sensor1OxygenSensorVoltage = bank1Sensor1OxygenSensorVoltage;
		this.shortTermFuelTrimB1S1 = shortTermFuelTrimB1S1;
		this.shortTermFuelTrim = shortTermFuelTrim;
		this.bank1Sensor2OxygenSensorVoltage = bank1Sensor2OxygenSensorVoltage;
		this.shortTermFuelTrimB1S2 = shortTermFuelTrimB1S2;
		this.bank1Sensor3OxygenSensorVoltage = bank1Sensor3OxygenSensorVoltage;
		this.shortTermFuelTrimB1S3 = shortTermFuelTrimB1S3;
		this.bank1Sensor4OxygenSensorVoltage = bank1Sensor4OxygenSensorVoltage;
		this.shortTermFuelTrimB1S4 = shortTermFuelTrimB1S4;
		this.bank2Sensor1OxygenSensorVoltage = bank2Sensor1OxygenSensorVoltage;
		this.shortTermFuelTrimB2S1 = shortTermFuelTrimB2S1;
		this.bank2Sensor2OxygenSensorVoltage = bank2Sensor2OxygenSensorVoltage;
		this.shortTermFuelTrimB2S2 = shortTermFuelTrimB2S2;
		this.bank2Sensor3OxygenSensorVoltage = bank2Sensor3OxygenSensorVoltage;
		this.shortTermFuelTrimB2S3 = shortTermFuelTrimB2S3;
		this.bank2Sensor4OxygenSensorVoltage = bank2Sensor4OxygenSensorVoltage;
		this.shortTermFuelTrimB2S4 = shortTermFuelTrimB2S4;
		this.shortTermFuelPercentTrimBank1 = shortTermFuelPercentTrimBank1;
		this.longTermFuelPercentTrimBank1 = longTermFuelPercentTrimBank1;
		this.OBDStandardsConformTo = OBDStandardsConformTo;
		this.CommandedEGR = CommandedEGR;
		this.warmUpsSinceCodesCleared = warmUpsSinceCodesCleared;
		this.timingAdvance = timingAdvance;
		this.intakeAirTemp = intakeAirTemp;
		this.fuelSystemStatusSystem1 = fuelSystemStatusSystem1;
		this.fuelSystemStatusSystem2 = fuelSystemStatusSystem2;
		this.oxygenSensorsPresent = oxygenSensorsPresent;
		this.monitorStatusSinceDTCsCleared = monitorStatusSinceDTCsCleared;
		this.monitorStatusThisDriveCycle = monitorStatusThisDriveCycle;
		this.supportedPidsFor4100 = supportedPidsFor4100;
		this.supportedPidsFor4120 = supportedPidsFor4120;
		this.supportedPidsFor4140 = supportedPidsFor4140;
		this.supportedPidsFor4160 = supportedPidsFor4160;
		this.supportedPidsFor4180 = supportedPidsFor4180;
		this.engineCoolantTemp = engineCoolantTemp;
		this.intakeMainfoldAbsolutePressure = intakeMainfoldAbsolutePressure;
		this.MAFAirFlowRate = MAFAirFlowRate;
		this.throttlePosition = throttlePosition;
		this.distanceTraveledWithMIFOn = distanceTraveledWithMIFOn;
		this.fuelLevelInput = fuelLevelInput;
		this.distanceTraveledSinceCodeClear = distanceTraveledSinceCodeClear;
		this.barometricPressure = barometricPressure;
		this.controlModuleVoltage = controlModuleVoltage;
		this.absoluteLoadValue = absoluteLoadValue;
		this.ambientAirTemp = ambientAirTemp;
		this.relativeThrottlePosition = relativeThrottlePosition;
		this.absoluteThrottlePositionB = absoluteThrottlePositionB;
		this.absoluteThrottlePositionC = absoluteThrottlePositionC;
		this.acceleratorPedalPositionD = acceleratorPedalPositionD;
		this.acceleratorPedalPositionE = acceleratorPedalPositionE;
		this.acceleratorPedalPositionF = acceleratorPedalPositionF;
		this.ethanolFuelPercentage = ethanolFuelPercentage;
		this.engineOilTemp = engineOilTemp;
		this.fuelInjectionTiming = fuelInjectionTiming;
		this.engineFuelRate = engineFuelRate;
		this.driversDemandEnginePercentTorque = driversDemandEnginePercentTorque;
		this.actualEnginePercentTorque = actualEnginePercentTorque;
		this.engineReferenceTorque = engineReferenceTorque;
		this.fuelRailPressureDiselGasolineDirectInject = fuelRailPressureDiselGasolineDirectInject;
		this.shortTermFuelPercentTrimBank2 = shortTermFuelPercentTrimBank2;
		this.longTermFuelPercentTrimBank2 = longTermFuelPercentTrimBank2;
		this.fuelPressure = fuelPressure;
		this.commandedSecondaryAirStatus = commandedSecondaryAirStatus;
		this.fuelRailPressureRelativeToManifoldVacuum = fuelRailPressureRelativeToManifoldVacuum;
		this.commandEquivalenceRatio = commandEquivalenceRatio;
		this.maximumValueForAirFlowRateFromMassAirFlowSensor = maximumValueForAirFlowRateFromMassAirFlowSensor;
		this.fuelType = fuelType;
		this.evapSystemVaporPressure = evapSystemVaporPressure;
		// Assigned in the interleaved bank order of the declarations, banks 1 and 3 then banks 2
		// and 4, matching the parameter list position for position.
		this.shortTermSecondaryOxygenSensorTrimBank1 = shortTermSecondaryOxygenSensorTrimBank1;
		this.shortTermSecondaryOxygenSensorTrimBank3 = shortTermSecondaryOxygenSensorTrimBank3;
		this.longTermSecondaryOxygenSensorTrimBank1 = longTermSecondaryOxygenSensorTrimBank1;
		this.longTermSecondaryOxygenSensorTrimBank3 = longTermSecondaryOxygenSensorTrimBank3;
		this.shortTermSecondaryOxygenSensorTrimBank2 = shortTermSecondaryOxygenSensorTrimBank2;
		this.shortTermSecondaryOxygenSensorTrimBank4 = shortTermSecondaryOxygenSensorTrimBank4;
		this.longTermSecondaryOxygenSensorTrimBank2 = longTermSecondaryOxygenSensorTrimBank2;
		this.longTermSecondaryOxygenSensorTrimBank4 = longTermSecondaryOxygenSensorTrimBank4;
		this.fuelRailPressureAbsolute = fuelRailPressureAbsolute;
		this.runTimeSinceEngineStart = runTimeSinceEngineStart;
		this.commandedThrottleActuator = commandedThrottleActuator;
		this.timeRunWithMILOn = timeRunWithMILOn;
		this.timeSinceTroubleCodesCleared = timeSinceTroubleCodesCleared;
		this.evapSystemVaporPressurePid4132 = evapSystemVaporPressurePid4132;
		this.error_codes = error_codes;
		this.engineLoad = engineLoad;
		// Each sensor's ERV value is assigned before its EquivalenceRatioVoltage value, as in the
		// parameter list. Keep the pairs aligned when editing either side.
		this.o2S1WRLambda1ERV = o2S1WRLambda1ERV;
		this.o2S1EquivalenceRatioVoltage = o2S1EquivalenceRatioVoltage;
		this.o2S2WRLambda1ERV = o2S2WRLambda1ERV;
		this.o2S2EquivalenceRatioVoltage = o2S2EquivalenceRatioVoltage;
		this.o2S3WRLambda1ERV = o2S3WRLambda1ERV;
		this.o2S3EquivalenceRatioVoltage = o2S3EquivalenceRatioVoltage;
		this.o2S4WRLambda1ERV = o2S4WRLambda1ERV;
		this.o2S4EquivalenceRatioVoltage = o2S4EquivalenceRatioVoltage;
		this.o2S5WRLambda1ERV = o2S5WRLambda1ERV;
		this.o2S5EquivalenceRatioVoltage = o2S5EquivalenceRatioVoltage;
		this.o2S6WRLambda1ERV = o2S6WRLambda1ERV;
		this.o2S6EquivalenceRatioVoltage = o2S6EquivalenceRatioVoltage;
		this.o2S7WRLambda1ERV = o2S7WRLambda1ERV;
		this.o2S7EquivalenceRatioVoltage = o2S7EquivalenceRatioVoltage;
		this.o2S8WRLambda1ERV = o2S8WRLambda1ERV;
		this.o2S8EquivalenceRatioVoltage = o2S8EquivalenceRatioVoltage;
		this.auxiliaryInputStatus = auxiliaryInputStatus;
		this.eGRError = eGRError;
		this.commandedEvaporativePurge = commandedEvaporativePurge;
		this.o2S1WRLambda1ERC = o2S1WRLambda1ERC;
		this.o2S1EquivalenceRatioCurrent = o2S1EquivalenceRatioCurrent;
		this.o2S2WRLambda1ERC = o2S2WRLambda1ERC;
		this.o2S2EquivalenceRatioCurrent = o2S2EquivalenceRatioCurrent;
		this.o2S3WRLambda1ERC = o2S3WRLambda1ERC;
		this.o2S3EquivalenceRatioCurrent = o2S3EquivalenceRatioCurrent;
		this.o2S4WRLambda1ERC = o2S4WRLambda1ERC;
		this.o2S4EquivalenceRatioCurrent = o2S4EquivalenceRatioCurrent;
		this.o2S5WRLambda1ERC = o2S5WRLambda1ERC;
		this.o2S5EquivalenceRatioCurrent = o2S5EquivalenceRatioCurrent;
		this.o2S6WRLambda1ERC = o2S6WRLambda1ERC;
		this.o2S6EquivalenceRatioCurrent = o2S6EquivalenceRatioCurrent;
		this.o2S7WRLambda1ERC = o2S7WRLambda1ERC;
		this.o2S7EquivalenceRatioCurrent = o2S7EquivalenceRatioCurrent;
		this.o2S8WRLambda1ERC = o2S8WRLambda1ERC;
		this.o2S8EquivalenceRatioCurrent = o2S8EquivalenceRatioCurrent;
		// Catalyst temperatures are assigned in the sensor-grouped order of the declarations and
		// parameters: bank 1 and bank 2 for sensor 1, then the same for sensor 2.
		this.bank1Sensor1CatalystTemperature = bank1Sensor1CatalystTemperature;
		this.bank2Sensor1CatalystTemperature = bank2Sensor1CatalystTemperature;
		this.bank1Sensor2CatalystTemperature = bank1Sensor2CatalystTemperature;
		this.bank2Sensor2CatalystTemperature = bank2Sensor2CatalystTemperature;
		this.relativeAcceleratorPedalPosition = relativeAcceleratorPedalPosition;
		this.hybridBatteryPackRemainingLife = hybridBatteryPackRemainingLife;
		this.emissionRequirementsDesigned = emissionRequirementsDesigned;
		this.allSupportedPids = allSupportedPids;
		this.ecuCommunicationErrorPid = ecuCommunicationErrorPid;
		this.responseNoDataPid = responseNoDataPid;
		this.rebootEvent = rebootEvent;
		this.unhandledData = unhandledData;
		this.yetToImplementAtDas = yetToImplementAtDas;
		this.anonymousData = anonymousData;
		this.gpggaRecord = gpggaRecord;
		this.accelerometerG = accelerometerG;
		this.accelerometerX = accelerometerX;
		this.accelerometerY = accelerometerY;
		this.accelerometerZ = accelerometerZ;
		this.exhaustGasTemperatureBank1 = exhaustGasTemperatureBank1;
		this.exhaustGasTemperatureBank2 = exhaustGasTemperatureBank2;
		this.oxygenSensorsPresentPID1D = oxygenSensorsPresentPID1D;
		this.maximumValueForEquivalenceRatio = maximumValueForEquivalenceRatio;
		this.maximumValueForOxygenSensorVoltage = maximumValueForOxygenSensorVoltage;
		this.maximumValueForOxygenSensorCurrent = maximumValueForOxygenSensorCurrent;
		this.maximumValueForIntakeMainfoldAbsolutePressure = maximumValueForIntakeMainfoldAbsolutePressure;
		this.enginePercentTorqueData = enginePercentTorqueData;
		this.serverTimeStamp = serverTimeStamp;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Returns the stored reference as is. A field never set, whether through an absent JSON key,
	 * JSON null or a null constructor argument, comes back as null, and these cases cannot be told
	 * apart.
	 */
	public String getItsTimeStamp() {
		return itsTimeStamp;
	}

	public Long getItsCar() {
		return itsCar;
	}


	/**
	 * Returns Integer, not int. An expression such as getSpeed() > 0 auto-unboxes and throws
	 * NullPointerException when the field is null, so check for null first.
	 */
	public Integer getSpeed() {
		return speed;
	}

	/**
	 * Double getters like this one can return null for the same reasons. Any value that was loaded
	 * may carry a fractional part.
	 */
	public Double getRpm() {
		return rpm;
	}

	public Double getVoltage() {
		return voltage;
	}

	public Double getBank1Sensor1OxygenSensorVoltage() {
		return bank1Sensor1OxygenSensorVoltage;
	}

	public Double getShortTermFuelTrimB1S1() {
		return shortTermFuelTrimB1S1;
	}

	public Double getShortTermFuelTrim() {
		return shortTermFuelTrim;
	}

	public Double getBank1Sensor2OxygenSensorVoltage() {
		return bank1Sensor2OxygenSensorVoltage;
	}

	public Double getShortTermFuelTrimB1S2() {
		return shortTermFuelTrimB1S2;
	}

	public Double getBank1Sensor3OxygenSensorVoltage() {
		return bank1Sensor3OxygenSensorVoltage;
	}

	public Double getShortTermFuelTrimB1S3() {
		return shortTermFuelTrimB1S3;
	}

	public Double getBank1Sensor4OxygenSensorVoltage() {
		return bank1Sensor4OxygenSensorVoltage;
	}

	public Double getShortTermFuelTrimB1S4() {
		return shortTermFuelTrimB1S4;
	}

	public Double getBank2Sensor1OxygenSensorVoltage() {
		return bank2Sensor1OxygenSensorVoltage;
	}

	public Double getShortTermFuelTrimB2S1() {
		return shortTermFuelTrimB2S1;
	}

	public Double getBank2Sensor2OxygenSensorVoltage() {
		return bank2Sensor2OxygenSensorVoltage;
	}

	public Double getShortTermFuelTrimB2S2() {
		return shortTermFuelTrimB2S2;
	}

	public Double getBank2Sensor3OxygenSensorVoltage() {
		return bank2Sensor3OxygenSensorVoltage;
	}

	public Double getShortTermFuelTrimB2S3() {
		return shortTermFuelTrimB2S3;
	}

	public Double getBank2Sensor4OxygenSensorVoltage() {
		return bank2Sensor4OxygenSensorVoltage;
	}

	public Double getShortTermFuelTrimB2S4() {
		return shortTermFuelTrimB2S4;
	}

	public Double getShortTermFuelPercentTrimBank1() {
		return shortTermFuelPercentTrimBank1;
	}

	public Double getLongTermFuelPercentTrimBank1() {
		return longTermFuelPercentTrimBank1;
	}

	/**
	 * The getter keeps the field's leading capitals, as do getCommandedEGR and getMAFAirFlowRate.
	 * Code deriving property names from getters will see these unusual spellings.
	 */
	public String getOBDStandardsConformTo() {
		return OBDStandardsConformTo;
	}

	public Double getCommandedEGR() {
		return CommandedEGR;
	}

	public Integer getWarmUpsSinceCodesCleared() {
		return warmUpsSinceCodesCleared;
	}

	public Double getTimingAdvance() {
		return timingAdvance;
	}

	public Integer getIntakeAirTemp() {
		return intakeAirTemp;
	}

	public String getFuelSystemStatusSystem1() {
		return fuelSystemStatusSystem1;
	}

	public String getFuelSystemStatusSystem2() {
		return fuelSystemStatusSystem2;
	}

	public String getOxygenSensorsPresent() {
		return oxygenSensorsPresent;
	}

	public String getMonitorStatusSinceDTCsCleared() {
		return monitorStatusSinceDTCsCleared;
	}

	public String getMonitorStatusThisDriveCycle() {
		return monitorStatusThisDriveCycle;
	}

	/**
	 * Returns the raw text received for this field. Any structure must be parsed by the caller,
	 * and no check ties it to the other supported-PID getters.
	 */
	public String getSupportedPidsFor4100() {
		return supportedPidsFor4100;
	}

	public String getSupportedPidsFor4120() {
		return supportedPidsFor4120;
	}

	public String getSupportedPidsFor4140() {
		return supportedPidsFor4140;
	}

	public String getSupportedPidsFor4160() {
		return supportedPidsFor4160;
	}

	public String getSupportedPidsFor4180() {
		return supportedPidsFor4180;
	}

	public Integer getEngineCoolantTemp() {
		return engineCoolantTemp;
	}

	public Integer getIntakeMainfoldAbsolutePressure() {
		return intakeMainfoldAbsolutePressure;
	}

	public Double getMAFAirFlowRate() {
		return MAFAirFlowRate;
	}

	public Double getThrottlePosition() {
		return throttlePosition;
	}

	public Integer getDistanceTraveledWithMIFOn() {
		return distanceTraveledWithMIFOn;
	}

	public Double getFuelLevelInput() {
		return fuelLevelInput;
	}

	public Integer getDistanceTraveledSinceCodeClear() {
		return distanceTraveledSinceCodeClear;
	}

	public Integer getBarometricPressure() {
		return barometricPressure;
	}

	public Double getControlModuleVoltage() {
		return controlModuleVoltage;
	}

	public Double getAbsoluteLoadValue() {
		return absoluteLoadValue;
	}

	public Integer getAmbientAirTemp() {
		return ambientAirTemp;
	}

	public Double getRelativeThrottlePosition() {
		return relativeThrottlePosition;
	}

	public Double getAbsoluteThrottlePositionB() {
		return absoluteThrottlePositionB;
	}

	public Double getAbsoluteThrottlePositionC() {
		return absoluteThrottlePositionC;
	}

	public Double getAcceleratorPedalPositionD() {
		return acceleratorPedalPositionD;
	}

	public Double getAcceleratorPedalPositionE() {
		return acceleratorPedalPositionE;
	}

	public Double getAcceleratorPedalPositionF() {
		return acceleratorPedalPositionF;
	}

	public Double getEthanolFuelPercentage() {
		return ethanolFuelPercentage;
	}

	public Integer getEngineOilTemp() {
		return engineOilTemp;
	}

	public Double getFuelInjectionTiming() {
		return fuelInjectionTiming;
	}

	public Double getEngineFuelRate() {
		return engineFuelRate;
	}

	public Integer getDriversDemandEnginePercentTorque() {
		return driversDemandEnginePercentTorque;
	}

	public Integer getActualEnginePercentTorque() {
		return actualEnginePercentTorque;
	}

	public Integer getEngineReferenceTorque() {
		return engineReferenceTorque;
	}

	public Integer getFuelRailPressureDiselGasolineDirectInject() {
		return fuelRailPressureDiselGasolineDirectInject;
	}

	public Double getShortTermFuelPercentTrimBank2() {
		return shortTermFuelPercentTrimBank2;
	}

	public Double getLongTermFuelPercentTrimBank2() {
		return longTermFuelPercentTrimBank2;
	}

	public Integer getFuelPressure() {
		return fuelPressure;
	}

	public String getCommandedSecondaryAirStatus() {
		return commandedSecondaryAirStatus;
	}

	public Double getFuelRailPressureRelativeToManifoldVacuum() {
		return fuelRailPressureRelativeToManifoldVacuum;
	}

	public Double getCommandEquivalenceRatio() {
		return commandEquivalenceRatio;
	}

	public Integer getMaximumValueForAirFlowRateFromMassAirFlowSensor() {
		return maximumValueForAirFlowRateFromMassAirFlowSensor;
	}

	public String getFuelType() {
		return fuelType;
	}

	public Integer getEvapSystemVaporPressure() {
		return evapSystemVaporPressure;
	}

	public Double getShortTermSecondaryOxygenSensorTrimBank1() {
		return shortTermSecondaryOxygenSensorTrimBank1;
	}

	public Double getShortTermSecondaryOxygenSensorTrimBank3() {
		return shortTermSecondaryOxygenSensorTrimBank3;
	}

	public Double getLongTermSecondaryOxygenSensorTrimBank1() {
		return longTermSecondaryOxygenSensorTrimBank1;
	}

	public Double getLongTermSecondaryOxygenSensorTrimBank3() {
		return longTermSecondaryOxygenSensorTrimBank3;
	}

	public Double getShortTermSecondaryOxygenSensorTrimBank2() {
		return shortTermSecondaryOxygenSensorTrimBank2;
	}

	public Double getShortTermSecondaryOxygenSensorTrimBank4() {
		return shortTermSecondaryOxygenSensorTrimBank4;
	}

	public Double getLongTermSecondaryOxygenSensorTrimBank2() {
		return longTermSecondaryOxygenSensorTrimBank2;
	}

	public Double getLongTermSecondaryOxygenSensorTrimBank4() {
		return longTermSecondaryOxygenSensorTrimBank4;
	}

	public Integer getFuelRailPressureAbsolute() {
		return fuelRailPressureAbsolute;
	}

	public Integer getRunTimeSinceEngineStart() {
		return runTimeSinceEngineStart;
	}

	public Double getCommandedThrottleActuator() {
		return commandedThrottleActuator;
	}

	public Integer getTimeRunWithMILOn() {
		return timeRunWithMILOn;
	}

	public Integer getTimeSinceTroubleCodesCleared() {
		return timeSinceTroubleCodesCleared;
	}

	public Double getEvapSystemVaporPressurePid4132() {
		return evapSystemVaporPressurePid4132;
	}

	/**
	 * Returns all codes as one String, or null. Callers splitting it into individual codes must
	 * also handle the null case.
	 */
	public String getError_codes() {
		return error_codes;
	}

	public Double getEngineLoad() {
		return engineLoad;
	}

	public Double getO2S1WRLambda1ERV() {
		return o2S1WRLambda1ERV;
	}

	public Double getO2S1EquivalenceRatioVoltage() {
		return o2S1EquivalenceRatioVoltage;
	}

	public Double getO2S2WRLambda1ERV() {
		return o2S2WRLambda1ERV;
	}

	public Double getO2S2EquivalenceRatioVoltage() {
		return o2S2EquivalenceRatioVoltage;
	}

	public Double getO2S3WRLambda1ERV() {
		return o2S3WRLambda1ERV;
	}

	public Double getO2S3EquivalenceRatioVoltage() {
		return o2S3EquivalenceRatioVoltage;
	}

	public Double getO2S4WRLambda1ERV() {
		return o2S4WRLambda1ERV;
	}

	public Double getO2S4EquivalenceRatioVoltage() {
		return o2S4EquivalenceRatioVoltage;
	}

	public Double getO2S5WRLambda1ERV() {
		return o2S5WRLambda1ERV;
	}

	public Double getO2S5EquivalenceRatioVoltage() {
		return o2S5EquivalenceRatioVoltage;
	}

	public Double getO2S6WRLambda1ERV() {
		return o2S6WRLambda1ERV;
	}

	public Double getO2S6EquivalenceRatioVoltage() {
		return o2S6EquivalenceRatioVoltage;
	}

	public Double getO2S7WRLambda1ERV() {
		return o2S7WRLambda1ERV;
	}

	public Double getO2S7EquivalenceRatioVoltage() {
		return o2S7EquivalenceRatioVoltage;
	}

	public Double getO2S8WRLambda1ERV() {
		return o2S8WRLambda1ERV;
	}

	public Double getO2S8EquivalenceRatioVoltage() {
		return o2S8EquivalenceRatioVoltage;
	}

	public String getAuxiliaryInputStatus() {
		return auxiliaryInputStatus;
	}

	/**
	 * The getter name has a lowercase e straight after get, matching the field name eGRError.
	 */
	public Double geteGRError() {
		return eGRError;
	}

	public Double getCommandedEvaporativePurge() {
		return commandedEvaporativePurge;
	}

	public Double getO2S1WRLambda1ERC() {
		return o2S1WRLambda1ERC;
	}

	public Double getO2S1EquivalenceRatioCurrent() {
		return o2S1EquivalenceRatioCurrent;
	}

	public Double getO2S2WRLambda1ERC() {
		return o2S2WRLambda1ERC;
	}

	public Double getO2S2EquivalenceRatioCurrent() {
		return o2S2EquivalenceRatioCurrent;
	}

	public Double getO2S3WRLambda1ERC() {
		return o2S3WRLambda1ERC;
	}

	public Double getO2S3EquivalenceRatioCurrent() {
		return o2S3EquivalenceRatioCurrent;
	}

	public Double getO2S4WRLambda1ERC() {
		return o2S4WRLambda1ERC;
	}

	public Double getO2S4EquivalenceRatioCurrent() {
		return o2S4EquivalenceRatioCurrent;
	}

	public Double getO2S5WRLambda1ERC() {
		return o2S5WRLambda1ERC;
	}

	public Double getO2S5EquivalenceRatioCurrent() {
		return o2S5EquivalenceRatioCurrent;
	}

	public Double getO2S6WRLambda1ERC() {
		return o2S6WRLambda1ERC;
	}

	public Double getO2S6EquivalenceRatioCurrent() {
		return o2S6EquivalenceRatioCurrent;
	}

	public Double getO2S7WRLambda1ERC() {
		return o2S7WRLambda1ERC;
	}

	public Double getO2S7EquivalenceRatioCurrent() {
		return o2S7EquivalenceRatioCurrent;
	}

	public Double getO2S8WRLambda1ERC() {
		return o2S8WRLambda1ERC;
	}

	public Double getO2S8EquivalenceRatioCurrent() {
		return o2S8EquivalenceRatioCurrent;
	}

	public Double getBank1Sensor1CatalystTemperature() {
		return bank1Sensor1CatalystTemperature;
	}

	public Double getBank2Sensor1CatalystTemperature() {
		return bank2Sensor1CatalystTemperature;
	}

	public Double getBank1Sensor2CatalystTemperature() {
		return bank1Sensor2CatalystTemperature;
	}

	public Double getBank2Sensor2CatalystTemperature() {
		return bank2Sensor2CatalystTemperature;
	}

	public Double getRelativeAcceleratorPedalPosition() {
		return relativeAcceleratorPedalPosition;
	}

	public Double getHybridBatteryPackRemainingLife() {
		return hybridBatteryPackRemainingLife;
	}

	public String getEmissionRequirementsDesigned() {
		return emissionRequirementsDesigned;
	}

	public String getAllSupportedPids() {
		return allSupportedPids;
	}

	public String getEcuCommunicationErrorPid() {
		return ecuCommunicationErrorPid;
	}

	public String getResponseNoDataPid() {
		return responseNoDataPid;
	}

	/**
	 * Returns the Integer as loaded, not a Boolean. Test it against a number rather than treating
	 * it as a flag, and check for null first.
	 */
	public Integer getRebootEvent() {
		return rebootEvent;
	}

	public String getUnhandledData() {
		return unhandledData;
	}

	public String getYetToImplementAtDas() {
		return yetToImplementAtDas;
	}

	public String getAnonymousData() {
		return anonymousData;
	}

	/**
	 * Returns the raw record text. Nothing here splits it into fields or validates its format.
	 */
	public String getGpggaRecord() {
		return gpggaRecord;
	}

	/**
	 * Returned independently of getAccelerometerX, Y and Z, so it may be non-null while those are
	 * null, or the reverse.
	 */
	public Double getAccelerometerG() {
		return accelerometerG;
	}

	public Double getAccelerometerX() {
		return accelerometerX;
	}

	public Double getAccelerometerY() {
		return accelerometerY;
	}

	public Double getAccelerometerZ() {
		return accelerometerZ;
	}

	public String getExhaustGasTemperatureBank1() {
		return exhaustGasTemperatureBank1;
	}

	public String getExhaustGasTemperatureBank2() {
		return exhaustGasTemperatureBank2;
	}

	public String getOxygenSensorsPresentPID1D() {
		return oxygenSensorsPresentPID1D;
	}

	public String getMaximumValueForEquivalenceRatio() {
		return maximumValueForEquivalenceRatio;
	}

	public Integer getMaximumValueForOxygenSensorVoltage() {
		return maximumValueForOxygenSensorVoltage;
	}

	public Integer getMaximumValueForOxygenSensorCurrent() {
		return maximumValueForOxygenSensorCurrent;
	}

	public Integer getMaximumValueForIntakeMainfoldAbsolutePressure() {
		return maximumValueForIntakeMainfoldAbsolutePressure;
	}

	public String getEnginePercentTorqueData() {
		return enginePercentTorqueData;
	}

	/**
	 * Returns unparsed text. Converting it to a date or instant is up to the caller, who must also
	 * handle null.
	 */
	public String getServerTimeStamp() {
		return serverTimeStamp;
	}

	/**
	 * Returns text. Double.parseDouble on the result throws NullPointerException for null and
	 * NumberFormatException for non-numeric text, so guard both before converting.
	 */
	public String getLatitude() {
		return latitude;
	}

	/**
	 * Returned independently of getLatitude. One coordinate may be present while the other is
	 * null, so check both before treating the pair as a position.
	 */
	public String getLongitude() {
		return longitude;
	}

}
