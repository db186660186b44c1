package com.qualadex.ttorents.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import com.qualadex.ttorents.orm.room.TorrentsDatabase;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

import java.util.function.BooleanSupplier;

/**
 * What Android does around the app and Robolectric leaves to the caller: the job scheduler runs
 * queued work on a worker thread, and the main looper keeps running while that work and Room's
 * queries post their results.
 */
public final class Host {

    private Host() {
    }

    /**
     * Runs the work that the app queued on SyncWithFirebaseJobIntentService, off the main thread as
     * the job scheduler would, and waits for it.
     */
    public static void runQueuedSync(Context context) throws InterruptedException {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        boolean queued = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            queued |= job.getService().getClassName().equals(SyncWithFirebaseJobIntentService.class.getName());
        }
        assertTrue("no sync was queued", queued);
        SyncWithFirebaseJobIntentService service = Robolectric.buildService(SyncWithFirebaseJobIntentService.class).create().get();
        Thread worker = new Thread(() -> service.onHandleWork(new Intent(context, SyncWithFirebaseJobIntentService.class)));
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Closes and forgets the process's Room database, and the job scheduler JobIntentService keeps
     * from the first enqueue, so that each test starts with the empty database and job queue of its
     * own application, as a newly installed app does.
     */
    public static void resetDatabase() throws ReflectiveOperationException {
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        Field instance = TorrentsDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((TorrentsDatabase) instance.get(null)).close();
            instance.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
