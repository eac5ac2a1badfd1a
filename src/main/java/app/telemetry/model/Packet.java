/*
 * Holds a packet's header map together with body and flags fields.
 */
package app.telemetry.model;

import java.util.Map;

public class Packet {
	public final Map<String, String> headers;
	public final byte[] body;
	public final int flags;

	/**
	 * This is the only constructor, so body is always null and flags always 0.
	 */
	public Packet(Map<String, String> headers) {
		this.headers = headers;
		body = null;
		flags = 0;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public byte[] getBody() {
		return body;
	}
}
