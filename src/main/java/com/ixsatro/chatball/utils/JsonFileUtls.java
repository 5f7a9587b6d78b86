/*
 * Stores and loads one JSON text in a cache file whose path getFilePath picks from a SaveFileType.
 * Errors are printed or swallowed rather than thrown, so callers see either an unchanged file or
 * an empty string.
 */
package com.ixsatro.chatball.utils;

import android.text.TextUtils;

import com.ixsatro.chatball.ProjectApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;

public class JsonFileUtls {
	private static String initData = "initdata.txt";
	public static void saveJsonData(SaveFileType saveFlag,String jsonData)
	{
		// Null or empty text writes nothing and leaves any earlier file in place.
		if (jsonData!=null&&!TextUtils.isEmpty(jsonData))
		{
			String saveFile = getFilePath(saveFlag);
			try {
				BufferedReader reader = new BufferedReader(new StringReader(jsonData));
				BufferedWriter writer = new BufferedWriter(new FileWriter(saveFile));
				char[] buffer = new char[1024];
				int len = 0;
				while ((len = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, len);
				}
				writer.flush();
				writer.close();
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 
	}
  public static String readJsonData(SaveFileType saveFlag)
  {
		String json = "";
		try
		{
		  String sfile = getFilePath(saveFlag);
			FileReader ins = new FileReader(sfile);
			BufferedReader readBuf = new BufferedReader(ins);
			String s = "";
			// readLine strips line breaks, so a multi-line file comes back joined into one line;
			// any failure, such as a missing file, yields "".
			while ((s = readBuf.readLine()) != null)
			{
			  json+=s;
			}
			readBuf.close();
			return json;
		}
		catch (Exception e)
		{
		  json = "";
		}
		return json;
  }
  private static String getFilePath(SaveFileType saveFlag)
  {
    String saveFile = "";
    // The file name is appended to CACHE_DIR with no separator inserted; any other type would give
    // an empty path.
    if (saveFlag == SaveFileType.INITDATA) {
      saveFile = ProjectApplication.CACHE_DIR + initData;
    }
    return saveFile;
  }
}
