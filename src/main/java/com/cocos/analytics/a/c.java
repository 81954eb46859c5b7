package com.cocos.analytics.a;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** An analytics event: its category a() and its JSON b(), which starts from c(). */
public abstract class c {
    protected final Context a;

    public c(Context context) {
        this.a = context;
    }

    /**
     * The category, put under "type" by c().
     */
    public abstract String a();

    public abstract JSONObject b();

    /**
     * Holds only "type"; b() adds the rest. If the put fails, the error is logged and the object
     * is returned without it.
     */
    protected final JSONObject c() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", a());
        } catch (JSONException jSONException) {
            com.cocos.analytics.c.b.a(jSONException);
        }
        return jSONObject;
    }
}
