/*
 * Runs one game session without asserting anything. It builds the activity, which starts the SDK,
 * then sends each request. It idles the main looper before reading toasts or dialogs, and prints
 * what appears. It then confirms the exit dialog and shuts the activity down.
 */
package cn.norrovia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Plays the game against the SDK: starts it, sends each request once, prints the answers and toasts. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // setup() takes the activity through create, start and resume, so NorroViaManager.onCreate
        // and onResume run.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity.request("/c/getChannelInfo", null);
        GameActivity.request("/c/openPay", "{\"payId\":\"1\"}");
        GameActivity.request("/c/openMoreGame", null);
        // Work posted to the main looper runs only when it is idled, so this comes before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        GameActivity.request("/c/exitGame", null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + ": 退出");
        // The positive button confirms the exit. The idle after it runs whatever the click posted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game finishing: " + game.get().isFinishing());
        // Destroying calls NorroViaManager.onDestroy, so the logs read afterwards include module
        // disposal.
        game.pause().stop().destroy();
        ShadowLog.getLogsForTag("ULOceanEngine").forEach(log -> System.out.println("log " + log.msg));
    }
}
