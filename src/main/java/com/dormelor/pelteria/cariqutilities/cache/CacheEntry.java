/*
 * Holds one cached value in two forms, the live object and its Gson JSON with the class's
 * canonical name, plus a creation time and an expiry time. The value constructor serialises the
 * value and sets expiry to now plus the timeout in seconds. The string constructor rebuilds the
 * object from the JSON and class name.
 */
package com.dormelor.pelteria.cariqutilities.cache;

import java.util.Date;

import org.joda.time.DateTime;

public class CacheEntry implements Storable, Obsoletable {

  private String key;

  private Object value;

  private String valueString;

  private Date timestamp;

  private String className;

  private Date expiryDate;

  public CacheEntry(String key, Object value, int timeout) {
    // value must be non-null because of getClass; for example, a timeout of 300 makes the entry
    // expire five minutes after creation.
    this(key, value, Utils.fromObject(value), new Date(), value.getClass().getCanonicalName(),
        DateTime.now().plusSeconds(timeout).toDate());
  }

  private CacheEntry(String key, Object value, String valueString, Date timestamp,
      String className, Date expiryDate) {
    this.key = key;
    this.value = value;
    this.valueString = valueString;
    this.timestamp = timestamp;
    this.className = className;
    this.expiryDate = expiryDate;
  }

  public CacheEntry(String key, String valueString, Date timestamp, String className,
      Date expiryDate) {
    this(key, Utils.toObject(valueString, className), valueString, timestamp, className, expiryDate);
  }

  public Date getTimeStamp() {
    return timestamp;
  }

  public boolean isObsolete() {
    // Obsolete only strictly after the expiry instant; with timeout 0 an entry still counts as
    // fresh within the same millisecond.
    return new Date().getTime() > expiryDate.getTime();
  }

  public String getKey() {
    return key;
  }

  public Object getValue() {
    return value;
  }

  public String getClassName() {
    return className;
  }

  public String getValueString() {
    return valueString;
  }

  public Date getExpiryDate() {
    return expiryDate;
  }
}
