/*
 * Each test gets a fresh game. Robolectric builds ULApplication from the manifest, which loads the
 * settings and modules, and setup() runs the activity's lifecycle. Tests reach the SDK only
 * through GameActivity.request and read answers from GameActivity.answers, which the activity's
 * onCreate clears. endGame destroys the activity, which clears all dispatcher listeners, including
 * ones a test added.
 */
package cn.norrovia.module.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import cn.norrovia.base.ULApplication;
import cn.norrovia.base.ULConfig;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.example.GameActivity;

import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The SDK's jobs, from the start (ULApplication from the manifest) through the example's game activity. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    private ActivityController<GameActivity> game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup();
    }

    @After
    public void endGame() {
        // Some tests destroy the activity themselves; this avoids destroying it twice.
        if (!game.get().isDestroyed()) {
            game.destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Requires exactly one answer, on the given path, and returns its data as compact JSON text.
     */
    private static String answer(String path) {
        assertEquals(1, GameActivity.answers.size());
        assertEquals(path, GameActivity.answers.get(0).type);
        return GameActivity.answers.get(0).data.toString();
    }

    @Test
    public void startLoadsSettingsFromTheManifestsApplication() {
        // The application Robolectric built is the one ULApplication stored, which shows its
        // onCreate ran.
        assertSame(RuntimeEnvironment.getApplication(), ULApplication.getMApplication());
        assertEquals("free", ULConfig.getConfigJsonObject().get("channel_name").asString());
    }

    @Test
    public void freePaySucceedsAndAnswersUnlessStopDispatch() {
        GameActivity.request("/c/openPay", "{\"payId\":\"2\"}");
        // payId 2 selects price 30 and product "350 gems" from the module's pay info.
        assertEquals("2 30 350 gems", ULFree.payId + " " + ULFree.price + " " + ULFree.proName);
        assertEquals("{\"payId\":\"2\",\"payState\":\"paySuccess\"}", answer("/c/openPay"));

        GameActivity.answers.clear();
        // With isStopDispatch true the module still takes the pay (payId 1 sets price 6), but the
        // game gets no answer.
        GameActivity.request("/c/openPay", "{\"payId\":\"1\",\"isStopDispatch\":true}");
        assertEquals("6", ULFree.price);
        assertTrue(GameActivity.answers.isEmpty());
    }

    private static AlertDialog exitDialog() {
        GameActivity.request("/c/exitGame", null);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Title and message are joined by one space for a single comparison.
        assertEquals("提示 是否退出", shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
        return dialog;
    }

    @Test
    public void exitConfirmedAnswersTrueAndFinishesTheGame() {
        AlertDialog dialog = exitDialog();
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming answers isGameExit true and finishes the activity.
        assertEquals("{\"isGameExit\":true}", answer("/c/exitGame"));
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void exitCancelledAnswersFalseAndToastsBackToTheGame() {
        AlertDialog dialog = exitDialog();
        assertEquals("返回", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling answers isGameExit false and leaves the activity running.
        assertEquals("{\"isGameExit\":false}", answer("/c/exitGame"));
        assertEquals("返回游戏 : 0.0", ShadowToast.getTextOfLatestToast());
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void gameDestroyDismissesAnOpenExitDialog() {
        AlertDialog dialog = exitDialog();
        // The module must close its open dialog when the game is destroyed.
        game.destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreGamesToasts() {
        GameActivity.request("/c/openMoreGame", null);
        idle();
        assertEquals("打开更多游戏界面 : 成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelInfoCarriesPayInfoOrAnEmptyObject() {
        JsonValue payInfo = ULConfig.getConfigJsonObject().get("pay_info");
        GameActivity.request("/c/getChannelInfo", null);
        // The settings' pay_info is embedded unchanged after isThirdExit.
        assertEquals("{\"isThirdExit\":true,\"payInfo\":" + payInfo + "}", answer("/c/getChannelInfo"));

        GameActivity.answers.clear();
        // Edits the shared settings object, which stays edited until init reads the asset again.
        // Without pay_info the answer carries an empty object.
        ULConfig.getConfigJsonObject().remove("pay_info");
        GameActivity.request("/c/getChannelInfo", null);
        assertEquals("{\"isThirdExit\":true,\"payInfo\":{}}", answer("/c/getChannelInfo"));
    }

    @Test
    public void freePayInfoIsTheSettings() {
        // ULFree's pay info is the settings' free_pay_info member.
        assertEquals(ULConfig.getConfigJsonObject().get("free_pay_info"), ULFree.getFreePayInfoObj());
    }

    @Test
    public void oceanEngineStartsAppLogAndSeesTheGamesResumeAndPause() {
        // The resume comes from setup(); these steps add the pause and the disposal to the log.
        game.pause();
        game.destroy();
        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag("ULOceanEngine").forEach(log -> logs.add(log.msg));
        String activity = GameActivity.class.getName();
        // Expected order: module init, AppLog init with the appId and channel from the settings,
        // resume, pause, then disposal.
        assertEquals(List.of("onInitModule", "AppLog init appId=100001 channel=free", "AppLog onResume " + activity,
                "AppLog onPause " + activity, "onDisposeModule"), logs);
    }

    @Test
    public void listenersOfOnePathRunHighestPriorityFirst() {
        List<Integer> order = new ArrayList<>();
        // Added as -1, 5, 0; the dispatch must run them as 5, 0, -1.
        for (int priority : new int[] {-1, 5, 0}) {
            ULEventDispatcher.getInstance().addEventListener("/t", priority, event -> order.add(priority));
        }
        ULEventDispatcher.getInstance().dispatchEvent(new ULEvent("/t", null));
        assertEquals(List.of(5, 0, -1), order);
    }
}
