/*
 * Runs the push path from broadcast to screen. A local server serves a 4x4 PNG for any path ending
 * in .png and a 404 otherwise, counting each download. push sends the push broadcast with JSON,
 * lets the receiver run and then creates and starts the service it launched by hand. Tests then
 * wait for the resulting activity or preference, covering dialog pushes, download failure, closing
 * main, the ads-removed flag and direct link pushes.
 */
package ir.velvetor.absoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicInteger downloads = new AtomicInteger();
    private HttpServer server;
    private String base;

    @Before
    public void serveImages() throws Exception {
        // Static state survives between tests in one process, so the service's BA and main's flag
        // are reset first.
        pushejsonservice.processBA = null;
        main._jsontest = false;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real encoded PNG is served so that decoding gives a non-null bitmap; native graphics
        // mode is what makes it decodable.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            downloads.incrementAndGet();
            boolean found = ex.getRequestURI().getPath().endsWith(".png");
            // A length of -1 sends no body, so non-PNG paths fail as a download.
            ex.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * The receiver only starts the service; Robolectric does not run it, so the started intent is
     * used to build the service and call startCommand directly.
     */
    private void push(String json) {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("json", json));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(pushejsonservice.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /**
     * Builds a dialog push with a chosen message and icon path; the banner path always ends in
     * .png, so only the icon decides whether downloads succeed.
     */
    private String dialog(String message, String icon) {
        return "{\"check\":\"dialog\",\"message\":\"" + message + "\",\"icon_link\":\"" + base + icon + "\",\"banner_link\":\""
                + base + "banner.png\",\"title\":\"Sale\",\"intent\":\"https://example.com/app\",\"market\":\"Get it\"}";
    }

    /**
     * Waits up to about 3 seconds, idling the main looper between checks; with a condition that is
     * never true it simply waits the full time.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void dialogPushDownloadsIconAndBannerThenShowsThem() throws Exception {
        push(dialog("Hello", "icon.png"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(pushactivity.class.getName(), shown.getComponent().getClassName());
        // Two downloads, one for the icon and one for the banner.
        assertEquals(2, downloads.get());
        pushactivity a = Robolectric.buildActivity(pushactivity.class, shown).setup().get();
        assertEquals("Sale", ((TextView) a.findViewById(R.id.lbl_title)).getText().toString());
        assertEquals("Hello", ((TextView) a.findViewById(R.id.lbl_message)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_icon)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_banner)).getDrawable()).getBitmap());
        TextView button = a.findViewById(R.id.btn_market);
        assertEquals("Get it", button.getText().toString());
        button.performClick();
        assertEquals("https://example.com/app", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.isFinishing());

        // Repeating the same dialog push downloads nothing and opens nothing.
        push(dialog("Hello", "icon.png"));
        waitFor(() -> false);
        assertEquals(2, downloads.get());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedDownloadLeavesErrorAndOpensNothing() throws Exception {
        // The icon path has no .png ending, so its download gets a 404, get_push becomes "error"
        // and no screen opens.
        push(dialog("Broken", "missing"));
        waitFor(() -> "error".equals(prefs().getString("get_push", "")));
        assertEquals("error", prefs().getString("get_push", ""));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainIsFinishedBeforeThePushOpens() throws Exception {
        // A running main activity is expected to be finishing by the time the push screen is
        // started.
        main m = Robolectric.buildActivity(main.class).setup().get();
        push(dialog("Main up", "icon.png"));
        waitFor(m::isFinishing);
        assertTrue(m.isFinishing());
        assertEquals(pushactivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushesAreIgnoredOnceAdsAreBoughtOff() throws Exception {
        // The flag key is the package name followed by "remove_add"; with it set, a push causes no
        // download and leaves get_push empty.
        prefs().edit().putBoolean(app.getPackageName() + "remove_add", true).commit();
        push(dialog("Ignored", "icon.png"));
        waitFor(() -> false);
        assertEquals(0, downloads.get());
        assertEquals("", prefs().getString("get_push", ""));
    }

    /**
     * Sends a direct push for the link and returns the activity intent it started.
     */
    private Intent direct(String link) {
        push("{\"check\":\"mostaqim\",\"intent\":\"" + link + "\"}");
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void directPushOpensTheLinkInTheRightApp() {
        // Both packages are installed. A link on the first host is expected to target the second
        // listed package, and a link on the second host a fixed package that is not installed
        // here.
        for (String p : new String[] {"org.telegram.plus", "com.hanista.mobogram"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        assertEquals("com.hanista.mobogram", direct("https://t.me/channel").getPackage());
        assertEquals("com.farsitel.bazaar", direct("https://cafebazaar.ir/app/x").getPackage());
        // A link on any other host opens as a plain view intent with no package.
        Intent plain = direct("https://example.com/page");
        assertEquals("https://example.com/page", plain.getDataString());
        assertNull(plain.getPackage());
    }

    @Test
    public void directPushFallsBackToThePlainLink() {
        // Registers one browser-like activity for https view intents, and checkActivities makes
        // starts that nothing can resolve fail.
        ComponentName browser = new ComponentName("com.browser", "com.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(app).checkActivities(true);
        // A link whose targeted package cannot be resolved is expected to be reopened as the plain
        // link with no package set.
        Intent opened = direct("https://myket.ir/app/x");
        assertEquals("https://myket.ir/app/x", opened.getDataString());
        assertNull(opened.getPackage());
    }
}
