/*
 * Runs a Retrofit sign-in call against an in-process Client, once with the binary converter and
 * once with the JSON converter. The fake client checks the body's mime type and decodes the body
 * with the same converter into an AuthRequest kept in received. It then answers 200 with RESPONSE
 * encoded by that converter. The test compares both ends with the fixed records.
 */
package retrofit.converter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talralor.schemas.auth.AccessToken;
import com.talralor.schemas.auth.AuthProvider;
import com.talralor.schemas.auth.AuthRequest;
import com.talralor.schemas.auth.AuthToken;
import com.talralor.schemas.auth.RefreshToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedByteArray;

/**
 * A login through Retrofit: the request body must reach the server as the same record, and the
 * server's reply must come back as the specific response class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvroConvertersTest {

    interface SessionApi {
        @POST("/session/token")
        AuthToken signIn(@Body AuthRequest request);
    }

    private static final AuthRequest REQUEST = AuthRequest.newBuilder()
            .setProvider(AuthProvider.BENTO_ANONYMOUS)
            .setScope(null)
            .setUsername("device-1")
            .setPassword("secret")
            .build();

    private static final AuthToken RESPONSE = AuthToken.newBuilder()
            .setAccessToken(AccessToken.newBuilder().setToken("t1").setExpiresIn(3600L).build())
            .setRefreshToken(RefreshToken.newBuilder().setToken("r1").build())
            .build();

    @Test
    public void binaryRoundTrip() {
        roundTrip(new AvroBinaryConverter(), "avro/binary");
    }

    @Test
    public void jsonRoundTrip() {
        roundTrip(new AvroJsonConverter(), "avro/json");
    }

    private void roundTrip(final Converter converter, final String mimeType) {
        // A one-element array lets the anonymous Client, which can only capture effectively final
        // locals, hand the decoded request back to the test.
        final AuthRequest[] received = new AuthRequest[1];
        Client server = new Client() {
            @Override
            public Response execute(Request request) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // writeTo copies the outgoing body into bytes so they can be decoded again as a
                // TypedByteArray carrying the expected mime type.
                request.getBody().writeTo(body);
                assertEquals(mimeType, request.getBody().mimeType());
                try {
                    received[0] = (AuthRequest) converter.fromBody(
                            new TypedByteArray(mimeType, body.toByteArray()), AuthRequest.class);
                } catch (ConversionException e) {
                    // ConversionException is a checked exception, and execute declares only
                    // IOException, so it is wrapped in an AssertionError to fail the test from
                    // inside the client.
                    throw new AssertionError(e);
                }
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                converter.toBody(RESPONSE).writeTo(reply);
                // Retrofit decodes this body with the adapter's converter into AuthToken, the
                // interface method's return type. The reply has status 200, no headers and the
                // request's own URL.
                return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                        new TypedByteArray(mimeType, reply.toByteArray()));
            }
        };
        SessionApi api = new RestAdapter.Builder()
                .setEndpoint("http://localhost/")
                .setClient(server)
                .setConverter(converter)
                .build()
                .create(SessionApi.class);

        // The interface method is synchronous, so Retrofit runs the Client on this thread and
        // received is filled before the asserts below.
        AuthToken token = api.signIn(REQUEST);

        assertEquals(REQUEST, received[0]);
        assertEquals(RESPONSE, token);
    }
}
