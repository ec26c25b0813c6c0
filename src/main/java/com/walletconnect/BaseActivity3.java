package com.walletconnect;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity3 extends AppCompatActivity {
}
