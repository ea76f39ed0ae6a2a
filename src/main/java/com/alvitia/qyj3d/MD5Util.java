/*
 * Computes MD5 digests as lowercase hex strings, either of a byte array or of a whole file read
 * into memory through ToByteArray and readStream. Both digest methods return null instead of
 * throwing, for null or empty input and for any error.
 */
package com.alvitia.qyj3d;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Util {
	protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };


    public static String getBytesMD5String(byte[] bytes) {
    	 try {
	 		if (bytes != null && bytes.length > 0) {
	 			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
	 			messagedigest.update(bytes);
	 			byte[] data = messagedigest.digest();
	 			// lowercase hex, two characters per byte
	 			StringBuffer sb = new StringBuffer(2 * data.length);
	 			for (int l = 0; l < data.length; l++) {
	 				// The 0xf0 mask drops the sign-extension bits of the signed byte before the
	 				// shift, so byte 0xA7 (-89) gives index 10 'a' and then index 7 '7'.
	 				sb.append(hexDigits[(data[l] & 0xf0) >>> 4]);
	 				sb.append(hexDigits[data[l] & 0xf]);
	 			}
	 			return sb.toString();
	 		} else {
	 			return null;
	 		}
    	 } catch (Exception exception) {
    		 return null;
    	 } 
    }
	
    /**
     * The whole file is loaded before hashing. A missing or empty file gives null, which
     * DownloadThread's comparison treats as a mismatch.
     */
    public static String getFileMD5String(File file) {
        try {  
    		 byte[] btFile = ToByteArray(file);
    		 if (btFile != null && btFile.length > 0) {
    			 MessageDigest messagedigest = MessageDigest.getInstance("MD5");
    			 messagedigest.update(btFile);
    			 byte[] data = messagedigest.digest();
    			 // lowercase hex, two characters per byte
    			 StringBuffer sb = new StringBuffer(2 * data.length);
    			 for (int l = 0; l < data.length; l++) {
    				 sb.append(hexDigits[(data[l] & 0xf0) >>> 4]);
    				 sb.append(hexDigits[data[l] & 0xf]);
    			 }
    			 return sb.toString();
    		 } else {
    			 return null; 
    		 }  		   		
    	 } catch (Exception exception) {
    		 return null;
    	 }  
    }

	/**
	 * Copies the stream in 1 KB chunks and closes it once it is fully read.
	 */
	public static byte[] readStream(InputStream inputstream) throws Exception
	{
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		byte[] bytes = new byte[1024];
		int i;
		while ((i = inputstream.read(bytes)) != -1) {  
			bytearrayoutputstream.write(bytes, 0, i);
		}  
		byte[] bytes2 = bytearrayoutputstream.toByteArray();  
		bytearrayoutputstream.close();  
		inputstream.close();  
		return bytes2;  
	} 
	
	/**
	 * Returns null, not an empty array, when the file is null or does not exist; read errors
	 * propagate to the caller.
	 */
	public static byte[] ToByteArray(File file) throws Exception {
		byte bytes[] = null;
		try {
			if (file != null && file.exists()) {
				bytes = readStream(new FileInputStream(file));
			}
		} catch (Exception exception) {
			throw exception;
		} 
		return bytes;
	} 
}
