/*
 * Runnable that reads the recent exception records from the host logger's database and passes the
 * list to the callback. When the database is null the callback is never invoked, so a caller
 * waiting on it gets no answer. The query runs on whatever thread executes this task.
 */
package ad.web;

import java.util.List;

import tech.sylelin.sdk.db.database.ExceptionDataBase;

public class QueryTask implements Runnable {

    public final ExceptionLogger host;
    public final ExceptionLogger.ExceptionListener callback;

    public QueryTask(ExceptionLogger host, ExceptionLogger.ExceptionListener callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void run() {
        ExceptionDataBase db = this.host.database;
        if (db != null) {
            List<ExceptionRecord> allExceptions = db.getExceptionDao().queryRecent();
            this.callback.onResult(allExceptions);
        }
    }
}
