package com.melrofen.model.event;

import java.io.Serializable;

public class PledgeOrderRefreshEvent implements Serializable {
}
