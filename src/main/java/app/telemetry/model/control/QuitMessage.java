/*
 * Builds the quit control message, a JSON object holding only msgType "quit".
 */
package app.telemetry.model.control;

import org.json.JSONException;
import org.json.JSONObject;

public class QuitMessage {
	public final String msgType = "quit";


	public QuitMessage() {
	}

	public JSONObject toJson(){
		JSONObject obj = new JSONObject();
		try {
			obj.put("msgType", msgType);
		} catch (JSONException e) {}
		return obj;
	}

}
