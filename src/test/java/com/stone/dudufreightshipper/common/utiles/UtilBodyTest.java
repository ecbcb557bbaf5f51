/*
 * Checks the JSON that Util.body and Util.body2 write into request bodies, and the text that
 * Util.time2 gives for a millisecond timestamp.
 */
package com.stone.dudufreightshipper.common.utiles;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;

/**
 * The shipper type every app call carries: Util.body adds "type":"b", body2 sends the map as is.
 * The order times that the coal orders show (Util.time2).
 */
public class UtilBodyTest {

    /**
     * Writes the body into an okio Buffer and parses it, so the assertions compare JSON trees and
     * the HashMap's key order does not matter.
     */
    private static JsonElement json(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return JsonParser.parseString(buffer.readUtf8());
    }

    @Test
    public void bodyAddsShipperTypeAndBody2DoesNot() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("nick", "王");
        assertEquals(JsonParser.parseString("{\"nick\":\"王\"}"), json(Util.body2(map)));
        assertEquals(JsonParser.parseString("{\"nick\":\"王\",\"type\":\"b\"}"), json(Util.body(map)));
        // A null map still yields a body, holding only the type entry.
        assertEquals(JsonParser.parseString("{\"type\":\"b\"}"), json(Util.body(null)));
    }

    @Test
    public void orderTimesShowAfternoonHours() {
        TimeZone zone = TimeZone.getDefault();
        // time2 formats in the default zone, so the test fixes the zone at GMT+8 and restores the
        // old one in finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            // 1714539909000 ms is 05:05:09 UTC. Eight hours later gives 13:05:09, a value on the
            // 24-hour clock.
            assertEquals("2024-05-01 13:05:09", Util.time2(1714539909000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
