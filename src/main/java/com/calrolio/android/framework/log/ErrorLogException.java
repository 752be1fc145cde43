/*
 * Wraps HTTP error codes in exceptions and writes stack traces to a log file. httpError is the
 * only way to create one; when Logger.isDebug is true, the constructor passes a generated
 * exception that names the response code to logException, which prints the trace and appends it
 * under a timestamp header to error.log on external storage.
 */
package com.calrolio.android.framework.log;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class ErrorLogException extends Exception {

	public static final int ERRORTYPE_HTTP = 3;

	private int errorType;
	private int responseCode;

	/**
	 * The wrapped exception is only logged and is never set as the cause.
	 */
	private ErrorLogException(int errorType, int responseCode,
			Exception exception) {
		this.errorType = errorType;
		this.responseCode = responseCode;
		if (Logger.isDebug()) {
			logException(exception);
		}
	}

	public static ErrorLogException httpError(int responseCode) {
		return new ErrorLogException(ERRORTYPE_HTTP, responseCode,
				new Exception("error http responsecode:" + responseCode));
	}

	/** Prints the stack trace and appends it to error.log on external storage. */
	public static void logException(Exception ex) {

		// Null input is ignored, and any failure below is printed and swallowed, so callers never
		// receive an exception.
		if (ex == null) {
			return;
		}
		ex.printStackTrace();
		FileWriter fileWriter = null;
		PrintWriter out = null;
		try {
			String logFilePath = "";

			String rootDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/SampleApp/Log/";

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File dir = new File(rootDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				logFilePath = rootDir + "error.log";
			}
			// 没有挂载SD卡，无法写入文件
			if (logFilePath == "") {
				return;
			}
			File logFile = new File(logFilePath);
			if (!logFile.exists()) {
				logFile.createNewFile();
			}
			// The append flag keeps earlier entries, so each call adds a new dated block at the
			// end of the file.
			fileWriter = new FileWriter(logFile, true);

			out = new PrintWriter(fileWriter);

			out.println("--------------------"
					+ (new Date()).toLocaleString() + "---------------------");
			ex.printStackTrace(out);
			out.close();
			fileWriter.close();
		} catch (Exception ex1) {
			ex1.printStackTrace();
		} finally {

			// These closes cover the path where writing threw before the explicit closes above
			// ran.
			if (out != null) {
				out.close();
			}
			try {
				if (fileWriter != null) {
					fileWriter.close();
				}
			} catch (IOException e) {

			}
		}

	}

}
