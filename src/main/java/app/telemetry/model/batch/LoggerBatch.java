/*
 * Converts log records into a JSON batch. fromRecords maps each record's level number to a name
 * and wraps the entries. toJson then emits msgType "logger_data", a fixed sdkVersion string and a
 * data array of per-entry objects holding type, subType, message and time.
 */
package app.telemetry.model.batch;

import app.telemetry.logging.LogRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoggerBatch {
	public static class LogEntry{
		public final String type;
		public final String subType;
		public final String message;
		public final long time;

		public LogEntry(String level, String tag, String message, long time){
			type = level;
			this.subType = tag;
			this.message = message;
			this.time = time;
		}

		public static LogEntry of(String type, String subType, String message, long time) {
			return new LogEntry(type, subType, message, time);
		}

		public JSONObject toJson(){
			JSONObject obj = new JSONObject();
			try {
				obj.put("type", type);
				obj.put("subType", subType);
				obj.put("message", message);
				obj.put("time", time);
			} catch (JSONException e) {}
			return obj;
		}

	}

	public final String msgType = "logger_data";
	public List<LogEntry> entries;

	public LoggerBatch(List<LogEntry> entries) {
		this.entries = entries;
	}

	/**
	 * An empty list yields a batch whose data array is empty, and every entry gets the literal
	 * subType "subType".
	 */
	public static LoggerBatch fromRecords(List<LogRecord> records){
		List<LogEntry> list = new ArrayList<>(records.size());
		for(int i = 0; i < records.size(); i++){
			LogRecord l = records.get(i);
			LogEntry entry = LogEntry.of(levelName(l.getLevel()), "subType", l.getMessage(), l.getTime());
			list.add(entry);
		}
		return new LoggerBatch(list);
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("msgType", msgType);
			obj.put("sdkVersion", "3.5.0");
			JSONArray a = new JSONArray();
			// Entries keep their list order in the array.
			for(LogEntry e : entries) a.put(e.toJson());
			obj.put("data", a);
		} catch (JSONException e) {
			//不可能的异常
		}
		return obj;
	}

	/**
	 * Maps 2 to 7 to names, so 6 gives "ERROR", while any other value, such as 0 or 8, gives
	 * "OTHER".
	 */
	public static String levelName(int level){
		switch (level){
			case 7: return "ALARM";
			case 3: return "DEBUG";
			case 6:return "ERROR";
			case 4:return "INFO";
			case 2: return "VERBOSE";
			case 5:return "WARN";
			default: return "OTHER";
		}
	}
}
