/*
 * Robolectric tests drive the two login screens, the user centre, the account-deletion hint and
 * two paywall dialogs. They check toasts, the stored user, the stub server's user records and the
 * login events posted. The server is started once per class through AccountTestSupport. A fresh
 * AccountTestSupport made before each test gathers events in its events list, and tearDown closes
 * it.
 */
package com.lanrafen.ui.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanrafen.R;
import com.lanrafen.data.UserData;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.stubserver.AccountRoutes;
import com.lanrafen.ui.activity.AccountDelHintActivity;
import com.lanrafen.ui.feedback.activity.FeedbackActivity;
import com.lanrafen.ui.usercenter.UserCenterActivity;
import com.lanrafen.ui.vip.VipInfoActivity;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;
import com.lanrafen.ui.widget.dialog.Go2LoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.lanrafen.ui.login.AccountTestSupport.click;
import static com.lanrafen.ui.login.AccountTestSupport.lastToast;
import static com.lanrafen.ui.login.AccountTestSupport.settle;
import static com.lanrafen.ui.login.AccountTestSupport.text;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logins (password, SMS code + set password), the user centre and the account-deletion hint. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    /**
     * Made anew for each test; the tests read its events list as UserLoginMessageEvent entries.
     */
    AccountTestSupport support;

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        support = new AccountTestSupport();
    }

    @After
    public void tearDown() {
        support.close();
    }

    @Test
    public void passwordLoginChecksFieldsThenTheServerAndStoresTheUser() throws Exception {
        LoginWithPasswordActivity activity = Robolectric.setupActivity(LoginWithPasswordActivity.class);
        EditText phone = activity.findViewById(R.id.et_phone_number);
        EditText password = activity.findViewById(R.id.et_password);
        View submit = activity.findViewById(R.id.tv_submit);
        // Huawei sign-in stays hidden off the Huawei channel
        assertEquals(View.GONE, activity.findViewById(R.id.iv_huawei_login).getVisibility());

        // Empty fields are rejected on the screen itself in a fixed order, phone before password,
        // each with its own toast.
        click(submit);
        assertEquals("手机号码不能为空", lastToast());
        phone.setText("13800000001");
        click(submit);
        assertEquals("密码不能为空", lastToast());

        // A wrong password passes the field checks; settle lets the request finish, and the user
        // stays logged out on the same screen.
        password.setText("wrong");
        click(submit);
        settle();
        assertFalse(UserData.isLogin());
        assertFalse(activity.isFinishing());

        // The right password stores the user with the token from the server record, posts exactly
        // one login event and finishes the screen.
        password.setText("secret1");
        click(submit);
        waitFor(UserData::isLogin);
        assertEquals("小明", UserData.getCurrentUser().getNickName());
        assertEquals(AccountRoutes.findUser("13800000001").get("token").getAsString(), UserData.getCurrentUser().getToken());
        assertEquals(1, support.events.size());
        assertEquals("13800000001", ((UserLoginMessageEvent) support.events.get(0)).getUser().getPhoneNumber());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smsLoginRegistersANewPhoneAndSetsItsPassword() throws Exception {
        LoginWithSmsActivity activity = Robolectric.setupActivity(LoginWithSmsActivity.class);
        String phone = "13900000077";
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText(phone);
        // Sending the code starts a countdown shown on the send button itself.
        click(activity.findViewById(R.id.tv_send_sms));
        waitFor(() -> text(activity.findViewById(R.id.tv_send_sms)).startsWith("重新获取"));
        assertEquals("重新获取60秒", text(activity.findViewById(R.id.tv_send_sms))); // the count starts at 60
        // The issued code is read from the server's store once the send request has reached it.
        waitFor(() -> AccountRoutes.smsCode(phone) != null);
        EditText code = activity.findViewById(R.id.et_sms_code);

        String issued = AccountRoutes.smsCode(phone);
        // Picking whichever of two fixed codes differs from the issued one gives a code that
        // cannot match; it neither logs in nor creates a server record.
        code.setText(issued.equals("000000") ? "000001" : "000000");
        click(activity.findViewById(R.id.tv_submit));
        settle();
        assertFalse(UserData.isLogin());
        assertNull(AccountRoutes.findUser(phone));

        // The issued code logs in and registers the new phone, whose user has no password set.
        code.setText(issued);
        click(activity.findViewById(R.id.tv_submit));
        waitFor(UserData::isLogin);
        assertEquals(phone, UserData.getCurrentUser().getPhoneNumber());
        assertFalse(UserData.getCurrentUser().isSetPassword());

        // a new user is offered to set a password
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("newpass");
        // The set-password dialog writes both the password and the setPassword flag to the record,
        // and the screen finishes only after that.
        click(dialog.findViewById(R.id.tv_set));
        JsonObject record = AccountRoutes.findUser(phone);
        waitFor(() -> record.has("password"));
        assertEquals("newpass", record.get("password").getAsString());
        assertTrue(record.get("setPassword").getAsBoolean());
        waitFor(activity::isFinishing);
        assertEquals(phone, ((UserLoginMessageEvent) support.events.get(0)).getUser().getPhoneNumber());
    }

    @Test
    public void userCentreSavesTheEditedProfileAndLogsOut() throws Exception {
        // The second account is logged in before the screen opens, so gender and birthday are
        // filled in from its record.
        AccountTestSupport.loginAs("13800000002");
        UserCenterActivity activity = Robolectric.setupActivity(UserCenterActivity.class);
        assertEquals("女生", text(activity.findViewById(R.id.tv_gender)));
        assertEquals("2014-9-1", text(activity.findViewById(R.id.tv_birthday)));

        ((EditText) activity.findViewById(R.id.et_nickName)).setText("红红");
        // Item 1 of the gender list dialog switches the shown gender.
        click(activity.findViewById(R.id.tv_gender));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("男生", text(activity.findViewById(R.id.tv_gender)));

        click(activity.findViewById(R.id.iv_avatar));
        RecyclerView avatars = ShadowDialog.getLatestDialog().findViewById(R.id.rvc_avatar);
        // The avatar list is laid out by hand, as layOut does but 4000 px tall, so that position 2
        // has a view holder to click.
        avatars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        avatars.layout(0, 0, 1080, 4000);
        click(avatars.findViewHolderForAdapterPosition(2).itemView);

        // The header's right button saves; once the single event arrives, the record holds the new
        // nick name, gender 1 and, for position 2, the URL ending 3.png.
        click(activity.findViewById(R.id.tv_header_right));
        JsonObject record = AccountRoutes.findUser("13800000002");
        waitFor(() -> support.events.size() == 1); // saved: the reply is stored and announced
        assertEquals("红红", record.get("nickName").getAsString());
        assertEquals(1, record.get("gender").getAsInt());
        assertEquals("http://cdn.example/z/defult/avatar/3.png", record.get("avatarUrl").getAsString());
        assertEquals("红红", UserData.getCurrentUser().getNickName());

        // Logging out clears the stored user and finishes the screen.
        click(activity.findViewById(R.id.tv_logout));
        assertFalse(UserData.isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountDeletionHintOpensFeedbackWithTheRequestFilledIn() {
        AccountDelHintActivity activity = Robolectric.setupActivity(AccountDelHintActivity.class);
        // The deletion link starts the feedback screen, and its intent is replayed into
        // FeedbackActivity to check the prefilled message.
        click(activity.findViewById(R.id.tv_account_del));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
        assertEquals("你好，我需要48小时内注销我的账号!", text(feedback.findViewById(R.id.et_message)));
    }

    @Test
    public void huaweiSignInStandInNeverSignsInSoTheSmsScreenOpens() {
        LoginWithPasswordActivity activity = Robolectric.setupActivity(LoginWithPasswordActivity.class);
        // A result with request code 8888, RESULT_OK and an empty intent starts the SMS screen and
        // finishes this one without logging in.
        activity.onActivityResult(8888, android.app.Activity.RESULT_OK, new Intent());
        assertEquals(LoginWithSmsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(UserData.isLogin());
    }

    @Test
    public void paywallPromptsLeadToTheVipAndLoginScreens() {
        // The deletion hint screen only hosts the dialogs here.
        AccountDelHintActivity host = Robolectric.setupActivity(AccountDelHintActivity.class);
        Go2ByVipDialog vip = Go2ByVipDialog.showDialog(host);
        // The VIP dialog's go button opens VipInfoActivity and dismisses the dialog.
        click(vip.findViewById(R.id.tv_go));
        assertEquals(VipInfoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(vip.isShowing());

        // A one-element array lets the lambda record that the close callback ran.
        boolean[] closed = {false};
        Go2LoginDialog login = new Go2LoginDialog(host, () -> closed[0] = true);
        login.show();
        // Its two go buttons open the password and SMS screens, and cancel dismisses the dialog
        // and fires the callback.
        click(login.findViewById(R.id.tv_go_login));
        assertEquals(LoginWithPasswordActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(login.findViewById(R.id.tv_go_register));
        assertEquals(LoginWithSmsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(login.findViewById(R.id.iv_cancel));
        assertFalse(login.isShowing());
        assertTrue(closed[0]);
    }
}
