package cn.com.pelletro.PMSMaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.StartUpActivity;
import cn.com.pelletro.stub.State;
import cn.com.pelletro.stub.StubServer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the tests: a stand-in server in this JVM on a free port, the app pointed at it,
 * and helpers that start screens as the app starts them and wait for the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start(0);
        System.setProperty("pms.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        server.stop();
        System.clearProperty("pms.server");
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return start(Robolectric.buildActivity(type));
    }

    private <T extends Activity> T start(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Starts the activity the app last asked to start, with its intent, as Android would.
     */
    protected Activity follow(Activity from) {
        Intent next = nextScreen();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started from " + from);
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return start(Robolectric.buildActivity(type, next));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the app has asked to start the given screen.
     */
    protected void waitForStart(final Class<? extends Activity> type) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = nextScreen();
                return next != null && next.getComponent().getClassName().equals(type.getName());
            }
        });
    }

    /**
     * The next screen the app asked to start, passing over requests without a screen (permissions).
     */
    protected Intent nextScreen() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && next.getComponent() == null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /**
     * How many files the app has asked other apps to show since this was last asked; the screens
     * it asked for are taken off the list.
     */
    protected static int filesOpened() {
        int count = 0;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Hands an open screen a new intent with its own extras, as a second start of a singleTop
     * screen (a push for the item shown) does, and waits for its list to fill again.
     */
    protected void startAgain(Activity screen, RecyclerView list) {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen, screen.getIntent());
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    /**
     * Files both at the stand-in, under their ids, and already on the device, under their names:
     * id and name pairs.
     */
    protected void onDeviceAndServer(String... idsAndNames) throws IOException {
        for (int i = 0; i < idsAndNames.length; i += 2) {
            byte[] bytes = idsAndNames[i + 1].getBytes(StandardCharsets.UTF_8);
            synchronized (server.state) {
                server.state.files.put(idsAndNames[i], new State.StoredFile(idsAndNames[i], idsAndNames[i + 1], bytes));
            }
            Files.write(new File(Environment.getExternalStorageDirectory(), idsAndNames[i + 1]).toPath(), bytes);
        }
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps a view, then lets the main looper run (ButterKnife drops a second tap until it has).
     */
    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps an entry and opens the screen it starts.
     */
    protected Activity open(Activity from, int entry) {
        click(from, entry);
        return follow(from);
    }

    /**
     * The rows of a list, laid out as a tall frame would.
     */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /**
     * The items of a list's adapter.
     */
    protected static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Logs in from the launcher with a one-time code, as a user does, and opens the main screen.
     */
    protected MainActivity loginAs(final String phone) {
        final Activity login = follow(launch(StartUpActivity.class));
        type(login, R.id.ed_shop_number, phone);
        final int codesBefore;
        synchronized (server.state) {
            codesBefore = server.state.codes.size();
        }
        click(login, R.id.tv_get_code);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state) {
                    return server.state.codes.size() > codesBefore;
                }
            }
        });
        type(login, R.id.ed_indentify_code, server.lastCode(phone));
        click(login, R.id.bt_login);
        waitForStart(MainActivity.class);
        return (MainActivity) follow(login);
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on other threads), or fails
     * after ten seconds.
     */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.nanoTime() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
