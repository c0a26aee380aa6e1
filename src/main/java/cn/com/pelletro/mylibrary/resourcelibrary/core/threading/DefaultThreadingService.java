package cn.com.pelletro.mylibrary.resourcelibrary.core.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background tasks run on a small thread pool; foreground tasks are posted to the main looper.
 */
public class DefaultThreadingService implements IThreadingService {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void runBackgroundTask(Runnable task) {
        executor.execute(task);
    }

    public void runForegroundTask(Runnable task) {
        mainHandler.post(task);
    }

    public void runForegroundTask(Runnable task, long delayMs) {
        mainHandler.postDelayed(task, delayMs);
    }

    /**
     * Removes every pending post of this task from the main looper.
     */
    public void cancelForegroundTask(Runnable task) {
        mainHandler.removeCallbacks(task);
    }
}
