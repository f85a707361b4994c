/*
 * Small file helpers: write a string to a file, read back its first line, and get the external
 * storage root. Exceptions are caught and printed, so callers see failure only through the return
 * value.
 */
package com.alnotor.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class FileUtil {

	/**
	 * Returns true only when the write completes. Missing directories are created first, and an
	 * existing file is overwritten because append is false.
	 */
	public static boolean writeFile(String path, String fileName, String msg)
	{
		boolean retValue = false;
		try
		{
			String fullName = path + File.separator + fileName;

			File dir = new File(path);
			if(!dir.exists())
			{
				dir.mkdirs();
			}

			// Encoded with the platform default charset.
			byte[] bytes = msg.getBytes();
			FileOutputStream fos = new FileOutputStream(fullName, false);
			fos.write(bytes);
			fos.close();
			retValue = true;
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return retValue;
	}


	// Only the first line of the file is returned.
	public static String readFile(String filePathAndName)
	{
		String ans = null;

		try
		{
			FileInputStream fis = new FileInputStream(filePathAndName);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));

			// Returns null for an empty file or when any exception occurs.
			ans = br.readLine();

			fis.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return ans;
	}

	public static String GetExternalPath(Context ctx)
	{
		return Environment.getExternalStorageDirectory().getPath();
	}
}
