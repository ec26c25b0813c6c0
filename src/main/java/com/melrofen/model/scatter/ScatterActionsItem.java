package com.melrofen.model.scatter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One action of a Scatter transaction: the contract account, the action name, its
 * authorizations, its arguments and the same arguments packed as hex.
 */
public class ScatterActionsItem implements Serializable {
    private String account;
    private String name;
    private List<ScatterAuthorizationItem> authorization = new ArrayList<>();
    private ActionData data;
    @SerializedName("hex_data")
    private String hexData;

    /** The action's arguments by name. */
    public static class ActionData implements Serializable {
        private Map<String, Object> args;

        public Map<String, Object> getArgs() {
            return args;
        }
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public List<ScatterAuthorizationItem> getAuthorization() {
        return authorization;
    }

    public ActionData getData() {
        return data;
    }

    public String getHexData() {
        return hexData;
    }
}
