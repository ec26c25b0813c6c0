package com.melrofen.model.chat;

import java.io.Serializable;

public class Chat implements Serializable {
}
