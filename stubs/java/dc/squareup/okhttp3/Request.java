/*
 * Stand-in for the app platform's renamed copy of OkHttp 3 (dc.squareup.okhttp3), which no registry
 * serves: only the members that OpenIMHelper calls, each handed on to com.squareup.okhttp3:okhttp.
 */
package dc.squareup.okhttp3;

public class Request {

    final okhttp3.Request request;

    private Request(okhttp3.Request request) {
        this.request = request;
    }

    public static class Builder {

        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder post(RequestBody body) {
            builder.post(body.body);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
