/*
 * Builds an analytics record whose type name from a() is "item". b() fills the JSONObject from the
 * inherited c() with the action under "action", followed by every top-level params entry, which
 * overrides any earlier key with the same name.
 */
package com.cocos.analytics.a;

import android.content.Context;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class g extends c {
    private String action = "";
    private JSONObject params = null;

    /**
     * This constructor is private, so outside callers must pass params, though null is still
     * accepted and skipped in b().
     */
    private g(Context context, String action) {
        super(context);
        this.action = action;
    }

    public g(Context context, String action, JSONObject params) {
        this(context, action);
        this.params = params;
    }

    @Override
    public final String a() {
        return "item";
    }

    @Override
    public final JSONObject b() {
        JSONObject jSONObject = c();

        try {
            jSONObject.put("action", this.action);
            if (this.params != null) {
                Iterator iterator = this.params.keys();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    jSONObject.put(key, this.params.get(key));
                }
            }
        } catch (JSONException jSONException) {
            com.cocos.analytics.c.b.a(jSONException);
        }

        return jSONObject;
    }
}
