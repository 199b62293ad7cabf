/*
 * Static JSON helpers over one shared Jackson ObjectMapper; RequestManager uses them to parse
 * responses, and CommonUtils uses them to store objects as preference strings.
 */
package com.wordpress.minolin.utils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Turns objects into JSON text and back, for storing them as preference values. Null gives
 * "null", which reads back as null.
 */
public class ObjectSerializer {

    /**
     * Reused across calls and never reconfigured in this class, so the bean annotations alone
     * decide which fields are tolerated or omitted.
     */
    private static final ObjectMapper mapper = new ObjectMapper();

    public static String serialize(Object object) throws IOException {
        return mapper.writeValueAsString(object);
    }

    public static Object deserialize(String text, Class<?> type) throws IOException {
        return mapper.readValue(text, type);
    }
}
