package com.melrofen.model.pledge;

import java.io.Serializable;

public class UserPledgeType implements Serializable {
    public enum Type {
        ;
    }
}
