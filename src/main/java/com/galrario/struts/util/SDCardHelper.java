/*
 * Utility methods that copy, save and prune cache files on external storage. All operations that
 * depend on storage first check isSDCardAvailable; the save methods also check
 * getFreeSpaceOnSDCard against FREE_SD_SPACE_NEEDED_TO_CACHE. The two save methods obtain their
 * target through createCacheFile, which makes the directory. The delete methods use different
 * rules: size and free space (oldest files first), file age, or a single name. Sizes use two
 * units: free space and the thresholds are in KB, while file lengths are in bytes and are compared
 * after multiplying the limit by 1024.
 */
package com.galrario.struts.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 文件操作工具包
 */
public class SDCardHelper {

	private static final String TAG = "FileHelper";
	/**
	 * Read buffer size for saveFileToSDCard, 10 KB.
	 */
	private static final int BUFFER_SIZE = 1024 * 10;
	/**
	 * One day in milliseconds, 86,400,000.
	 */
	public static final long DEFAULT_CACHE_TIME_MILLIS = 24 * 60 * 60 * 1000;
	/**
	 * Cache size limit in KB; delCacheFiles multiplies it by 1024 to compare with byte lengths, so
	 * 15 * 1024 KB means 15 MB.
	 */
	public static int CACHE_SIZE = 15 * 1024;
	/**
	 * Minimum free space in KB, the unit returned by getFreeSpaceOnSDCard; 15 * 1024 KB is 15 MB.
	 */
	public static int FREE_SD_SPACE_NEEDED_TO_CACHE = 15 * 1024;

	/**
	 * 复制文件到目标文件夹
	 * 
	 * @param fileAbsPath
	 *            //文件的绝对路径(包括名字)
	 * @param targetPath
	 *            //目标文件夹路径不包括名字
	 * @param newName
	 *            //目标文件名
	 */
	public static boolean copyFile(String fileAbsPath, String targetPath,
			String newName) {
		// Becomes true only once every byte has been written and both streams closed; any
		// exception leaves it false.
		boolean result = false;
		MyDebug.i(TAG, "copy file <<" + fileAbsPath + ">> to <<" + targetPath
				+ "/" + newName + ">>");
		FileOutputStream fos = null;
		FileInputStream fis = null;
		try {

			File filetargetPath = new File(targetPath);
			if (!filetargetPath.exists()) {
				// Creates missing parent folders so that opening the output stream does not fail
				// on a new target path.
				filetargetPath.mkdirs();
			}

			File targetFile = new File(filetargetPath, newName);

			// Opening the output first creates or truncates the target, so an existing file with
			// newName is overwritten.
			fos = new FileOutputStream(targetFile);
			fis = new FileInputStream(new File(fileAbsPath));
			byte[] temp = new byte[1024];
			int i = 0;
			while ((i = fis.read(temp)) != -1) {
				fos.write(temp, 0, i);
			}
			fos.flush();
			fos.close();
			fis.close();
			result = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the streams again in finally so they are released when an exception stops the
			// copy midway; close errors are only printed.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 
	 * @Description 在SD卡上创建缓存文件
	 * @param dirPath
	 * @param fileName
	 * @return File，SD卡不可用时为null
	 */
	public static File createCacheFile(String dirPath, String fileName) {
		// Returns only a File handle; the file itself is created later by whoever opens a stream
		// on it.
		File file = null;
		if (isSDCardAvailable()) {
			File path = new File(dirPath);
			if (!path.exists()) {
				path.mkdirs();
			}
			file = new File(dirPath, fileName);
		}
		return file;
	}

	/**
	 * 判断目录缓存文件大小是否超过限制值,如果超过删除之
	 * @param dirPath
	 * @return true表示有删除，false表示没有删除
	 */
	public static boolean delCacheFiles(String dirPath) {
		boolean ret = false;

		if (isSDCardAvailable()) {
			try {
				File path = new File(dirPath);
				File[] files = path.listFiles();
				// listFiles gives null when dirPath is missing or is not a directory, and then
				// nothing is deleted.
				if (files != null) {
					long size = 0;
					for (File f : files) {
						size += f.length();
					}
					// Clears when the summed byte length exceeds CACHE_SIZE KB, or when free space
					// in KB is below the threshold; an unmounted card reads as -1 KB, which is
					// below it.
					if (size > CACHE_SIZE * 1024 || FREE_SD_SPACE_NEEDED_TO_CACHE > getFreeSpaceOnSDCard()) {
						// Deletes about 40 percent of the entries plus one; for example 10 files
						// gives (int)(4.0 + 1) = 5, and 1 file gives 1.
						int removeFactor = (int) ((0.4 * files.length) + 1);
						// Ascending lastModified order puts the oldest files first, so the loop
						// below removes the oldest removeFactor entries.
						Arrays.sort(files, new FileLastModifySort());
						MyDebug.i(TAG, "clear cache files.");
						for (int i = 0; i < removeFactor; i++) {
							MyDebug.i(TAG, "delele file: " + files[i].getName());
							files[i].delete();
						}
						ret = true;

					}
				}
			} catch (Exception ex) {
				MyDebug.i(TAG, "delele file fail -->" + ex);
			}

		}
		return ret;
	}

	/**
	 * 删除文件夹下过期了的缓存文件
	 * @param dirPath
	 * @param timeoutMillis
	 * @return
	 */
	public static boolean delExpiredFiles(String dirPath,
			final long timeoutMillis) {
		boolean ret = false;
		try {
			File dir = new File(dirPath);
			if (!dir.exists()) {
				MyDebug.i(TAG, "delTimeoutFiles fail: " + dirPath + " not exist.");
			} else {
				// The filter accepts files whose age exceeds timeoutMillis, so the returned array
				// holds the expired files that the loop deletes.
				File[] notTimeoutFiles = dir.listFiles(new FileFilter() {
					@Override
					public boolean accept(File pathname) {
						long currentTimeMillis = System.currentTimeMillis();
						// With timeoutMillis 0, as delFiles passes, any file modified before the
						// current millisecond is accepted.
						if (currentTimeMillis - pathname.lastModified() > timeoutMillis) {
							return true;
						}
						return false;
					}
				});
				for (File file : notTimeoutFiles) {
					MyDebug.i(TAG,"del file: " + file.getAbsolutePath());
					file.delete();
				}
				// True means the directory was scanned; it does not report whether each delete
				// succeeded.
				ret = true;
			}
		} catch (Exception e) {
			MyDebug.i(TAG,"delTimeoutFiles fail");
			MyDebug.i(TAG,e.toString());
		}

		return ret;
	}

	/**
	 * 删除指定缓存文件
	 * 
	 * @param dirPath
	 * @param fileName
	 * @return
	 */
	public static boolean delFile(String dirPath, String fileName) {
		boolean ret = false;
		try {
			// Set before the work, so the result is true unless an exception is thrown, whether or
			// not the file existed or was deleted.
			ret = true;
			File dir = new File(dirPath);
			if (dir.exists()) {		
				File file = new File(dirPath, fileName);				
				if (file.exists()) {
					file.delete();				
				}
			}
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * 删除文件夹下所有缓存文件
	 * 
	 * @param dirPath
	 * @return
	 */
	public static boolean delFiles(String dirPath) {
		// A timeout of zero makes every file older than the current millisecond count as expired.
		return delExpiredFiles(dirPath, 0);
	}

	/**
	 * Orders files by ascending last-modified time, so older files come first.
	 */
	static class FileLastModifySort implements Comparator<File> {
		@Override
		public int compare(File arg0, File arg1) {
			if (arg0.lastModified() > arg1.lastModified()) {
				return 1;
			} else if (arg0.lastModified() == arg1.lastModified()) {
				return 0;
			} else {
				return -1;
			}
		}
	}

	/**
	 * 计算SD卡的剩余空间
	 * @return 返回-1，说明没有安装sd卡
	 */
	public static float getFreeSpaceOnSDCard() {
		// -1 stays the result when no card is mounted.
		float ret = -1;
		if (isSDCardAvailable()) {
			File pathExt = Environment.getExternalStorageDirectory();
			StatFs fs = new StatFs(pathExt.getPath());
			long blocSize = fs.getBlockSize();
			long availaBlock = fs.getAvailableBlocks();
			// Multiplies in long before dividing, so the result is in KB; for example 1000 blocks
			// of 4096 bytes gives 4,096,000 / 1024 = 4000.
			ret = availaBlock * blocSize / 1024;
		}
		return ret;
	}

	/**
	 * 检查文件夹中的文件是否超过设定的大小阀值
	 * 
	 * @param dirPath
	 * @param overlimitedSize
	 *            :设定的大小：KB
	 * @return
	 */
	public static boolean hasOverlimitedFiles(String dirPath,
			long overlimitedSize) {
		boolean ret = false;
		if (isSDCardAvailable()) {
			File dir = new File(dirPath);
			File[] listFiles = dir.listFiles();
			if (listFiles != null) {
				long sum = 0;
				// Sums only the direct entries because listFiles is not recursive.
				for (File file : listFiles) {
					long len = file.length();
					sum += len;
				}
				// overlimitedSize is in KB while file lengths are bytes; a limit of 100 means more
				// than 102,400 bytes.
				if (sum > overlimitedSize * 1024) {
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * 检查是否安装SD卡
	 * @return
	 */
	public static boolean isSDCardAvailable() {
		// Only the fully mounted state counts as available; other states such as read-only do not
		// match.
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * 保存位图到sd卡上
	 * @param bmp
	 * @param quality
	 * @param dir
	 * @param cachefileName
	 */
	public static void saveBmpToSDCard(Bitmap bmp, int quality, String dir,
			String cachefileName) {
		float freeSpace = getFreeSpaceOnSDCard();
		// When no card is mounted, free space reads -1, which is below the threshold, so the
		// method returns before creating any file.
		if (freeSpace < FREE_SD_SPACE_NEEDED_TO_CACHE) {
			MyDebug.i(TAG, "saveBmpToSDCard: Low free space on sdcard, do not cache");
			return;
		}
		FileOutputStream fos = null;
		try {
			File file = createCacheFile(dir, cachefileName);
			fos = new FileOutputStream(file);
			// The bitmap is always written as JPEG with the caller's quality, whatever extension
			// cachefileName has.
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			MyDebug.i(TAG, "FileNotFoundException: " + dir + cachefileName);
		} catch (IOException e) {
			MyDebug.i(TAG, "IOException: " + dir + cachefileName);
		}
	}

	/**
	 * 保存文件到sd卡上
	 * @param stream
	 * @param dir
	 * @param cachefileName
	 * @return void
	 */
	public static void saveFileToSDCard(InputStream stream, String dir,
			String cachefileName) {
		FileOutputStream out = null;
		// A null stream makes the method do nothing.
		if (stream != null) {
			float freeSpace = getFreeSpaceOnSDCard();
			if (freeSpace < FREE_SD_SPACE_NEEDED_TO_CACHE) {
				MyDebug.i(TAG, "saveFileToSDCard: Low free space on sdcard, do not cache");
				// This early return leaves the caller's stream open; on the write path, the
				// finally block below closes it.
				return;
			}
			MyDebug.i(TAG, "saveFileToSDCard: " + dir + cachefileName);
			try {
				out = new FileOutputStream(createCacheFile(dir, cachefileName));
				int len = 0;
				byte[] buf = new byte[BUFFER_SIZE];
				while ((len = stream.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
			} catch (FileNotFoundException e) {
				MyDebug.i(TAG, "saveFileToSDCard: FileNotFoundException");
				MyDebug.i(TAG, dir + cachefileName);
			} catch (IOException e) {
				MyDebug.i(TAG, "saveFileToSDCard: IOException");
				MyDebug.i(TAG, dir + cachefileName);
			} finally {
				try {
					// The input stream is closed here, so the caller must not reuse it after this
					// call.
					if (stream != null) {					
						stream.close();					
					}
					if (out != null) {
						out.flush();
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
	}
}
