/*
 * Keeps one Typeface per asset path, creating it from the assets on first request and returning
 * the stored instance on later calls.
 */
package com.pelteria.mobility.cariqlib.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {
	private static final Hashtable<String, Typeface> CACHE = new Hashtable<String, Typeface>();
	
	public static Typeface getTypeFace(AssetManager asset, String path) {
		Typeface typeface = null;
		// The path alone is the key, so the AssetManager passed on later calls is ignored.
		if (!CACHE.containsKey(path)) {
			typeface = Typeface.createFromAsset(asset, path);
			CACHE.put(path, typeface);
		} 
		return CACHE.get(path);
	}
}
