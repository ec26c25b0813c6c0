package com.melrofen.model;

import java.io.Serializable;

public class MessageSignature implements Serializable {
}
