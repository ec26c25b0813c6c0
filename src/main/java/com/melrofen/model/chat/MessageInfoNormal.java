package com.melrofen.model.chat;

import java.io.Serializable;

public class MessageInfoNormal implements Serializable {
}
