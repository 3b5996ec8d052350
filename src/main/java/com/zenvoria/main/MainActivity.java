/*
 * Launcher screen for trying the chat helpers. Each of its three buttons reads the form's fields
 * when clicked, not when the screen is built, and hands their text to an OpenIMHelper call for
 * log-in, one chat, or the conversation list.
 */
package com.zenvoria.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.zenvoria.JkgxqApp.R;
import com.zenvoria.frame.openim.OpenIMHelper;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication()).setMainActivity(this);
        setContentView(R.layout.activity_main);
        findViewById(R.id.login).setOnClickListener(v -> OpenIMHelper.login(this,
                text(R.id.server_url), text(R.id.user_id), text(R.id.user_name)));
        findViewById(R.id.chat).setOnClickListener(v -> OpenIMHelper.getChattingActivityIntent(this,
                text(R.id.server_url), "1", text(R.id.partner_id), text(R.id.partner_type)));
        findViewById(R.id.conversations).setOnClickListener(v -> OpenIMHelper.getConversationActivityIntent(this,
                text(R.id.server_url), text(R.id.user_name)));
    }

    /**
     * The id must name an EditText, or the cast throws ClassCastException; an untouched field
     * gives "" rather than null.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }
}
