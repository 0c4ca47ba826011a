/*
 * Writes Avro specific records to an Avro data file and reads them back through a lazy iterator.
 * Both directions get the class's schema, reader or writer from AvroUtils, which caches schemas
 * per class. readFromFile can reject a file whose stored schema is not exactly the class schema.
 * Otherwise it wraps the open DataFileReader in AvroRecordIterator, which keeps the file open
 * until the caller closes it.
 */
package com.talralor.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import org.apache.avro.Schema;
import org.apache.avro.file.DataFileReader;
import org.apache.avro.file.DataFileWriter;
import org.apache.avro.specific.SpecificDatumReader;
import org.apache.avro.specific.SpecificDatumWriter;
import org.apache.avro.specific.SpecificRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AvroFileUtils {
  private static final Logger log = LoggerFactory.getLogger(AvroFileUtils.class);

  /**
   * Appends every record from the iterable in order, then ends the last block and closes the file.
   * An empty iterable still produces a valid file that holds only the header.
   */
  public static <T extends SpecificRecord> void writeToFile(Iterable<T> iterator, File file, Class<T> klass)
          throws IOException {
    long startTime = System.currentTimeMillis();
    SpecificDatumWriter<T> writer = AvroUtils.getSpecificDatumWriter(klass);
    DataFileWriter<T> dataFileWriter = new DataFileWriter<T>(writer);
    Schema schema = AvroUtils.extractSchema(klass);
    dataFileWriter.create(schema, file);
    int count = 0;
    for (T obj : iterator) {
      dataFileWriter.append(obj);
      count++;
    }
    // The position returned by sync, taken after the final block is flushed, is what the log line
    // reports as the byte size.
    long size = dataFileWriter.sync();
    dataFileWriter.close();

    long endTime = System.currentTimeMillis();
    log.info("Wrote " + count + " " + klass.getSimpleName() + " records, " + size + " bytes in " + (endTime - startTime) + " ms");
  }

  /**
   * Returns null, after closing the reader, when requireExactSchema is set and the schemas differ.
   * Otherwise the caller owns the returned iterator and must close it.
   */
  public static <T extends SpecificRecord> AvroRecordIterator<T> readFromFile(File file, Class<T> klass, boolean requireExactSchema) throws IOException {
    AvroRecordIterator iterator = null;
    SpecificDatumReader<T> reader = AvroUtils.getSpecificDatumReader(klass);
    DataFileReader<T> dataFileReader = new DataFileReader<T>(file, reader);

    if (requireExactSchema) {
      Schema schema = AvroUtils.extractSchema(klass);
      Schema fileSchema = dataFileReader.getSchema();
      // This is plain schema equality, not an Avro compatibility check, so any difference between
      // the two schemas rejects the file.
      if (!schema.equals(fileSchema)) {
          log.debug("Schemas differ: schema=" + schema.getDoc() + ", fileSchema=" + fileSchema.toString());
        dataFileReader.close();
        return iterator;
      }
    }

    iterator = new AvroRecordIterator<T>(dataFileReader);
    return iterator;
  }

  /**
   * Keeps one record of lookahead: the field next holds the record that the next call to next()
   * will return, and it is null once the file is exhausted.
   */
  public static class AvroRecordIterator<T extends SpecificRecord> implements Closeable, Iterator<T> {
    private final DataFileReader<T> dataFileReader;
    private T next;

    private AvroRecordIterator(DataFileReader<T> dataFileReader) {
      this.dataFileReader = dataFileReader;
      // The first record is read here, so a file with no records gives an iterator whose hasNext
      // is false from the start.
      if (dataFileReader.hasNext()) {
        next = dataFileReader.next();
      }
    }

    @Override
    public boolean hasNext() {
      return next != null;
    }

    @Override
    public T next() {
      // Hands out the prefetched record and reads ahead one more. This is why hasNext only needs
      // to test the lookahead for null.
      T result = next;
      if (dataFileReader.hasNext()) {
        next = dataFileReader.next();
      } else {
        next = null;
      }
      return result;
    }

    @Override
    public void remove() {
      throw new RuntimeException("Not Implemented");
    }

    @Override
    public void close() {
      // Close failures are logged and swallowed, so callers, including try-with-resources, never
      // see an IOException from this method.
      try {
        dataFileReader.close();
      } catch (IOException e) {
        log.error("Error closing AvroRecordIterator", e);
      }
    }

  }

}
