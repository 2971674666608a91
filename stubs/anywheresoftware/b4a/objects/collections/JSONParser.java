// Stand-in for Basic4Android's JSONParser, on the platform's org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() throws JSONException {
		JSONObject o = new JSONObject(text);
		java.util.Map<Object, Object> m = new HashMap<Object, Object>();
		for (Iterator<String> keys = o.keys(); keys.hasNext();) {
			String key = keys.next();
			// Nested JSON stays org.json here, while Basic4Android gives Map and List.
			m.put(key, o.isNull(key) ? null : o.get(key));
		}
		Map map = new Map();
		map.setObject(m);
		return map;
	}
}
