package com.alvitia.qyj3d;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

public class DownloadThread implements Runnable {
	private static final int MAX_BUFFER_SIZE = 8192;
	private Object strLockObj = new Object();
	private StringBuilder sb = new StringBuilder();

	@Override
	public void run() {
		while (true) {
			try {
				FileInfo downloadFileInfo = null;
				boolean haveDownload = false;
				synchronized (DownloadManager.downloadList) {
					if (DownloadManager.downloadList.size() > 0) {
						downloadFileInfo = DownloadManager.downloadList.get(0);
						DownloadManager.downloadList.remove(0);
						haveDownload = true;
					}
				}

				if (haveDownload) {
					boolean success = false;
					while (!success) {
						if (downloadFileInfo.tryCnt >= 3) {
							break;
						}

						downloadFileInfo.tryCnt++;

						success = Download(downloadFileInfo);
						if (!success) {
							if (downloadFileInfo.tryCnt < 3) {
								Thread.sleep(10);
								continue;
							}
						}

						// "<path>\u0001<0 on success, 1 on failure>"
						String str;
						synchronized (strLockObj) {
							sb.delete(0,sb.length());
							sb.append(downloadFileInfo.path);
							sb.append(SdkUnityFunction.Seperator);
							sb.append(success ? "0" : "1");
							str = sb.toString();
						}

						SdkUnityFunction.CBUnity(SdkUnityFunction.DownloadFileCallBack, str);
						break;
					}
				}
				Thread.sleep(70);
			} catch (Exception ex) {
				UnityMainActivity.log("Runnable ex:" + ex.getMessage());
			}
		}
	}

	public boolean Download(FileInfo fileInfo) {
		boolean success = false;
		HttpURLConnection conn = null;
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			URL url = new URL(fileInfo.url);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Accept",
					"application/vnd.android.package-archive, */*");
			conn.connect();
			is = conn.getInputStream();
			File tempFile = new File(fileInfo.tempPath);
			String dir = tempFile.getParent();
			if (dir != null) {
				File df = new File(dir);
				if (!df.exists())
					df.mkdirs();
			}
			tempFile.deleteOnExit();
			tempFile.createNewFile();
			fos = new FileOutputStream(tempFile);
			byte[] buf = new byte[MAX_BUFFER_SIZE];
			int nLen = 0;

			while (true) {
				nLen = is.read(buf);
				if (nLen < 0)
					break;
				fos.write(buf, 0, nLen);
			}

			conn.disconnect();
			fos.flush();
			fos.close();
			is.close();

			if (!fileInfo.md5.equals("")) {
				String md5Str = MD5Util.getFileMD5String(tempFile);
				if (md5Str == null || !md5Str.equals(fileInfo.md5)) {
					tempFile.delete();
					success = false;
				} else {
					success = true;
				}
			} else {
				success = true;
			}

			File f = new File(fileInfo.fullPath);
			f.deleteOnExit();
			if (success) {
				tempFile.renameTo(f);
			}

			// unzip
			if (success && fileInfo.unzip) {
				ZipFile zipFile = new ZipFile(fileInfo.fullPath);
				checkZipEntries(zipFile, f.getParent());
				zipFile.extractAll(f.getParent());
			}
		} catch (Exception ex) {
			success = false;
			UnityMainActivity.log("Download fail:" + fileInfo.url + " err:"
					+ ex.getMessage());

		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}

			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
		}

		return success;
	}

	private static void checkZipEntries(ZipFile zipFile, String destDir) throws Exception {
		if (destDir == null) {
			return;
		}
		String baseDir = new File(destDir).getCanonicalPath();
		String basePrefix = baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator;
		List<?> headers = zipFile.getFileHeaders();
		if (headers == null) {
			return;
		}
		for (Object header : headers) {
			String name = ((FileHeader) header).getFileName();
			String target = new File(destDir, name).getCanonicalPath();
			if (!target.equals(baseDir) && !target.startsWith(basePrefix)) {
				throw new IOException("Invalid zip entry: " + name);
			}
		}
	}
}
