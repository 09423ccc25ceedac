/*
 * Installs itself as the default handler for uncaught exceptions in every thread. On a crash it
 * collects the version, device model, OS release and exception message from App.getInstance() into
 * a Properties table. It writes that table, then the stack trace and its cause chain, to a
 * timestamped log file on external storage. Finally it passes the exception to the handler
 * installed before it, or ends the process itself if there was none. App.onCreate calls init.
 */
package com.dalrevex.LEDZBShadowbox.Common;

import android.content.Context;
import android.os.Environment;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance; // singleton
    private Context context;
    private Properties properties = new Properties();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    /**
     * Returns the log file name, or null if writing failed; any exception while writing is
     * swallowed so the crash path continues.
     */
    private String saveCrashLog(Throwable ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);

		pw.println();
		Throwable cause = ex.getCause();
		while(cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		String result = sw.toString();
		String fileName = null;
		pw.close();

		if(ex.getLocalizedMessage() != null)
			properties.put("EXEPTION", ex.getLocalizedMessage());
		else if(ex.getMessage() != null)
			properties.put("EXEPTION", ex.getMessage());

		try {
			String errorPath = String.format("%s/MagicUFO/",  Environment.getExternalStorageDirectory().getPath());
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
			File dir = new File(errorPath);
			if(!dir.exists())
				dir.mkdirs();

			// The timestamp goes down to milliseconds, so crashes a millisecond or more apart get
			// separate files. The file is opened in append mode.
			fileName = String.format("crash-%s.log", sdf.format(new Date()));
			File file = new File(errorPath, fileName);
			try (FileOutputStream fos = new FileOutputStream(file, true)) {
				properties.store(fos, "");

				byte[] traceBytes = result.getBytes();
				fos.write(traceBytes);
				fos.flush();
			}

		} catch (Exception e) {
			fileName = null;
		}
        return fileName;
    }

    public final void init(Context ctx) {
        this.context = ctx;
        // The previous handler is saved before being replaced so that uncaughtException can pass
        // the crash on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {

        if (ex != null) {
            App app = App.getInstance();
            properties.put("versionName", app.versionName);
            properties.put("phoneMODEL", app.model);
            properties.put("androidOSVer", app.osVersion);
            saveCrashLog(ex);
        }

        // When a previous handler exists, it decides what happens next. Otherwise this handler
        // ends the process itself, exiting with status 10 if killProcess has not already stopped
        // it.
        if (defaultHandler != null)
            defaultHandler.uncaughtException(thread, ex);
        else {
            try {
                // Wait 3 seconds before killing the process.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }
}
