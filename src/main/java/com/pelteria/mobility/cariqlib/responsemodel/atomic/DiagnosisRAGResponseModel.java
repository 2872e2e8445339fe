package com.pelteria.mobility.cariqlib.responsemodel.atomic;

/**
 * Reply of GET /cars/diagnosisRAG/{carId}. No caller reads its content.
 */
public class DiagnosisRAGResponseModel {
}
