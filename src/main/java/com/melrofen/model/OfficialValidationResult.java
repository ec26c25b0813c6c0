package com.melrofen.model;

import java.io.Serializable;

public class OfficialValidationResult implements Serializable {
}
