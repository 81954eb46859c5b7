/*
 * Checks that each of five event classes builds JSON with its category as "type", then the action,
 * then the members of the params at top level. Null params leave only type and action.
 */
package com.cocos.analytics.a;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @Test
    public void eachEventHasItsCategoryActionAndParams() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject params = new JSONObject().put("level", 3);
        c[] events = {new a(context, "login", params), new g(context, "login", params), new i(context, "login", params),
                new j(context, "login", params), new k(context, "login", params)};
        // Each category matches, by index, the event at the same position in the events array.
        String[] types = {"account", "item", "paySDK", "task", "virtual"};
        for (int n = 0; n < events.length; n++) {
            // The comparison is on exact text, so member order counts as well as content.
            assertEquals("{\"type\":\"" + types[n] + "\",\"action\":\"login\",\"level\":3}", events[n].b().toString());
        }
    }

    @Test
    public void withoutParamsOnlyTypeAndAction() {
        assertEquals("{\"type\":\"account\",\"action\":\"pay\"}", new a(RuntimeEnvironment.getApplication(), "pay", null).b().toString());
    }
}
