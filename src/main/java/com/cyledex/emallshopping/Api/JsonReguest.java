/*
 * Sends Volley JSON requests through one shared queue and routes each reply to the caller's
 * listener. Send creates the queue lazily, uses a no-op listener when none is given, and on error
 * only hides the optional progress dialog.
 */
package com.cyledex.emallshopping.Api;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class JsonReguest   {
    // One queue for the app: each new queue would start dispatcher threads that never stop.
    static RequestQueue requestQueue;

    public static void Send(final Context context , int method, String url, final Response.Listener<JSONObject> resultListener, final ProgressDialog dialog)
    {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Error handling stops at hiding the dialog; the caller's listener is not told of
                // the failure.
                if(dialog != null) {
                    dialog.hide();
                }
            }
        };

        // Volley calls this no-op when the caller passes no listener.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
            }
        };

        if(resultListener != null)
            listener = resultListener;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, null, listener, errorListener);

        // 60 second timeout, one retry
        RetryPolicy policy = new DefaultRetryPolicy(60000, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);
        // Only queued here; the listeners run later, when Volley delivers the result.
        requestQueue.add(jsonObjectRequest);
    }
}
