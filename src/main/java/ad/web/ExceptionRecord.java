/*
 * Room entity for the ExceptionBean table, one row per recorded exception with its time, app key
 * and text.
 */
package ad.web;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "ExceptionBean")
public class ExceptionRecord {
	/**
	 * Room assigns the id on insert, so new records can leave it at 0.
	 */
	@ColumnInfo(name = "id")
	@PrimaryKey(autoGenerate = true)
	public int recordId;
	@ColumnInfo(name = "time")
	public String time;
	@ColumnInfo(name = "appKey")
	public String appKey;
	@ColumnInfo(name = "exception")
	public String exception;
	@Ignore
	public ExceptionRecord() {
	}

	public ExceptionRecord(String time, String appKey, String exception) {
		this.time = time;
		this.appKey = appKey;
		this.exception = exception;
	}

	@Override
	public String toString() {
		return "ExceptionBean{id=" + recordId + ", time='" + this.time + '\'' + ", appKey='" + this.appKey + '\'' + ", exception='" + this.exception + '\'' + '}';
	}


}
