/*
 * Empty AppCompatActivity subclass that other activities can extend as a common base.
 */
package com.walletconnect;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
