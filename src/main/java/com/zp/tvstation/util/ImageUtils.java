/*
 * Helpers to read a file's byte count and to format a byte count as a short size text.
 */
package com.zp.tvstation.util;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;

public class ImageUtils {
	
	public static long getFileSize(File file) throws Exception{
		long size = 0;
		// A file that is missing is created empty and reported as 0 bytes. available() returns an
		// int, so the count is capped at that range.
		if(file.exists()){
	        FileInputStream fis = new FileInputStream(file);
	        try {
	            size = fis.available();
	        } finally {
	            fis.close();
	        }
		}else{
			file.createNewFile();
		}
        return size;
	}
	
	public static String formatSize(long size) {
		return formatSize(size, false);
	}

	/**
	 * 1536 gives 1536/1024 = 1.5, shown as "1.5 KB". With isKB, 500 gives 0.488…, rounded half-up
	 * to "0.49 KB". Without isKB, 500 gives "500 Bytes".
	 */
	public static String formatSize(long size, boolean isKB) {
		String suffix;
		int unit;
		if (size >= 1024 * 1024 * 1024) {
			suffix = "GB";
			unit = 1024 * 1024 * 1024;
		} else if (size >= 1024 * 1024) {
			suffix = "MB";
			unit = 1024 * 1024;
		} else if (size < 1024 && !isKB) {
			suffix = "Bytes";
			unit = 1;
		} else {
			suffix = "KB";
			unit = 1024;
		}
		if(unit == 1){
			return size + " " + suffix;
		}else{
			// The value is rounded to two decimals; floatValue drops trailing zeros, so 2.0 is
			// printed as "2.0".
			return new BigDecimal((float) size / unit).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + " " + suffix;
		}
	}
}
