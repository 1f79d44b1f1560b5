package web;

import java.util.List;

import ad.web.ExceptionRecord;

/**
 * The exception log's table: the oldest records (at most ten), insert and delete.
 */
public interface ExceptionRecordDao {
    List<ExceptionRecord> queryRecent();

    void insert(ExceptionRecord record);

    /**
     * Returns the rows deleted, 0 when the record was already gone.
     */
    int delete(ExceptionRecord record);
}
