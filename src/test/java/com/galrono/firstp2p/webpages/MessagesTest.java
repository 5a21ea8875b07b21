/*
 * Tests the messaging features against the server state: both message centres, the detail screen,
 * push settings, the foreground push dialog and the main screen's unread poll. Users sign in
 * through WebPagesHelper.login. Some results are checked by posting to the server with the
 * session's token and searching the JSON that comes back, so the server and not only the screen
 * confirms the change. The static helpers read what a screen holds: a view-tree walk for visible
 * texts, the titles in the new centre's list fragment, and a count of a list's data rows. The
 * expected titles and the count of 5 assume the same five messages for each signed-in test user.
 */
package com.galrono.firstp2p.webpages;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.PushDialogActivity;
import com.galrono.firstp2p.activity.PushMessageCenterActivity;
import com.galrono.firstp2p.activity.PushMessageDetailActivity;
import com.galrono.firstp2p.activity.PushMessageNewCenterActivity;
import com.galrono.firstp2p.activity.PushSettingActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.receiver.ForePushNotifyReceiver;
import com.galrono.firstp2p.vo.PushMessageVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message centres, a message's detail, push settings, the foreground push dialog and the unread poll. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    final TestApp app = new TestApp();

    /** The texts of the views with this id under the view, in order. */
    static List<String> texts(View view, int id) {
        // The list is filled in depth-first order, a parent before its children, and is empty when
        // nothing matches.
        List<String> found = new ArrayList<>();
        // A view counts only if it is a TextView, has the id and is shown; isShown also needs
        // every ancestor visible, and View.NO_ID collects the texts of views that have no id.
        if (view instanceof TextView && view.getId() == id && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        // The ViewGroup check sits in the loop condition, so a plain view runs no iterations and
        // only a group's children are visited, in index order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    static List<String> titles(PushMessageNewCenterActivity centre) {
        List<String> titles = new ArrayList<>();
        // Titles come from the fragment's message objects and not from drawn rows, so they follow
        // the list's data order.
        for (PushMessageVo message : centre.getMessageListFragment().getMessages()) {
            titles.add(message.getTitle());
        }
        return titles;
    }

    /** The rows of the list (its adapter's, without header and footer). */
    static int rows(Activity screen, int list) {
        ListView view = (ListView) screen.findViewById(list);
        // The adapter's count includes header and footer views, so both are subtracted; for
        // example, 7 entries with one header and one footer give 5 rows.
        return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }

    /** The centre (as the title bar's message button opens it) lists newest first, reads all, filters by type. */
    @Test
    public void centreListsReadsAndFilters() throws Exception {
        WebPagesHelper.login(app);
        PushMessageNewCenterActivity centre = (PushMessageNewCenterActivity) app.open(
                PushMessageNewCenterActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        assertEquals("[充值成功, 回款到账, 投资成功, 系统升级公告, 欢迎注册]", titles(centre).toString());
        // After the centre opens, the server itself must report 0 unread, asked directly with the
        // session token.
        assertTrue(WebPagesHelper.post("p2p/message/unreadCount", "token=" + UserInfoUtil.getUserinfo().getToken())
                .contains("\"unreadCount\":0"));

        ListView types = (ListView) centre.findViewById(R.id.pushcenter_lv_types);
        assertEquals(5, types.getAdapter().getCount());
        // getView builds a fresh row for position 3 instead of using a drawn one, and its title's
        // click still applies that type's filter to the centre.
        types.getAdapter().getView(3, null, types).findViewById(R.id.itempushtypes_tv_title).performClick();
        app.settle(1000);
        assertEquals("回款消息", ((TextView) centre.findViewById(R.id.pushcenter_tv_filtertext)).getText().toString());
        assertEquals("[回款到账]", titles(centre).toString());
    }

    /**
     * A message cut short in the list opens whole in the detail screen, with the message the list
     * holds (the row's cut check needs real text measure, which the tests' graphics mode lacks).
     */
    @Test
    public void detailShowsWholeMessage() throws Exception {
        WebPagesHelper.login(app);
        PushMessageNewCenterActivity centre = (PushMessageNewCenterActivity) app.open(
                PushMessageNewCenterActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        // The list's second message (index 1) is passed as the extra directly, so the row click
        // and its cut check are skipped.
        Activity detail = app.open(new Intent(centre, PushMessageDetailActivity.class)
                .putExtra("message", centre.getMessageListFragment().getMessages().get(1)));
        assertEquals("回款到账", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("2017-03-10 08:00", ((TextView) detail.findViewById(R.id.time)).getText().toString());
        assertEquals("您的一笔回款已到账，本金与收益已转入可用余额。", ((TextView) detail.findViewById(R.id.content)).getText().toString());
    }

    /** Without a login the centre's list is refused and the app asks the user to log in. */
    @Test
    public void loggedOutCentreAsksForLogin() throws Exception {
        // UserInfoUtil holds the session statically, so it is cleared before the centre opens.
        UserInfoUtil.clear();
        app.open(PushMessageNewCenterActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        assertTrue(app.front() instanceof LoginActivity);
    }

    /** The older centre: unread tab, mark all read after the confirmation, then the unread tab is empty. */
    @Test
    public void olderCentreMarksAllRead() throws Exception {
        WebPagesHelper.login(app);
        Activity centre = app.open(PushMessageCenterActivity.class);
        // All five messages start unread.
        assertEquals(5, rows(centre, R.id.lv_read_notyet));
        app.click(R.id.tv_make_allread);
        // The mark-all request waits on the confirmation dialog, whose OK button is clicked
        // directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.dv_btn_ok).performClick();
        app.settle(10000); // also the second the screen waits before it takes another click
        assertEquals(0, rows(centre, R.id.lv_read_notyet));
        // With nothing left unread, the mark-all button is hidden.
        assertFalse(centre.findViewById(R.id.tv_make_allread).isShown());
        app.click(R.id.tv_read_already);
        // The same list id now holds the five read messages after the tab is switched.
        assertEquals(5, rows(centre, R.id.lv_read_notyet));
    }

    /** Push settings show the user's switches; a switch turned on and saved stays on for that user. */
    @Test
    public void pushSettingsSaved() throws Exception {
        WebPagesHelper.login(app);
        Activity settings = app.open(PushSettingActivity.class);
        ViewGroup rows = (ViewGroup) settings.findViewById(R.id.layout);
        // NO_ID gathers the shown labels that have no id, which must include the four switch
        // titles.
        assertTrue(texts(rows, View.NO_ID).containsAll(List.of("投资成功提醒", "回款到账提醒", "充值提现提醒", "活动推荐")));
        View touch = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof ViewGroup && texts(row, View.NO_ID).contains("活动推荐")) {
                // The switch is reached by position: the row's first child, then its second child,
                // then that child's second child. If no row matches, touch stays null and the
                // dispatch below throws.
                touch = ((ViewGroup) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(1)).getChildAt(1);
            }
        }
        long now = SystemClock.uptimeMillis();
        // A raw down and up is used instead of performClick because the switch reacts to touches;
        // it is only saved when tv_save is clicked.
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        app.click(R.id.tv_save);
        // The saved settings are read back from the server, where the activity switch must have
        // status 1.
        assertTrue(WebPagesHelper.post("p2p/message/configGet", "token=" + UserInfoUtil.getUserinfo().getToken())
                .contains("{\"type\":\"activity\",\"title\":\"活动推荐\",\"status\":1}"));
    }

    /** A push while the app is in front shows the dialog; closing leaves, viewing opens the main screen with it. */
    @Test
    public void foregroundPushDialog() throws Exception {
        WebPagesHelper.login(app);
        // customContentString carries JSON whose title becomes the dialog's title.
        Intent push = new Intent().putExtra("message", "您有一笔回款到账").putExtra("customContentString", "{\"title\":\"回款提醒\"}");
        Activity main = app.open(TabNewMainActivity.class);
        // The receiver is built around the main screen and called directly, as though the
        // broadcast had arrived while that screen was in front.
        new ForePushNotifyReceiver((com.galrono.firstp2p.BaseActivity) main).onReceive(main, push);
        app.settle(500);
        Activity dialog = app.front();
        assertTrue(dialog instanceof PushDialogActivity);
        assertEquals("回款提醒", ((TextView) dialog.findViewById(R.id.myDialogTitle)).getText().toString());
        assertEquals("您有一笔回款到账", ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
        app.click(R.id.iknow_text);
        Activity opened = app.front();
        assertTrue(opened instanceof TabNewMainActivity);
        // The main screen brought to the front must carry the push's text in its message extra.
        assertEquals("您有一笔回款到账", opened.getIntent().getStringExtra("message"));
    }

    /** A push without custom content still shows its dialog, with an empty title. */
    @Test
    public void foregroundPushWithoutCustomContent() throws Exception {
        WebPagesHelper.login(app);
        Activity main = app.open(TabNewMainActivity.class);
        // This push has no customContentString extra at all.
        new ForePushNotifyReceiver((com.galrono.firstp2p.BaseActivity) main).onReceive(main, new Intent().putExtra("message", "您有一笔回款到账"));
        app.settle(500);
        Activity dialog = app.front();
        assertTrue(dialog instanceof PushDialogActivity);
        assertEquals("", ((TextView) dialog.findViewById(R.id.myDialogTitle)).getText().toString());
        assertEquals("您有一笔回款到账", ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
    }

    /** The main screen's unread poll carries the login: the user stays logged in and the count is kept. */
    @Test
    public void unreadPollKeepsLogin() throws Exception {
        WebPagesHelper.login(app);
        app.open(TabNewMainActivity.class);
        // Two seconds lets the poll's request answer.
        app.settle(2000);
        assertTrue(UserInfoUtil.isLogin());
        // The count kept is the one from the poll's reply, the user's five unread messages.
        assertEquals(5, UserInfoUtil.getUserinfo().getMessageCount());
    }
}
