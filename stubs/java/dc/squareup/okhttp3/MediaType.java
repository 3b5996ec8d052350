/*
 * Stand-in for the app platform's renamed copy of OkHttp 3 (dc.squareup.okhttp3), which no registry
 * serves: only the members that OpenIMHelper calls, each handed on to com.squareup.okhttp3:okhttp.
 */
package dc.squareup.okhttp3;

public class MediaType {

    final okhttp3.MediaType mediaType;

    private MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static MediaType parse(String string) {
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse(string);
        return mediaType == null ? null : new MediaType(mediaType);
    }
}
