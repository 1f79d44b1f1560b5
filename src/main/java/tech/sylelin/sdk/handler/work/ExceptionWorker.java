/*
 * Uploads the exception log as WorkManager work: reads a batch through QueryTask, posts it with
 * device info to the server's /sdk/exception path, and deletes each sent record only after a 200
 * answer. An empty batch ends in success with no request; a missing host, any other status or any
 * exception ends in retry and leaves every record in place.
 */
package tech.sylelin.sdk.handler.work;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ad.web.ExceptionLogger;
import ad.web.ExceptionRecord;
import ad.web.HttpResponse;
import ad.web.QueryTask;
import ad.web.RequestUtil;
import ad.web.Sdk;

/**
 * The periodic exception upload: sends the oldest recorded exceptions to the ad server and
 * deletes those it took; tries again later when the server is not known or refuses.
 */
public class ExceptionWorker extends Worker {
  public ExceptionWorker(@NonNull Context context, @NonNull WorkerParameters params) {
    super(context, params);
  }

  @NonNull
  @Override
  public Result doWork() {
    ExceptionLogger logger = ExceptionLogger.InstanceHolder.instance;
    logger.openDatabase();
    List<ExceptionRecord> records = new ArrayList<>();
    // run() is called on this thread rather than submitted, and the list is read right after it
    // returns.
    new QueryTask(logger, records::addAll).run();
    if (records.isEmpty()) {
      return Result.success();
    }
    String host = Sdk.getInstance().serverHost;
    if (TextUtils.isEmpty(host)) {
      return Result.retry();
    }
    try {
      JSONArray list = new JSONArray();
      for (ExceptionRecord record : records) {
        list.put(new JSONObject().put("time", record.time).put("appKey", record.appKey).put("exception", record.exception));
      }
      HttpResponse response = RequestUtil.post(host + "/sdk/exception", RequestUtil.headers(),
          RequestUtil.encode(RequestUtil.buildDeviceInfo().put("exceptions", list)));
      if (response.code != 200) {
        return Result.retry();
      }
      for (ExceptionRecord record : records) {
        // Deletes only the records that were sent, so ones added since the query wait for a later
        // run.
        logger.database.getExceptionDao().delete(record);
      }
      return Result.success();
    } catch (Exception e) {
      return Result.retry();
    }
  }
}
