package ir.velvetor.absoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TasksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt for every test by startMain, so pending transitions and started intents from one
     * test do not reach the next.
     */
    private main activity;
    private BA ba;

    @Before
    public void startMain() {
        activity = Robolectric.buildActivity(main.class).setup().get();
        // The activity's BA is the context every module sub is called with here.
        ba = activity.activityBA;
    }

    private Intent opened() {
        // Removes and returns the oldest intent not yet read, or null when none is left, so
        // successive calls follow the order of the subs' startActivity calls.
        return shadowOf(app).getNextStartedActivity();
    }

    private void installStore() {
        ComponentName store = new ComponentName("com.store", "com.store.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        filter.addDataAuthority("details", null);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
        // From here on, startActivity throws ActivityNotFoundException when no registered activity
        // matches the intent, instead of recording it unconditionally.
        shadowOf(app).checkActivities(true);
    }

    @Test
    public void marketPagesOpenTheStoreThenTheZoomTransition() throws Exception {
        tasks._rate_application(ba);
        Intent rate = opened();
        // Intent checking is still off in this test, so the Bazaar intent is recorded even though
        // no store app is installed.
        assertEquals("bazaar://details?id=ir.velvetor.absoft", rate.getDataString());
        assertEquals("com.farsitel.bazaar", rate.getPackage());
        // The enter animation passed to overridePendingTransition is recorded on the activity's
        // shadow.
        assertEquals(R.anim.zoom_enter1, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        tasks._avvalmarket_safhebarname(ba, "a.b");
        assertEquals("market://rate?id=a.b", opened().getDataString());
        tasks._safhe_tosedahandeh(ba);
        assertEquals("com.farsitel.bazaar", opened().getPackage());
    }

    @Test
    public void marketPagesFallBackToTheMarketsHelper() throws Exception {
        installStore();
        tasks._rate_application(ba);
        assertEquals("market://details?id=ir.velvetor.absoft", opened().getDataString());
        tasks._avvalmarket_safhebarname(ba, "a.b");
        assertEquals("market://details?id=a.b", opened().getDataString());
        tasks._safhe_tosedahandeh(ba);
        assertEquals("market://details?id=ir.velvetor.absoft", opened().getDataString());
    }

    @Test
    public void feedbackMailNamesTheAppOrToastsWithoutAMailApp() throws Exception {
        tasks._send_email(ba, "dev@example.com", "Feedback");
        Intent mail = opened();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:dev@example.com", mail.getDataString());
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("absoft\n"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("1.0\n"));
        // With checking on and no mail app registered, the second call cannot start the mail
        // intent, and the sub is expected to show a toast instead.
        shadowOf(app).checkActivities(true);
        tasks._send_email(ba, "dev@example.com", "Feedback");
        // The first call, made while checking was off, shows no toast, so the count of 1 comes
        // only from the failed second call.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void packageCheckExitsOnlyOnAnotherName() throws Exception {
        tasks._package_name(ba, "ir.velvetor.absoft");
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The comparison is case sensitive: a name that differs only in the case of one letter
        // still counts as another name. ShadowProcess records the kill rather than ending the test
        // JVM.
        tasks._package_name(ba, "ir.velvetor.Absoft");
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void playServicesCheckLooksForTheGmsPackage() throws Exception {
        // Robolectric's package manager starts without the Play services package, so the check is
        // false until installPackage adds it.
        assertFalse(tasks._googleplayisinstalled(ba));
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        assertTrue(tasks._googleplayisinstalled(ba));
    }

    @Test
    public void fontScaleIsUndoneInNestedPanels() throws Exception {
        // An 18 sp label at scale 1.3 is 18 × 1.3 sp worth of pixels. Undoing the scale should
        // leave pixels worth 18 sp at scale 1, which read back in sp under scale 1.3 is 18 / 1.3 ≈
        // 13.85.
        RuntimeEnvironment.setFontScale(1.3f);
        AbsoluteLayout outer = new AbsoluteLayout(app), inner = new AbsoluteLayout(app);
        TextView label = new TextView(app);
        label.setTextSize(18);
        inner.addView(label);
        // The label sits two panels deep, so the sub must reach views inside child panels and not
        // only direct children.
        outer.addView(inner);
        PanelWrapper panel = new PanelWrapper();
        panel.setObject(outer);
        tasks._resetuserfontscale(ba, panel);
        assertEquals(13.85, TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, label.getTextSize(), app.getResources().getDisplayMetrics()), 0.1);
    }

    @Test
    public void rightToLeftTurnsTheWholeWindow() throws Exception {
        tasks._forsertlsupported(ba);
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void changeTypeSpansTheWholeText() throws Exception {
        SpannableStringBuilder text = tasks._change_type(ba, "سلام", tasks._samimbold).getObject();
        assertEquals("سلام", text.toString());
        // "سلام" is four UTF-16 chars, so one span from 0 to 4 covers the whole text.
        TypefaceSpan span = text.getSpans(0, text.length(), TypefaceSpan.class)[0];
        assertEquals(0, text.getSpanStart(span));
        assertEquals(4, text.getSpanEnd(span));
        assertEquals(tasks._samimbold.getObject(), span.getTypeface());
    }

    @Test
    public void tintedDrawablesDrawInTheTint() throws Exception {
        // The icon is loaded again after the tint call, so the tint must carry over to drawables
        // loaded later for the center pixel to be red.
        tasks._getdrawablestinted(ba, new String[] {"icon"}, Color.RED);
        Drawable icon = app.getDrawable(R.drawable.icon);
        Bitmap drawn = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        icon.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }

    @Test
    public void labelSettingSizesAlignsAndRejectsWrongCodes() throws Exception {
        LabelWrapper label = new LabelWrapper();
        label.setObject(new TextView(activity));
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        String[] codes = {"l", "r", "c", "b", "t", "t-r"};
        // Android gravity sums: l = CENTER_VERTICAL 16 + LEFT 3 = 19; r = 16 + RIGHT 5 = 21; c =
        // CENTER 17; b = BOTTOM 80 + CENTER_HORIZONTAL 1 = 81; t = TOP 48 + 1 = 49; t-r = 48 + 5 =
        // 53.
        int[] gravities = {19, 21, 17, 81, 49, 53};
        for (int i = 0; i < codes.length; i++) {
            mycode._labelsetting(ba, label, "Hi", 5, "samim-bold", codes[i], Color.BLUE);
            assertEquals(gravities[i], label.getObject().getGravity());
        }
        assertEquals("Hi", label.getObject().getText().toString());
        assertEquals(Color.BLUE, label.getObject().getCurrentTextColor());
        // The expected size is the screen diagonal in inches for a 320 × 470 pixel screen, times
        // the size argument 5, plus 1.5. At 160 dpi in both axes that is hypot(2, 2.9375) ≈ 3.554,
        // times 5 plus 1.5 ≈ 19.27.
        assertEquals(Math.hypot(320 / dm.xdpi, 470 / dm.ydpi) * 5 + 1.5, label.getTextSize(), 0.01);
        // An unknown code is expected to leave the label's gravity as it was and show this toast.
        mycode._labelsetting(ba, label, "Hi", 5, "samim-bold", "x", Color.BLUE);
        assertEquals("Gravity parameter is not correct", ShadowToast.getTextOfLatestToast());
        try {
            mycode._labelsetting(ba, label, "Hi", 5, "no-such-font", "c", Color.BLUE);
            // AssertionError is an Error, not a RuntimeException, so the catch below does not
            // swallow it.
            throw new AssertionError("a missing font must throw");
        } catch (RuntimeException expected) {
        }
    }
}
