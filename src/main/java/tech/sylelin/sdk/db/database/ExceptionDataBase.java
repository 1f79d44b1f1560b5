package tech.sylelin.sdk.db.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import ad.web.ExceptionRecord;
import web.ExceptionRecordDao;

/**
 * The SDK's Room database, holding the exception log.
 */
@Database(entities = {ExceptionRecord.class}, version = 1, exportSchema = false)
public abstract class ExceptionDataBase extends RoomDatabase {
    // Room builds ExceptionDataBase_Impl from this class and the DAO comes from it.
    public abstract ExceptionRecordDao getExceptionDao();
}
