package com.github.valrolio.giraffe.helper;

import com.galrario.struts.parserjosn.GsonJsonParser;

import java.io.ByteArrayInputStream;

import org.json.JSONException;

/**
 * Gson parsing. The stream form of GsonJsonParser is used because it does not log the text, which
 * may carry a session token.
 */
public final class JSONHelper {

    public static <T> T parseData(String json, Class<T> type) throws JSONException {
        try {
            return type.cast(GsonJsonParser.parseStreamToObject(new ByteArrayInputStream(json.getBytes("UTF-8")), type));
        } catch (Exception e) {
            JSONException jsonException = new JSONException(String.valueOf(e.getMessage()));
            jsonException.initCause(e);
            throw jsonException;
        }
    }
}
