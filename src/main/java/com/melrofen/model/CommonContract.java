package com.melrofen.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A contract the tools list offers to call: its name and address, and the method sent to it with
 * the method's parameters (each a Solidity type and a label the user fills in).
 */
public class CommonContract implements Serializable {
    private Integer id;
    private String name;
    private String address;
    private String method;
    private List<Param> params;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getMethod() {
        return method;
    }

    public List<Param> getParams() {
        return params;
    }

    /** The call's signature as the ABI names it, e.g. "transfer(address,uint256)". */
    public String getSignature() {
        StringBuilder signature = new StringBuilder(method == null ? "" : method).append('(');
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                if (i > 0) {
                    signature.append(',');
                }
                signature.append(params.get(i).getType());
            }
        }
        return signature.append(')').toString();
    }

    public static class Param implements Serializable {
        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
