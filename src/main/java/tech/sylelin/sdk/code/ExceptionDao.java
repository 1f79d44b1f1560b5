/*
 * Room data access for exception records in the ExceptionBean table. Insert and delete each handle
 * one record in their own transaction, and queryRecent reads at most ten rows. Two adapters
 * prepare the INSERT and DELETE statements by binding ExceptionRecord fields to the id, time,
 * appKey and exception columns. Every method asserts it is not inside a suspending transaction and
 * runs synchronously.
 */
package tech.sylelin.sdk.code;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ad.web.ExceptionRecord;
import web.ExceptionRecordDao;

/**
 * Room-backed access to the ExceptionBean table.
 */
public final class ExceptionDao implements ExceptionRecordDao {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<ExceptionRecord> insertionAdapter;
  public final EntityDeletionOrUpdateAdapter<ExceptionRecord> deletionAdapter;

  public ExceptionDao(RoomDatabase database) {
    this.database = database;
    insertionAdapter = new EntityInsertionAdapter<ExceptionRecord>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ExceptionRecord exceptionBean) {
        // Positions follow the INSERT column list: 1 id, 2 time, 3 appKey, 4 exception. A null
        // string binds SQL NULL.
        statement.bindLong(1, exceptionBean.recordId);
        String time = exceptionBean.time;
        if (time == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, time);
        }
        String appKey = exceptionBean.appKey;
        if (appKey == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, appKey);
        }
        String exception = exceptionBean.exception;
        if (exception == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, exception);
        }
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL for an id of 0 so the database can generate one. With OR ABORT,
        // an id that clashes with an existing row fails the insert.
        return "INSERT OR ABORT INTO `ExceptionBean` (`id`,`time`,`appKey`,`exception`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    deletionAdapter = new EntityDeletionOrUpdateAdapter<ExceptionRecord>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ExceptionRecord exceptionBean) {
        // Rows are matched on id alone, so the record's other fields are ignored.
        statement.bindLong(1, exceptionBean.recordId);
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `ExceptionBean` WHERE `id` = ?";
      }
    };
  }

  @Override
  public List<ExceptionRecord> queryRecent() {
    // Rows are ordered by the stored time text, ascending, and capped at ten; the 0 is the count
    // of bound arguments.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ExceptionBean order by time asc limit 10", 0);
    database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(database, query, false, null);
    ArrayList<ExceptionRecord> list;
    try {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      int appKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appKey");
      int exceptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exception");
      // An empty table gives an empty list, never null.
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        String time = cursor.isNull(timeIndex) ? null : cursor.getString(timeIndex);
        String appKey = cursor.isNull(appKeyIndex) ? null : cursor.getString(appKeyIndex);
        String exception = cursor.isNull(exceptionIndex) ? null : cursor.getString(exceptionIndex);
        ExceptionRecord exceptionBean = new ExceptionRecord(time, appKey, exception);
        // The id is not a constructor argument, so it is set afterwards; getInt narrows the stored
        // value to int.
        exceptionBean.recordId = cursor.getInt(idIndex);
        list.add(exceptionBean);
      }
    } finally {
      // The cursor is closed and the query released even if reading a column throws.
      cursor.close();
      query.release();
    }
    return list;
  }

  @Override
  public void insert(ExceptionRecord exceptionBean) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(exceptionBean);
      // If the insert throws, this is skipped and endTransaction rolls back, leaving no row.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int delete(ExceptionRecord exceptionBean) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    int deleted;
    try {
      // handle returns the number of rows removed: 0 when no row has that id.
      deleted = deletionAdapter.handle(exceptionBean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return deleted;
  }
}
