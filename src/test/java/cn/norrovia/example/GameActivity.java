package cn.norrovia.example;

import android.app.Activity;
import android.os.Bundle;

import cn.norrovia.base.NorroViaManager;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;

import com.eclipsesource.json.Json;

import java.util.ArrayList;
import java.util.List;

/** The host game's activity: it hands its lifecycle to the SDK, sends requests and keeps the answers. */
public class GameActivity extends Activity {
    /**
     * Static so tests can read answers without holding the activity. onCreate clears it, since it
     * outlives each activity.
     */
    public static final List<ULEvent> answers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answers.clear();
        // Set before NorroViaManager.onCreate so answers sent during the modules' onCreate are
        // kept.
        NorroViaManager.setJsonRpcListener(event -> {
            System.out.println("answer " + event.type + " " + event.data);
            answers.add(event);
        });
        NorroViaManager.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NorroViaManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NorroViaManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, requests get no answer, because NorroViaManager drops all modules and
        // listeners.
        NorroViaManager.onDestroy();
    }

    /** Sends a request to the SDK, with its JSON data or null. */
    public static void request(String path, String json) {
        System.out.println("request " + path + " " + json);
        // Listeners run on the calling thread before this returns. Work they post to the main
        // looper, such as toasts and dialogs, waits for an idle. Bad JSON throws here.
        ULEventDispatcher.getInstance().dispatchEvent(new ULEvent(path, json == null ? null : Json.parse(json)));
    }
}
