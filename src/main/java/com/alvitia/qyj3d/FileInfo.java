/*
 * Plain mutable record of string fields, an unzip flag, and a try counter that starts at zero.
 */
package com.alvitia.qyj3d;

public class FileInfo {
	public String url;
	public String path;
	public String fullPath;
	public String tempPath;
	public String md5;
	public boolean unzip;
	public int tryCnt = 0;
}
