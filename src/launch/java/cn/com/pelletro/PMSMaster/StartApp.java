/*
 * Runs the app's start-up under Robolectric against a local StubServer and records what appears.
 * The server's address goes into the pms.server system property before any activity is built.
 * StartUpActivity is then built, and the activity it launched is built from the same intent. Work
 * queued on the main thread is run, and the resulting view tree is printed as text and drawn into
 * a PNG.
 */
package cn.com.pelletro.PMSMaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.ui.activity.StartUpActivity;
import cn.com.pelletro.stub.StubServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the stand-in server and opens the app from its launcher under Robolectric, prints what the
 * screen shows and writes target/start.png. Run: mvn test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        // The pms.port system property picks the port, and 0 is passed when it is unset; the URL
        // is built from the port that start returns, not from the one requested.
        int port = server.start(Integer.getInteger("pms.port", 0));
        System.setProperty("pms.server", "http://127.0.0.1:" + port + "/");
        System.out.println("stand-in server: http://127.0.0.1:" + port + "/");
        Robolectric.buildActivity(StartUpActivity.class).setup();
        // Robolectric records startActivity calls instead of running them, so this is the intent
        // StartUpActivity fired; if it fired none, next is null and the following statement throws
        // NullPointerException.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building the launched class with that same intent means any extras it carries reach the
        // new activity.
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Tasks posted to the main looper during setup run here, so the printed text and
        // screenshot include their effects.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView());
        View root = shown.getWindow().getDecorView();
        // The qualifiers give a 360x640 dp screen at xhdpi, 2 pixels per dp, so a full-screen
        // decor view yields a 720x1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        server.stop();
    }

    /**
     * Depth-first walk of the tree; a view that is not VISIBLE is skipped together with all of its
     * children. For example, an empty EditText with hint Name prints "  EditText:  (Name)".
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = text.getHint() == null ? "" : " (" + text.getHint() + ")";
            if (text.getText().length() > 0 || hint.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText() + hint);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
