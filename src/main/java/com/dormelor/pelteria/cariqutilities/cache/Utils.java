/*
 * Converts cache values to and from JSON with Gson, using a class name to choose the target type
 * when reading.
 */
package com.dormelor.pelteria.cariqutilities.cache;

import com.google.gson.Gson;

public class Utils {

  public static Object toObject(String string, String className){
    Object obj = null;
    Class<?> classObj = null;
    try {
      classObj = Class.forName(className);
      obj = new Gson().fromJson(string, classObj);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return obj;
  }

  public static String fromObject(Object obj){
    Gson gson = new Gson();
    return gson.toJson(obj);
  }
}
