// Stand-in for the app's REST backend (which can't be had): one reply, JSON, plain text or bytes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;

/**
 * JSON keys are the app's Java field names, so rows and JsonObjects go out as they are. The app's
 * Call<String> endpoints read the body raw, so they get text/plain.
 */
public final class Reply {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] bytes;

    private Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public static Reply json(Object body) {
        return json(200, body);
    }

    public static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(String body) {
        return text(200, body);
    }

    public static Reply text(int status, String body) {
        return new Reply(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** 404 with "Error: <what> not found." */
    public static Reply notFound(String what) {
        return text(404, "Error: " + what + " not found.");
    }

    /** A status with an empty body (e.g. 401). */
    public static Reply empty(int status) {
        return new Reply(status, null, new byte[0]);
    }

    public static Reply file(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }
}
