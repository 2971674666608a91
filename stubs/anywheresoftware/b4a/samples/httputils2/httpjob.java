// Stand-in for Basic4Android's HttpUtils2 HttpJob: an HTTP GET on a background thread that raises jobdone on the main looper.
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	private BA ba;
	private byte[] body;

	/**
	 * Ignores target, unlike HttpUtils2, which sends jobdone to it; here the event goes through
	 * ba.
	 */
	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		_success = false;
		body = null;
		return "";
	}

	public String _download(final String link) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
					try (InputStream in = c.getInputStream()) {
						body = in.readAllBytes();
					}
					_success = true;
				} catch (Exception e) {
					_success = false;
				}
				ba.raiseEventFromUI(httpjob.this, "jobdone", httpjob.this);
			}
		}).start();
		return "";
	}

	public CanvasWrapper.BitmapWrapper _getbitmap() {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(BitmapFactory.decodeByteArray(body, 0, body.length));
		return b;
	}

	public String _release() {
		body = null;
		return "";
	}
}
