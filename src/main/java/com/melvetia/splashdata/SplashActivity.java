/*
 * Splash launcher that shows the app name, waits for AdManager to fetch the ad settings, then
 * opens Act_Option.
 */
package com.melvetia.splashdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garreza.camera.fatch.clean.up.R;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Option;
import com.melvetia.admanager.AdManager;

/**
 * Launcher: fetches the ad settings, then opens the main menu.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((TextView) findViewById(R.id.tvAppName)).setText(Constant.app_name);
        AdManager.getInstance().getAdData(this, () -> {
            startActivity(new Intent(SplashActivity.this, Act_Option.class));
            // Finishing removes the splash, so Back from the menu does not return to it.
            finish();
        });
    }
}
