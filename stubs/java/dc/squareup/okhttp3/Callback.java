/*
 * Stand-in for the app platform's renamed copy of OkHttp 3 (dc.squareup.okhttp3), which no registry
 * serves: only the members that OpenIMHelper calls, each handed on to com.squareup.okhttp3:okhttp.
 */
package dc.squareup.okhttp3;

import java.io.IOException;

public interface Callback {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
