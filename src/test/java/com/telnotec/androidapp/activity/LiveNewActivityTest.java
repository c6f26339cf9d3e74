/*
 * Drives the live-room screen under Robolectric, with TestServer.await polling until server or
 * player callbacks reach the views. Each activity test first calls signedInRoom, which signs in
 * and builds the intent naming the room. One test checks the head-count label and sending a typed
 * question. Another delivers a private message by calling the player's chat listener through
 * reflection. A third checks how ChatItemBeen finds an avatar URL in a chat line.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.been.gsbeen.QuestionItemBean;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import com.telnotec.androidapp.been.gsbeen.ChatItemBeen;

/** A live room joined through the live SDK stand-in: the roster count and a question sent in its chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveNewActivityTest {

    @Test
    public void liveRoomJoinsCountsTheRoomAndSendsAQuestion() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = signedInRoom(app);
        intent.putExtra("LiveName", "公开课：行测高分技巧");
        intent.putExtra("isOpen", true);
        intent.putExtra("LiveId", "8001");
        // EndTime is a string of epoch milliseconds one hour (3,600,000 ms) from now, so the room
        // is still open when the screen starts.
        intent.putExtra("EndTime", String.valueOf(System.currentTimeMillis() + 3_600_000L));
        // setup() creates, starts and resumes the activity before any of the awaits below run.
        LiveNewActivity activity = Robolectric.buildActivity(LiveNewActivity.class, intent).setup().get();
        TextView students = activity.findViewById(R.id.tv_students);
        // the room's head-count factor comes from the server (LiveMultiple 3)
        TestServer.await(() -> multiple(activity) == 3 && students.getText().length() > 0);

        // the teacher joins the same room from another client
        InitParam teacher = new InitParam();
        teacher.setDomain("live.mediasite.example");
        teacher.setNumber("88001");
        teacher.setServiceType(ServiceType.TRAINING);
        teacher.setNickName("李老师");
        // A second Player joins with the same domain and room number, so it enters the student's
        // room as the teacher. Its listener is a dynamic proxy whose handler returns null for
        // every call, so no play event matters here.
        new Player().join(app, teacher, (OnPlayListener) Proxy.newProxyInstance(OnPlayListener.class.getClassLoader(),
                new Class<?>[]{OnPlayListener.class}, (p, m, a) -> null));
        // With the factor 3 from the server, the label becoming 6人 matches two members in the
        // room, the student and the teacher (2 × 3).
        TestServer.await(() -> students.getText().toString().equals("6人"));

        // Relies on the input view's child order: its first child is a row whose second child is
        // the text field and whose third child is the send button.
        ViewGroup inputRow = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.emotion_edit_text)).getChildAt(0);
        ((EditText) inputRow.getChildAt(1)).setText("老师好");
        inputRow.getChildAt(2).performClick();
        ListView chat = activity.findViewById(R.id.list_view_chat);
        TestServer.await(() -> chat.getAdapter().getCount() == 1);
        assertEquals("老师好", ((QuestionItemBean) chat.getAdapter().getItem(0)).getQuestion());
        // After a send, the input field is expected to be empty again.
        assertEquals("", ((EditText) inputRow.getChildAt(1)).getText().toString());
    }

    /** A private message from the teacher shows its text under the teacher's name. */
    @Test
    public void privateMessageShowsItsTextAndSender() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = signedInRoom(app);
        intent.putExtra("LiveId", "8001");
        LiveNewActivity activity = Robolectric.buildActivity(LiveNewActivity.class, intent).setup().get();
        // The message skips the server entirely, because the test reads the activity's private
        // player field and then that Player's private chatListener field.
        Field playerField = LiveNewActivity.class.getDeclaredField("player");
        playerField.setAccessible(true);
        Field listenerField = Player.class.getDeclaredField("chatListener");
        listenerField.setAccessible(true);
        ((OnChatListener) listenerField.get(playerField.get(activity)))
                .onChatWithPerson(new ChatMsg("c1", "课后留一下", "", 0L, "李老师", 42L, 0L));

        ListView chat = activity.findViewById(R.id.list_view_chat);
        TestServer.await(() -> chat.getAdapter().getCount() == 1);
        QuestionItemBean item = (QuestionItemBean) chat.getAdapter().getItem(0);
        assertEquals("课后留一下", item.getQuestion());      // was the sender's name
        assertEquals("李老师", item.getQuestionOwner());     // was the user's own nickname
    }

    /**
     * The avatar URL is the text between a leading "#start" and "#end". A line that has "#end" but
     * no "#start" gives an empty URL, not a slice of its text.
     */
    @Test
    public void chatLineWithAnEndMarkerButNoAvatarPrefixHasNoAvatarUrl() {
        // another client's line, not sent by this app, so it does not begin with "#start"
        assertEquals("", new ChatItemBeen("李老师", "ok#end收到").getImgUrl());
        assertEquals("http://img.example/a.png",
                new ChatItemBeen("学员小明", "#starthttp://img.example/a.png#end老师好").getImgUrl());
    }

    /** Signs the seed user in as 学员小明 and gives the intent that joins live room 88001. */
    private static Intent signedInRoom(Application app) {
        CourseSession.signIn(app);
        UserSettings.setNickName("学员小明");
        Intent intent = new Intent(app, LiveNewActivity.class);
        // The teacher's InitParam in the first test uses this same domain and number, which is
        // what puts both clients in one room.
        intent.putExtra("Domain", "live.mediasite.example");
        intent.putExtra("Num", "88001");
        intent.putExtra("Code", "ab12cd");
        intent.putExtra("ServiceType", "training");
        intent.putExtra("NickName", "学员小明");
        return intent;
    }

    /**
     * Reads the activity's private multiple field. A reflection failure becomes an AssertionError,
     * so the lambda passed to await needs no checked exception.
     */
    private static int multiple(LiveNewActivity activity) {
        try {
            Field f = LiveNewActivity.class.getDeclaredField("multiple");
            f.setAccessible(true);
            return ((Number) f.get(activity)).intValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
