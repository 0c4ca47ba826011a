/*
 * Builds Avro schemas, datum readers and writers, and single-record binary encodings for generated
 * specific-record classes. A schema is found by reading the class's static SCHEMA$ field through
 * reflection, and the result is cached per class. serialize and deserialize work on bare binary
 * data with no header or embedded schema, so both sides must use the same class schema. Every
 * failure goes through handleException, which follows the static error mode.
 */
package com.talralor.util;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.io.ByteArrayOutputStream;

import org.apache.avro.Schema;
import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.DatumWriter;
import org.apache.avro.io.Decoder;
import org.apache.avro.io.DecoderFactory;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.specific.SpecificDatumReader;
import org.apache.avro.specific.SpecificDatumWriter;
import org.apache.avro.specific.SpecificRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AvroUtils {
  private static final Logger log = LoggerFactory.getLogger(AvroUtils.class);

  /**
   * Under FAIL_ALL, each failure in this class is rethrown. Under IGNORE_ALL, failures are only
   * logged and the methods return null.
   */
  private static ErrorMode defaultErrorMode = ErrorMode.FAIL_ALL;

  /**
   * Caps the cache at 1000 classes, so a schema is looked up by reflection once per class until it
   * is evicted.
   */
  private static final LoadingCache<Class, Schema> class2schemaCache = CacheBuilder.newBuilder().maximumSize(1000).build(
          new CacheLoader<Class, Schema>() {
            @Override
            public Schema load(Class klass) {
              return extractSchemaInternal(klass);
            }
          }
  );

  public enum ErrorMode {
    FAIL_ALL /* any error causes exception */,
    FAIL_NON_TYPE,
    IGNORE_ALL /* no errors cause exception */
  }

  /**
   * Throws for every mode except IGNORE_ALL, wrapping the cause in RuntimeException, and msg is
   * then dropped. Under IGNORE_ALL it logs msg and returns, so the caller returns its null
   * default.
   */
  private static <T extends SpecificRecord> void handleException(String msg, Exception e) {
    if (defaultErrorMode != ErrorMode.IGNORE_ALL) {
      throw new RuntimeException(e);
    }
    log.error(msg, e);
  }

  private static <T extends SpecificRecord> Schema extractSchemaInternal(Class<T> klass){
    Schema schema = null;
    try {
      // The null argument to get works because SCHEMA$ is static. getDeclaredField only sees
      // fields declared on klass itself, not on its superclasses.
      schema = (Schema)klass.getDeclaredField("SCHEMA$").get(null);
    }
    catch (Exception e) {
      handleException("Error extracting schema from " + klass.getName(), e);
    }
    return schema;
  }

  public static <T extends SpecificRecord> Schema extractSchema(Class<T> klass) {
    return class2schemaCache.getUnchecked(klass);
  }

  public static <T extends SpecificRecord> SpecificDatumReader<T> getSpecificDatumReader(Class<T> klass) {
    Schema schema = extractSchema(klass);
    // Uses the same schema as writer and reader schema, so no schema resolution takes place. Data
    // must have been written with exactly this class's schema.
    return new SpecificDatumReader<T>(schema, schema);
  }

  public static <T extends SpecificRecord> SpecificDatumWriter<T> getSpecificDatumWriter(Class<T> klass) {
    Schema schema = extractSchema(klass);
    return new SpecificDatumWriter<T>(schema);
  }

  public static <T extends SpecificRecord> byte[] serialize(T object) {
    byte[] bs = null;
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // Passing null asks the factory for a new encoder. It is buffered, so the flush below is
      // needed before toByteArray or trailing bytes would be lost.
      BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(out, null);
      DatumWriter<T> writer = new SpecificDatumWriter<T>(object.getSchema());
      writer.write(object, encoder);
      encoder.flush();
      out.flush();
      bs = out.toByteArray();
    }
    catch (Exception e) {
      handleException("Exception while binary encoding object of type " + object.getClass().getName() + ": " + object.toString(), e);
    }
    return bs;
  }

  public static <T extends SpecificRecord> T deserialize(byte[] data, Class<T> klass) {
    SpecificRecord record = null;
    try {
      Decoder decoder = DecoderFactory.get().binaryDecoder(data, null);
      // Passing null as the reuse argument makes the reader create a new record instance for each
      // call.
      record = getSpecificDatumReader(klass).read(null, decoder);
    }
    catch (Exception e) {
      handleException("Exception decoding object of type " + klass.getName() + " of size " + data.length, e);
    }
    // This cast is unchecked. It yields null when decoding failed under IGNORE_ALL.
    return (T)record;
  }

}
