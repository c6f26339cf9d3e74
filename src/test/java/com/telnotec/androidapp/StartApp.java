package com.telnotec.androidapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.telnotec.androidapp.activity.LauncherActivity;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.LoginGuidanceActivity;
import com.telnotec.androidapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * "Starts the app" headless: brings up the stand-in server, launches the launcher activity under
 * Robolectric and follows the start path as a user would (accepts the agreement, goes through the guide
 * pages, logs in as the seed user 13800000000, then launches again and skips the ad), printing what each
 * screen shows and writing a screenshot of each under target/screenshots/. Not a test of the suite (its
 * name matches no Surefire include); run it with main() (mvn -q test-compile exec:exec@start-app) or with
 * -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private int shot;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        TestServer.start();
        String name = System.getProperty("start.activity", LauncherActivity.class.getName());
        if (!name.equals(LauncherActivity.class.getName())) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            show(Robolectric.buildActivity(cls).setup().get(), null, "start");
            return;
        }

        // first launch: the agreement
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        settle();
        DialogFragment agreement = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        show(launcher, agreement == null ? null : agreement.getDialog(), "launcher-agreement");
        if (agreement == null) {
            throw new AssertionError("no agreement dialog on the first launch");
        }
        agreement.getDialog().findViewById(R.id.tvYes).performClick();
        settle();

        // the guide pages, up to the last one and its start button
        ViewPager guide = launcher.findViewById(R.id.vp_guide);
        for (int page = 0; page < guide.getAdapter().getCount(); page++) {
            guide.setCurrentItem(page, false);
            settle();
            show(launcher, null, "launcher-guide-" + (page + 1));
        }
        launcher.findViewById(R.id.btn_start).performClick();

        // signed out: the login guidance, then the login screen
        LoginGuidanceActivity guidance = Robolectric.buildActivity(LoginGuidanceActivity.class,
                next(launcher, LoginGuidanceActivity.class)).setup().get();
        settle();
        show(guidance, null, "login-guidance");
        ((CheckBox) guidance.findViewById(R.id.cb_market_car_selection)).setChecked(true);
        guidance.findViewById(R.id.btn_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(guidance, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        settle();
        show(login, null, "login");
        login.findViewById(R.id.btn_login).performClick();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(login, MainActivity.class)).setup();
        settle();
        show(main.get(), null, "main");
        // leaving the app: the main screen closes (its "mine" tab is one shared fragment)
        main.close();
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // the record of started activities is one for the whole app: forget the first run's
        }

        // second launch: no agreement, no guide; the ad with its countdown, skipped
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        settle();
        show(again, null, "launcher-ad");
        again.findViewById(R.id.tv_skip).performClick();
        settle();
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) {
            started.add(i);
        }
        // the main screen first, then what the launcher put on top of it (e.g. the exam choice)
        started.sort(Comparator.comparing(i -> !i.getComponent().getClassName().equals(MainActivity.class.getName())));
        for (Intent i : started) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(cls, i).setup().get();
            settle();
            show(screen, null, cls.getSimpleName().replace("Activity", "").toLowerCase(Locale.ROOT) + "-after-ad");
        }
    }

    /** The activity the screen started (waiting for the server's reply), which must be of the given class. */
    private static Intent next(Activity from, Class<?> cls) {
        ShadowActivity shadow = shadowOf(from);
        TestServer.await(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        if (!cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getName() + " but " + from.getClass().getSimpleName()
                    + " started " + next.getComponent().getClassName());
        }
        return next;
    }

    /** Lets the replies of the requests in flight arrive (about one second of real time). */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        TestServer.await(() -> System.currentTimeMillis() > end);
    }

    private void show(Activity activity, Dialog dialog, String label) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + label + ", "
                + decor.getWidth() + "x" + decor.getHeight() + ")");
        dump(decor, "  ");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            System.out.println("  [dialog]");
            dump(d, "    ");
            canvas.drawARGB(0x66, 0, 0, 0);
            canvas.save();
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File out = new File(String.format("target/screenshots/%02d-%s.png", ++shot, label));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("  screenshot: " + out.getPath());
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent);
            }
        }
    }
}
