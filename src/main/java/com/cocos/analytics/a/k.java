package com.cocos.analytics.a;

import android.content.Context;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class k extends c {
    private String b_2 = "";
    private JSONObject c = null;

    private k(Context context, String action) {
        super(context);
        this.b_2 = action;
    }

    public k(Context context, String action, JSONObject params) {
        this(context, action);
        this.c = params;
    }

    @Override
    public final String a() {
        return "virtual";
    }

    @Override
    public final JSONObject b() {
        JSONObject jSONObject = c();

        try {
            jSONObject.put("action", this.b_2);
            JSONObject param = this.c;
            if (param != null) {
                Iterator iterator = param.keys();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    jSONObject.put(key, this.c.get(key));
                }
            }
        } catch (JSONException jSONException) {
            com.cocos.analytics.c.b.a(jSONException);
        }

        return jSONObject;
    }
}
