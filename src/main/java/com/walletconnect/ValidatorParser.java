package com.walletconnect;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melrofen.model.oasis.OasisValidator;

import java.util.ArrayList;
import java.util.List;

/** Turns the Oasis account's staking records (User.getStakingRecords) into validator rows. */
public class ValidatorParser {
    public static ValidatorParser instance;

    public final Gson gson = new Gson();

    public static synchronized ValidatorParser getInstance() {
        if (instance == null) {
            instance = new ValidatorParser();
        }
        return instance;
    }

    /** One row per record; a record that doesn't parse is skipped. */
    public List<OasisValidator> parse(List<JsonObject> records) {
        List<OasisValidator> validators = new ArrayList<>();
        if (records == null) {
            return validators;
        }
        for (JsonObject record : records) {
            try {
                OasisValidator validator = gson.fromJson(record, OasisValidator.class);
                if (validator != null) {
                    validators.add(validator);
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return validators;
    }
}
