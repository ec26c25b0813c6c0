package com.melrofen.model.lottery;

import java.io.Serializable;

public class LotteryActivity implements Serializable {
}
