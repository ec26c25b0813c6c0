package com.melrofen.api.result;

import com.melrofen.model.pledge.UserPledge;
import com.melrofen.model.pledge.UserPledgeType;

import java.io.Serializable;

/**
 * A pledge type together with the user's pledge of that type, which is null when the user has
 * none.
 */
public class UserPledgeTypeWrap implements Serializable {
    public UserPledgeType userPledgeType;
    public UserPledge userPledge;
}
