/*
 * Holds a header map and a record set, whose RecordSet exposes rows as a list of column-to-value
 * maps.
 */
package app.telemetry.model;

import java.util.List;
import java.util.Map;

public class Report {
	public static class RecordSet {
		public List<Map<String, Object>> getRows() { throw null; }
	}
	public final int flags;
	public Map<String, String> headers;
	public RecordSet records;

	public Report(Map<String, String> headers) {
		flags = 0;
		this.headers = headers;
	}

	/**
	 * Returns null unless records has been assigned, since the constructor never sets it.
	 */
	public RecordSet getRecords() { return records; }
	public Map<String, String> getHeaders() {
		return headers;
	}
}
