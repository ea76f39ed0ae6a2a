/*
 * Holds the shared download queue and starts the worker threads that drain it. InitDownLoadThread
 * runs once and starts the requested number of threads, all running one shared DownloadThread
 * instance. AddDownloadFile appends entries to the synchronized list that those workers poll.
 */
package com.alvitia.qyj3d;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadManager {
	public static List<FileInfo> downloadList = Collections.synchronizedList(new ArrayList<>());
	public static DownloadThread downloadThread;

	private static boolean init = false;
	private static String prefix = ".temp";
	private static StringBuilder sb = new StringBuilder();

	public static void InitDownLoadThread(int downLoadThreadNum) {
		if (init) {
			return;
		}

		init = true;

		downloadThread = new DownloadThread();
		for (int i = 0; i < downLoadThreadNum; i++) {
			new Thread(downloadThread).start();
		}

		UnityMainActivity.log("init down load num:" + downLoadThreadNum);
	}

	/**
	 * url takes assetName and path takes objName; the temp path is the local path plus the suffix,
	 * so a/b.zip becomes a/b.zip.temp.
	 */
	public static void AddDownloadFile(String assetName, String localPath,
			String objName, String md5, boolean unzip) {
		FileInfo downloadFile = new FileInfo();
		downloadFile.md5 = md5;
		downloadFile.url = assetName;
		downloadFile.path = objName;
		downloadFile.fullPath = localPath;
		downloadFile.unzip = unzip;

		sb.delete(0, sb.length());
		sb.append(localPath).append(prefix);
		downloadFile.tempPath = sb.toString();

		downloadList.add(downloadFile);
	}

	public static void ClearDownloadQueue() {
		downloadList.clear();
	}
}
