package com.dratetor.router.component;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dratetor.router.utils.Params;

/**
 * A component the router holds: it gets the activity's lifecycle and the game's calls.
 */
public class ServiceComponent {
    /** This component's params from the config file; set by ComponentPool. */
    protected Params componentParams = new Params();

    public void setComponentParams(Params params) {
        componentParams = params;
    }

    public void attachBaseContext(Context base) {
    }

    public void initApplication(Params params) {
    }

    public void init(Params params) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Runs on every component once the channel's logout has finished. */
    public void sdkLogoutFinish() {
    }
}
