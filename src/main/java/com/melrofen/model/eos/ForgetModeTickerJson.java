package com.melrofen.model.eos;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The forget-mode price config: its value is the JSON list of the packages on sale. */
public class ForgetModeTickerJson implements Serializable {
    @SerializedName("value")
    private String value;

    public List<ForgetModeTicker> getTickers() {
        if (value == null || value.trim().isEmpty()) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(value, new TypeToken<List<ForgetModeTicker>>() {
        }.getType());
    }
}
