package com.melrofen.model.systemconfig;

import java.io.Serializable;

public class TokenFeeSuspenedConfig implements Serializable {
}
