package com.pelderio.desasmart;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A form POST to the village server, whose answer carries "success" and, on a refusal, "message".
 * The refusal, an answer that does not parse and a network error each show a toast; only a success
 * reaches onSuccess.
 */
public class FormRequest extends StringRequest {
    private final Map<String, String> params;

    public FormRequest(Context context, String url, Map<String, String> params, OnSuccess onSuccess) {
        super(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("success")) {
                            onSuccess.onSuccess(jsonObject);
                        } else {
                            Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Error parsing JSON", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(context, "Error fetching data", Toast.LENGTH_SHORT).show());
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    public interface OnSuccess {
        void onSuccess(JSONObject jsonObject) throws JSONException;
    }
}
