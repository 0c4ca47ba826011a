package retrofit.converter;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Compresses request bodies with gzip and marks them "Content-Encoding: gzip". Requests without
 * a body, or already encoded, pass unchanged. The compressed body is buffered so it is sent with
 * its length.
 */
public class GzipRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // A Content-Encoding already set means the body is encoded; it is sent as it is.
        if (body == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request);
        }

        Buffer compressed = new Buffer();
        BufferedSink gzipSink = Okio.buffer(new GzipSink(compressed));
        body.writeTo(gzipSink);
        // close writes the gzip trailer; the bytes read before it would not form a whole stream.
        gzipSink.close();

        // A byte-string body has a known length. The content type stays that of the uncompressed
        // body.
        Request gzipped = request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method(), RequestBody.create(body.contentType(), compressed.readByteString()))
                .build();
        return chain.proceed(gzipped);
    }
}
