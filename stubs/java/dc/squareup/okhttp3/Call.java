/*
 * Stand-in for the app platform's renamed copy of OkHttp 3 (dc.squareup.okhttp3), which no registry
 * serves: only the members that OpenIMHelper calls, each handed on to com.squareup.okhttp3:okhttp.
 */
package dc.squareup.okhttp3;

import java.io.IOException;

public class Call {

    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    public void enqueue(Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                callback.onResponse(Call.this, new Response(response));
            }
        });
    }
}
