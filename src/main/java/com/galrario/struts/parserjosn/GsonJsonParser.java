/*
 * Wraps Gson so that JSON from a stream or a string becomes an instance of a given class, with
 * parse failures rethrown as the checked GosnParseException. The list variant copies a list built
 * by Gson into an ArrayList.
 */
package com.galrario.struts.parserjosn;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GsonJsonParser {
    /**
     * Checked wrapper that carries the Gson or I/O exception as its cause.
     */
    public static class GosnParseException extends Exception {
        private static final long serialVersionUID = -2099203012007283541L;

        public GosnParseException() {
        }

        public GosnParseException(Exception exception) {
            super(exception);
        }
    }

    public static Object parseStreamToObject(InputStream is, Class<?> clas) throws GosnParseException {
        try {

            Gson gson = new Gson();
            // The reader uses the default charset and is left open, so closing the stream stays
            // with the caller.
            InputStreamReader reader = new InputStreamReader(is);
            JsonReader jsonReader = new JsonReader(reader);
            Object res = gson.fromJson(jsonReader, clas);
            return res;

        } catch (Exception e) {
            throw new GosnParseException(e);
        }
    }

    public static Object parseStringToObject(String json, Class<?> clas) throws GosnParseException {
        Gson gson = null;
        Object res = null;
        // The whole JSON text is logged before parsing.
        Log.i("GsonJsonParser--->json", json);
        try {
            gson = new Gson();
            res = gson.fromJson(json, clas);

        } catch (Exception e) {
            throw new GosnParseException(e);
        }
        return res;
    }

    /**
     * type must describe a LinkedList, since the result is assigned to one; exceptions here are
     * not wrapped in GosnParseException.
     */
    public static List<Object> parseStringTolistObject(String json,
                                                       Type type) {
        Gson gson = new Gson();
        LinkedList<?> list = gson.fromJson(json, type);
        List<Object> lists = new ArrayList<Object>();
        for (Object t : list) {
            lists.add(t);
        }
        return lists;

    }
}
