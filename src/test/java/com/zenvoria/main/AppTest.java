/*
 * Robolectric tests that drive the launcher screen, the chat and conversation activities and the
 * pay callback inside a simulated Android runtime. Log-in runs against a LoginServer on a free
 * local port, and results posted back to the main thread are seen only after its looper is idled.
 */
package com.zenvoria.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.zenvoria.JkgxqApp.R;
import com.zenvoria.JkgxqApp.wxapi.WXPayEntryActivity;
import com.zenvoria.frame.openim.chat.ChatActivity;
import com.zenvoria.frame.openim.conversation.ConversationActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import backend.LoginServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * A successful log-in is detected by this message appearing under the log tag "imlogin fail".
     */
    private static final String SUCCESS = "okokokokokok";

    private MainActivity start() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("imlogin fail").stream().anyMatch(l -> message.equals(l.msg));
    }

    /**
     * Polls up to 200 times, about ten seconds in all, idling the main looper each round so that
     * callbacks posted to the main thread get to run before the check is repeated.
     */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // activity started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built with the very intent that was started, so its extras reach
        // onCreate.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void startRegistersTheMainActivity() {
        MainActivity activity = start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertSame(activity, ((MainApplication) activity.getApplication()).getMainActivity());
        // The layout's default server address matches LoginServer's default port of 8080.
        assertEquals("http://127.0.0.1:8080", ((EditText) activity.findViewById(R.id.server_url)).getText().toString());
    }

    @Test
    public void logInThroughTheLauncherScreen() throws Exception {
        HttpServer server = LoginServer.start(0);
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The rejected log-in is detected only through stdout, where "sss::400" is expected once
        // the server answers 400.
        System.setOut(new PrintStream(printed, true));
        try {
            MainActivity activity = start();
            type(activity, R.id.server_url, "http://127.0.0.1:" + server.getAddress().getPort());
            // User id is still empty, so the server answers 400 for this first click.
            type(activity, R.id.user_name, "Nobody");
            activity.findViewById(R.id.login).performClick();
            assertTrue(await(() -> printed.toString().contains("sss::400")));
            // One more idle lets any pending success callback run, so the check below cannot pass
            // only because it was still queued.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(logged(SUCCESS));

            // With a user id the server returns a signature and the log-in is expected to succeed.
            type(activity, R.id.user_id, "alice");
            activity.findViewById(R.id.login).performClick();
            assertTrue(await(() -> logged(SUCCESS)));
        } finally {
            // Stdout and the server are restored and stopped even when an assert fails.
            System.setOut(stdout);
            server.stop(0);
        }
    }

    @Test
    public void chatThenConversationsThroughTheLauncherScreen() {
        MainActivity activity = start();
        type(activity, R.id.partner_id, "bob");
        type(activity, R.id.partner_type, "2");
        // The chat is expected to show "bob" as its title and the audio and video call buttons in
        // that order.
        activity.findViewById(R.id.chat).performClick();
        ChatActivity chat = next(activity, ChatActivity.class);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        assertEquals("bob", layout.getTitleBar().getText().toString());
        assertEquals("Audio call", ((Button) layout.getInputLayout().getChildAt(0)).getText().toString());
        assertEquals("Video call", ((Button) layout.getInputLayout().getChildAt(1)).getText().toString());

        // The list is expected to hold "bob" from the chat opened just before.
        activity.findViewById(R.id.conversations).performClick();
        ConversationActivity conversations = next(activity, ConversationActivity.class);
        ViewGroup list = conversations.findViewById(R.id.conversation_layout);
        boolean listed = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child of the list is cast to TextView, so any other kind of child would throw
            // here.
            listed |= "bob".equals(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertTrue(listed);
    }

    @Test
    public void chatWithoutChatInfoSetsNothingUp() {
        // An intent whose only extra is unrelated, and then no intent at all, should both leave
        // the chat layout without children.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("other", 1);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals(0, ((ChatLayout) chat.findViewById(R.id.chat_layout)).getChildCount());

        chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        assertEquals(0, ((ChatLayout) chat.findViewById(R.id.chat_layout)).getChildCount());
    }

    @Test
    public void payCallbackAnswersUnpaidAndFinishes() {
        // The pay callback, started with a plain VIEW intent, is expected to finish at once with
        // RESULT_CANCELED.
        ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent("android.intent.action.VIEW")).setup();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }
}
