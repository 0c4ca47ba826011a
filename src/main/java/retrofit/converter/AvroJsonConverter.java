package retrofit.converter;

import org.apache.avro.Schema;
import org.apache.avro.io.Decoder;
import org.apache.avro.io.DecoderFactory;
import org.apache.avro.io.Encoder;
import org.apache.avro.io.EncoderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes Avro specific records as bodies in Avro's JSON encoding (union branches named by their full type
 * names), MIME type "avro/json". A body is read as the record class that the API method returns.
 */
public class AvroJsonConverter extends AvroBinaryConverter {
    public AvroJsonConverter() {
        super("avro/json");
    }

    @Override
    protected Decoder decoder(Schema schema, InputStream in) throws IOException {
        // The JSON decoder follows the schema to read field names and union branches, so it needs
        // the schema that fromBody looked up.
        return DecoderFactory.get().jsonDecoder(schema, in);
    }

    @Override
    protected Encoder encoder(Schema schema, OutputStream out) throws IOException {
        // Also buffered; toBody's flush writes it out.
        return EncoderFactory.get().jsonEncoder(schema, out);
    }
}
