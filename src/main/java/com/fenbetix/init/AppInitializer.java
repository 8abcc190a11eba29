package com.fenbetix.init;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbetix.util.DateUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 应用初始化: installs the crash handler. An uncaught exception's stack trace is appended to
 * crash.log in the app's files dir and its path stored under "crashInfo"/"file", which Welcome
 * uploads at the next start; then the previous handler runs as before.
 */
public class AppInitializer implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly, so every caller shares one handler for the whole process.
     */
    private static final AppInitializer instance = new AppInitializer();

    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Installed once; a second init only takes the newer context.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check a second init would store this as previousHandler, and
        // uncaughtException would then call itself without end.
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A failed write is only printed. The previous handler still runs, so the process ends as
        // it would have anyway.
        try {
            saveCrashLog(thread, ex);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Appends, so crashes since the last upload go up together; Welcome deletes the file after.
     */
    private void saveCrashLog(Thread thread, Throwable ex) throws IOException {
        File crashFile = new File(context.getFilesDir(), "crash.log");
        PrintWriter writer = new PrintWriter(new FileWriter(crashFile, true));
        try {
            // Each entry is a header line (time and thread name), then the trace, then a blank
            // line to separate it from the next entry.
            writer.println(DateUtils.getCurrentTimestamp() + " " + thread.getName());
            ex.printStackTrace(writer);
            writer.println();
        } finally {
            writer.close();
        }
        // The path is stored only after the writer is closed, so it always names a fully written
        // file.
        SharedPreferences.Editor editor = context.getSharedPreferences("crashInfo", Context.MODE_PRIVATE).edit();
        editor.putString("file", crashFile.getAbsolutePath());
        // commit, not apply: the process is about to end.
        editor.commit();
    }
}
