package com.melrofen.model;

import java.io.Serializable;

public class ExTool implements Serializable {
}
