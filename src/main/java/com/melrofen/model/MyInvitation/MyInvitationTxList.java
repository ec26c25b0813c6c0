package com.melrofen.model.MyInvitation;

import java.io.Serializable;

public class MyInvitationTxList implements Serializable {
}
