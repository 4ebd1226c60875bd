package tls.app.ads.stopwatch.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes the pages' small configuration files in the application's private files.
 */
public class FileManager {

	private static FileManager sInstance;

	private Context mContext;

	private FileManager(Context context) {
		mContext = context;
	}

	/**
	 * One instance per application context.
	 */
	public static synchronized FileManager getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (sInstance == null || sInstance.mContext != application) {
			sInstance = new FileManager(application);
		}
		return sInstance;
	}

	/**
	 * Returns the whole file as text, or null when it is not there or cannot be read.
	 */
	public String readFile(String name) {
		try {
			FileInputStream in = mContext.openFileInput(name);
			try {
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int read;
				while ((read = in.read(buffer)) != -1) {
					data.write(buffer, 0, read);
				}
				return data.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			Log.e("FileManager", "unable to read " + name, e);
			return null;
		}
	}

	/**
	 * Replaces the file's content with data.
	 */
	public void writeFile(String name, String data) {
		try {
			FileOutputStream out = mContext.openFileOutput(name, Context.MODE_PRIVATE);
			try {
				out.write(data.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.e("FileManager", "unable to write " + name, e);
		}
	}
}
