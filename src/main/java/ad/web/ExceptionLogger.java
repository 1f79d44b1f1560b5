package ad.web;

import android.app.Application;
import android.util.Log;

import androidx.room.Room;

import java.util.List;

import tech.sylelin.sdk.db.database.ExceptionDataBase;

/**
 * The SDK's exception log: exceptions are written to the Room table ExceptionBean off the main
 * thread, and read back through QueryTask.
 */
public class ExceptionLogger {
    public ExceptionDataBase database;

    public void recordException(Throwable throwable) {
        // The log line is written at once; the database write happens later on the pool.
        Log.w("SyleLin", "recorded: " + throwable);
        BackgroundPool.InstanceHolder.instance.execute(() -> recordNow(throwable));
    }

    /** Writes the record on the calling thread. */
    void recordNow(Throwable throwable) {
        ExceptionDataBase db = openDatabase();
        // With no application registered with Sdk yet, the record is dropped.
        if (db != null) {
            // The record's key is the current time in milliseconds, as text.
            db.getExceptionDao().insert(new ExceptionRecord(String.valueOf(System.currentTimeMillis()),
                    Sdk.getInstance().getAppKey(), Log.getStackTraceString(throwable)));
        }
    }

    /** Reads the oldest records (at most ten) off the main thread and hands them to the listener. */
    public void queryExceptions(ExceptionListener listener) {
        // Opens the database on the calling thread before the query is queued; the returned value
        // is not checked here.
        openDatabase();
        BackgroundPool.InstanceHolder.instance.execute(new QueryTask(this, listener));
    }

    /**
     * Synchronized so the pool and a crashing thread build at most one database. A null
     * application leaves the field null, so a later call tries again.
     */
    public synchronized ExceptionDataBase openDatabase() {
        if (database == null) {
            Application application = Sdk.getInstance().getApplication();
            if (application == null) {
                return null;
            }
            // A crash on the main thread is written there before the process ends.
            database = Room.databaseBuilder(application, ExceptionDataBase.class, "sylelin_exception.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }

    public interface ExceptionListener {
        void onResult(List<ExceptionRecord> records);
    }

    public static class InstanceHolder {
        public static final ExceptionLogger instance = new ExceptionLogger();
    }
}
