/*
 * Backs ExceptionDataBase with SQLite through Room: createOpenHelper gives Room's open helper a
 * delegate that creates, drops and opens the one ExceptionBean table, the invalidation tracker
 * watches that table, clearAllTables empties it, and getExceptionDao creates one ExceptionDao on
 * first use and then reuses it.
 */
package tech.sylelin.sdk.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import tech.sylelin.sdk.code.ExceptionDao;
import web.ExceptionRecordDao;

/**
 * The implementation that Room's builder looks up for ExceptionDataBase (in the form Room's
 * compiler writes): the schema, and the DAO.
 */
public final class ExceptionDataBase_Impl extends ExceptionDataBase {
    /**
     * Stored in Room's master table when the schema is made and given to RoomOpenHelper as both
     * the identity and the legacy hash, so opening a file that holds a different hash fails
     * instead of using a mismatched schema.
     */
    private static final String IDENTITY_HASH = "5c1e1d6f0b7a4e3f9a2b8c7d6e5f4a3b";
    /**
     * volatile so the double-checked creation in getExceptionDao publishes a fully built DAO to
     * other threads.
     */
    private volatile ExceptionRecordDao exceptionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version and must match version = 1 on ExceptionDataBase.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `ExceptionBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT, `appKey` TEXT, `exception` TEXT)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL("INSERT OR REPLACE INTO " + RoomMasterTable.TABLE_NAME + " (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ExceptionBean`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "ExceptionBean");
    }

    @Override
    public void clearAllTables() {
        // Room rejects this on the main thread; the delete runs inside one transaction, and
        // endTransaction in finally rolls it back if setTransactionSuccessful was not reached.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `ExceptionBean`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public ExceptionRecordDao getExceptionDao() {
        if (exceptionDao == null) {
            synchronized (this) {
                if (exceptionDao == null) {
                    exceptionDao = new ExceptionDao(this);
                }
            }
        }
        return exceptionDao;
    }
}
