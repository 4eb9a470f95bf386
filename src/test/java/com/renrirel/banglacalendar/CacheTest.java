/*
 * Checks the Cache named "pages". Data must come back by key, and a second write for a key must
 * replace the first. A new Cache on the same store must find the latest values, and a key never
 * written must give null.
 */
package com.renrirel.banglacalendar;

import static org.junit.Assert.*;

import com.renrirel.utils.Cache;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class CacheTest {

    @Test
    public void dataComesBackIsReplacedInPlaceAndIsFoundAgain() throws Exception {
        Phone.start();
        Cache cache = new Cache("pages");
        cache.addNewData("news", "first".getBytes());
        cache.addNewData("tv", "8:00 pm News".getBytes());
        assertEquals("first", new String(cache.getData("news")));
        cache.addNewData("news", "second".getBytes());
        assertEquals("second", new String(cache.getData("news")));
        // After three writes for two keys the underlying store holds four records, while the
        // reopened cache counts two entries.
        assertEquals(4, RecordStore.openRecordStore("pages", false).getNumRecords());
        Cache again = new Cache("pages");
        assertEquals("second", new String(again.getData("news")));
        assertEquals("8:00 pm News", new String(again.getData("tv")));
        assertEquals(2, again.records.size());
        assertNull(again.getData("weather"));
    }
}
