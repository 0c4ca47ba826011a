/*
 * Round-trips BentoCardSettings records through AvroUtils' byte form and AvroFileUtils' file form.
 * Each record, built by settings(), holds one radio-selector preference with two keys. The byte
 * test checks that the nested preference comes back as a RadioSelectorPreference with the selected
 * key, and that the whole record compares equal. The file test writes two records and reads them
 * back in order through an iterator that is closed in finally.
 */
package com.talralor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talralor.schemas.bentostate.BentoCardSettings;
import com.talralor.schemas.cards.CardPreference;
import com.talralor.schemas.cards.CardPreferences;
import com.talralor.schemas.cards.RadioSelectorPreference;
import com.talralor.schemas.cards.RadioSelectorPreferenceItem;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AvroUtilsTest {

  /**
   * JUnit creates a fresh folder before each test and deletes it afterwards, so settings.avro
   * starts new on every run.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static BentoCardSettings settings(String providerId, String selectedKey) {
    RadioSelectorPreference edition = RadioSelectorPreference.newBuilder()
        .setItems(Arrays.asList(
            RadioSelectorPreferenceItem.newBuilder().setKey("us").setDisplayString("US").build(),
            RadioSelectorPreferenceItem.newBuilder().setKey("uk").setDisplayString("UK").build()))
        .setSelectedKey(selectedKey).build();
    return BentoCardSettings.newBuilder()
        .setProviderId(providerId).setCardDisplayName("News").setEnabled(true)
        .setPreferences(CardPreferences.newBuilder()
            .setPreferences(Collections.singletonList(CardPreference.newBuilder().setPreference(edition).build()))
            .build())
        .build();
  }

  /** Bytes read back as the generated classes, down to the nested union branch. */
  @Test
  public void bytesRoundTripGivesSpecificRecords() {
    BentoCardSettings original = settings("news", "uk");
    BentoCardSettings back = AvroUtils.deserialize(AvroUtils.serialize(original), BentoCardSettings.class);
    // getPreference returns Object because the field is a union, so the instanceof check is what
    // shows that the reader chose the RadioSelectorPreference branch.
    Object preference = back.getPreferences().getPreferences().get(0).getPreference();
    assertTrue(preference instanceof RadioSelectorPreference);
    assertEquals("uk", ((RadioSelectorPreference) preference).getSelectedKey());
    assertEquals(original, back);
  }

  /** A file written by AvroFileUtils reads back record by record, in order, as the class asked for. */
  @Test
  public void fileRoundTripReadsEveryRecord() throws Exception {
    File file = tmp.newFile("settings.avro");
    AvroFileUtils.writeToFile(Arrays.asList(settings("news", "us"), settings("reddit", "uk")), file, BentoCardSettings.class);
    AvroFileUtils.AvroRecordIterator<BentoCardSettings> it = AvroFileUtils.readFromFile(file, BentoCardSettings.class, true);
    try {
      BentoCardSettings first = it.next();
      BentoCardSettings second = it.next();
      // hasNext being false after two calls to next shows that the file holds exactly the two
      // records that were written.
      assertFalse(it.hasNext());
      assertEquals(settings("news", "us"), first);
      assertEquals("reddit", second.getProviderId());
    } finally {
      // Closing in finally releases the reader even when an assertion above throws.
      it.close();
    }
  }
}
