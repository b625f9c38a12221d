/*
 * Turns Retrofit bodies into objects and objects into UTF-8 JSON with the Gson passed in. A read
 * or parse error becomes Retrofit's ConversionException.
 */
package com.prilavik.pokemoncheats.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit converter over Gson that reads the API's JSON leniently (unquoted names, single quotes, trailing data).
 */
public class LenientGsonConverter implements Converter {
    private final Gson gson;

    public LenientGsonConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            // Without a MIME type, or without a charset parameter in it, the body is read as
            // UTF-8.
            String charset = body.mimeType() == null ? "UTF-8" : MimeUtil.parseCharset(body.mimeType(), "UTF-8");
            JsonReader reader = new JsonReader(new InputStreamReader(body.in(), charset));
            reader.setLenient(true);
            // Gson reads from a JsonReader without checking that the input ends, so text after the
            // first value is ignored.
            return gson.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new TypedByteArray("application/json; charset=UTF-8", gson.toJson(object).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this branch is not expected to run.
            throw new AssertionError(e);
        }
    }
}
