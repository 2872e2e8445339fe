/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding through one shared
 * instance. Its two ciphers are built once from the static key and IV. encrypt turns text into
 * bytes, runs them through the encrypt cipher and returns Base64 text, and decrypt reverses those
 * steps. Before building the ciphers, the constructor calls fixKeyLength, which uses reflection to
 * lift the JCE key-length limit when it is below 256 bits. Any failure inside encrypt or decrypt
 * is printed and reported as null.
 */
package com.pelteria.mobility.cariqlib.utils;

import android.util.Base64;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESBasedCrypto implements Crypto {
	/**
	 * Filled in the static block. The 32-byte key selects AES-256 and the 16-byte IV matches the
	 * AES block size.
	 */
	private static final byte[] key;
	private static final byte[] iv;
	
	/**
	 * Created eagerly during class initialization and returned by getInstance.
	 */
	private static AESBasedCrypto _crypto = new AESBasedCrypto();

	  private Cipher ecipher;
	  private Cipher dcipher;

   static {
        // Placeholder key bytes (32 bytes, AES-256)
        int []keyArray = new int[32];
		key = intArrayToByteArray(keyArray);

		// Placeholder IV bytes (16 bytes)
		int []ivArray = new int[16];
		iv = intArrayToByteArray(ivArray);

  }
	
	
	/**
	 * Any exception here, including the RuntimeException from fixKeyLength, is printed and
	 * swallowed. That leaves ecipher and dcipher null, so later encrypt and decrypt calls fail
	 * inside their own try blocks and return null.
	 */
	private AESBasedCrypto(){
		try {
			fixKeyLength();
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		    IvParameterSpec ivSpec = new IvParameterSpec(iv);
	        
		    ecipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		    ecipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
	        
		    dcipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		    dcipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
			
		    
		} catch (Exception e) {
			e.printStackTrace();
		} 
        
	}
	
	public static AESBasedCrypto getInstance(){
		return _crypto;
	}
	
	/**
	 * doFinal returns the cipher to its initialized state with the same key and IV, so the shared
	 * instance can serve repeated calls. The text is encoded with the platform default charset,
	 * the same one decrypt uses to rebuild it.
	 */
	public String encrypt(String str){
		try{
			byte[] utf8 = str.getBytes();

			byte[] enc = ecipher.doFinal(utf8);

			// Encode bytes to base64 to get a string
			return Base64.encodeToString(enc, Base64.NO_CLOSE);

		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Malformed Base64, a ciphertext length that is not a whole number of blocks, or bad padding
	 * all throw inside the try and yield null.
	 */
	public String decrypt(String str){
		try{
			// Decode base64 to get bytes
			byte[] dec = Base64.decode(str, Base64.NO_CLOSE);

			// Decrypt
			byte[] utf8 = dcipher.doFinal(dec);

			// Decode using the platform default charset
			return new String(utf8);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Keeps only the low eight bits of each int, so values from 128 to 255 become negative bytes;
	 * for example, 200 becomes -56.
	 */
	private static byte[] intArrayToByteArray(int []intArray){
		byte []byteArray = new byte[intArray.length];
		for(int i=0;i<intArray.length;i++){
			byteArray[i] = (byte)intArray[i];
		}
		return byteArray;
	}
	
	/**
	 * Does nothing when the JCE already allows AES keys of at least 256 bits. Otherwise it patches
	 * the JCE policy through reflection and re-reads the limit, throwing RuntimeException if a
	 * reflective step fails or the limit is still below 256.
	 */
	public static void fixKeyLength() {
	    String errorString = "Failed manually overriding key-length permissions.";
	    int newMaxKeyLength;
	    try {
	        if ((newMaxKeyLength = Cipher.getMaxAllowedKeyLength("AES")) < 256) {
	            // Builds a permission collection whose all_allowed flag is set, so that it grants
	            // every crypto permission.
	            Class c = Class.forName("javax.crypto.CryptoAllPermissionCollection");
	            Constructor con = c.getDeclaredConstructor();
	            con.setAccessible(true);
	            Object allPermissionCollection = con.newInstance();
	            Field f = c.getDeclaredField("all_allowed");
	            f.setAccessible(true);
	            f.setBoolean(allPermissionCollection, true);

	            // Wraps that collection in a fresh CryptoPermissions under the wildcard key "*".
	            c = Class.forName("javax.crypto.CryptoPermissions");
	            con = c.getDeclaredConstructor();
	            con.setAccessible(true);
	            Object allPermissions = con.newInstance();
	            f = c.getDeclaredField("perms");
	            f.setAccessible(true);
	            ((Map) f.get(allPermissions)).put("*",
	                    allPermissionCollection);

	            // Replaces the static defaultPolicy. The final bit is cleared first through
	            // Field.modifiers, because set would otherwise refuse to write a static final
	            // field.
	            c = Class.forName("javax.crypto.JceSecurityManager");
	            f = c.getDeclaredField("defaultPolicy");
	            f.setAccessible(true);
	            Field mf = Field.class.getDeclaredField("modifiers");
	            mf.setAccessible(true);
	            mf.setInt(f, f.getModifiers() & ~Modifier.FINAL);
	            f.set(null, allPermissions);

	            // Re-reads the limit so that the check below sees the patched policy.
	            newMaxKeyLength = Cipher.getMaxAllowedKeyLength(("AES"));
	        }
	    } catch (Exception e) {
	        throw new RuntimeException(errorString, e);
	    }
	    if (newMaxKeyLength < 256)
	        throw new RuntimeException(errorString); // hack failed
	}

}
