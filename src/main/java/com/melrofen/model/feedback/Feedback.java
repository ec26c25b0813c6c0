package com.melrofen.model.feedback;

import java.io.Serializable;

public class Feedback implements Serializable {
}
