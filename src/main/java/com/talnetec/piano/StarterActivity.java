/*
 * Shows the splash layout, then after about two seconds opens AkaSoundboard and finishes itself,
 * so Back does not return to the splash screen.
 */
package com.talnetec.piano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class StarterActivity extends Activity {

    private static int MSG_PROGRESS = 1;
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROGRESS) {
                Intent i = new Intent(StarterActivity.this, AkaSoundboard.class);
                startActivity(i);
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        // The delayed message goes to mHandler, which checks for MSG_PROGRESS before starting the
        // main activity.
        mHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 2000);
    }

}
