/*
 * Turns an HTTP response body into an object by reading its character stream with a Gson type
 * adapter. It throws JsonIOException when content follows the first value or reading throws
 * IOException, and closes the body whether reading succeeds or fails.
 */
package com.walletconnect;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

  public final Gson gson;

  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(
      Gson gson,
      TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody value) {
    JsonReader jsonReader = gson.newJsonReader(value.charStream());
    try {
      T result = adapter.read(jsonReader);
      // Trailing data after the first value would otherwise pass unnoticed.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } catch (IOException e) {
      throw new JsonIOException(e);
    } finally {
      value.close();
    }
  }
}
