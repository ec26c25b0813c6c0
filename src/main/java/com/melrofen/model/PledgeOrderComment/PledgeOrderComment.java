package com.melrofen.model.PledgeOrderComment;

import java.io.Serializable;

public class PledgeOrderComment implements Serializable {
}
