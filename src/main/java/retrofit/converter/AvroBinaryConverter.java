/*
 * Converts HTTP bodies to and from Avro specific records for Retrofit. fromBody gets the schema
 * from the target class through SpecificData, wraps the body stream in the decoder hook and reads
 * one record. toBody gets the schema from the record itself, writes it through the encoder hook
 * into a byte buffer and returns those bytes tagged with the MIME type. Together with the
 * protected constructor, the two hooks let a subclass change the encoding and MIME type while
 * keeping both paths, as AvroJsonConverter does.
 */
package retrofit.converter;

import org.apache.avro.Schema;
import org.apache.avro.io.Decoder;
import org.apache.avro.io.DecoderFactory;
import org.apache.avro.io.Encoder;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.specific.SpecificDatumReader;
import org.apache.avro.specific.SpecificDatumWriter;
import org.apache.avro.specific.SpecificRecord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Reads and writes Avro specific records as bodies in Avro's binary encoding, MIME type "avro/binary".
 * A body is read as the record class that the API method returns.
 */
public class AvroBinaryConverter implements Converter {
    /**
     * Tags every body that toBody builds; fromBody never checks the incoming body's type.
     */
    private final String mimeType;

    public AvroBinaryConverter() {
        this("avro/binary");
    }

    protected AvroBinaryConverter(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Binary decoding ignores the schema, which is passed for subclass decoders that need it; null
     * as the reuse argument makes a fresh decoder on each call.
     */
    protected Decoder decoder(Schema schema, InputStream in) throws IOException {
        return DecoderFactory.get().binaryDecoder(in, null);
    }

    protected Encoder encoder(Schema schema, OutputStream out) throws IOException {
        return EncoderFactory.get().binaryEncoder(out, null);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // Only a plain Class can give a schema, so a parameterized or other Type is refused before
        // any stream is opened.
        if (!(type instanceof Class)) {
            throw new ConversionException("Not an Avro record class: " + type);
        }
        Schema schema = SpecificData.get().getSchema(type);
        InputStream in = null;
        try {
            in = body.in();
            Decoder decoder = decoder(schema, in);
            return new SpecificDatumReader<Object>(schema).read(null, decoder);
        } catch (IOException | RuntimeException e) {
            throw new ConversionException(e);
        } finally {
            // The stream is closed on success and on failure alike; an error from close is dropped
            // so it cannot replace the result or the first exception.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        // An object that is not a SpecificRecord fails here with ClassCastException, not with a
        // conversion error.
        SpecificRecord record = (SpecificRecord) object;
        Schema schema = record.getSchema();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Encoder encoder = encoder(schema, out);
            new SpecificDatumWriter<Object>(schema).write(record, encoder);
            // The encoder may hold bytes in its own buffer, so without this flush the returned
            // body could be cut short or empty.
            encoder.flush();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return new TypedByteArray(mimeType, out.toByteArray());
    }
}
