package com.selbero.azimov;

import android.app.Activity;

/** Stand-in for the sign-in screen, which is not rebuilt. */
public class LoginActivity extends Activity {
}
