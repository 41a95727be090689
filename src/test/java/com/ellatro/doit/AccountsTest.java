/*
 * Drives the account screens under Robolectric by typing into fields, clicking buttons and waiting
 * for toasts and screens to close. Each test starts logged out, with standard output redirected
 * into a buffer, because the backend prints every SMS code there and smsCode reads it back.
 * Screens are chained with TestSupport.next, which returns the screen of the named class started
 * by the given one, so each step depends on the one before it having opened the next screen. After
 * each test the real output stream is put back and all screens are closed.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login, registration after QQ sign-in, linking an old account, password reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	final PrintStream stdout = System.out;
	/**
	 * JUnit creates a new test instance for each test, so every test starts with an empty buffer
	 * that collects all printed output, including the backend's SMS lines.
	 */
	final ByteArrayOutputStream console = new ByteArrayOutputStream();

	@Before
	public void loggedOut() {
		TestSupport.waitFor(() -> true);
		// isLogin and dataSource are static, so a login in an earlier test would otherwise still
		// be in effect.
		AppConstants.isLogin = false;
		AppConstants.dataSource = "";
		// Autoflush is true, so each printed line reaches the buffer at once and smsCode can find
		// it.
		System.setOut(new PrintStream(console, true));
	}

	@After
	public void restoreConsoleAndCloseScreens() {
		System.setOut(stdout);
		TestSupport.closeScreens();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * The wait ends only when the latest toast is exactly this text; an earlier toast with the
	 * same text no longer counts once another toast has replaced it.
	 */
	static void toast(String text) {
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The code the backend "texted" to the phone (its console). */
	String smsCode(String phone) {
		// The group (\\d+) captures the code digits that follow the phone number and colon.
		Pattern sms = Pattern.compile("SMS to " + phone + ": (\\d+)");
		TestSupport.waitFor(() -> sms.matcher(console.toString()).find());
		// The buffer is matched again after the wait and the first match is used, which is the
		// earliest code sent to that phone during this test.
		Matcher m = sms.matcher(console.toString());
		m.find();
		return m.group(1);
	}

	/** Logs in on the screen and waits until it closes. */
	static void logIn(LoginActivity login, String name, String password) {
		type(login, R.id.login_account, name);
		type(login, R.id.login_password, password);
		click(login, R.id.login_submit);
		// A successful login closes the screen, which is why the wait is on isFinishing.
		TestSupport.waitFor(login::isFinishing);
	}

	/**
	 * The missing-password check runs during the click, so its toast is read straight away; the
	 * wrong-password toast depends on the backend's reply, so the test waits for it.
	 */
	@Test
	public void passwordLoginLeavesTheAppLoggedIn() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.login_account, "doit");
		click(login, R.id.login_submit);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_password, "wrong");
		click(login, R.id.login_submit);
		toast("登录失败");
		assertFalse(login.isFinishing());
		assertFalse(AppConstants.isLogin);

		// After a successful login the static state holds the user, and the stored preferences
		// agree with it.
		logIn(login, "doit", "123456");
		assertTrue(AppConstants.isLogin);
		assertEquals("1", AppConstants.dataSource);
		assertEquals("doit", AppConstants.userName);
		assertTrue(AppUtil.getBooleanPref(login, "islogin"));
		assertEquals("1", AppUtil.getStringPref(login, "1"));
	}

	@Test
	public void qqSignInRegistersANewAccount() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.login_qq);
		// Idling the main looper runs the callbacks posted by the QQ sign-in, so that the next
		// screen gets started.
		shadowOf(Looper.getMainLooper()).idle();
		CompleteSelfInfoActivity info = TestSupport.next(login, CompleteSelfInfoActivity.class);
		// The registration screen receives Tencent.OPENID as its token and "qq" as its token type.
		assertEquals(Tencent.OPENID, info.getIntent().getStringExtra("accessToken"));
		assertEquals("qq", info.getIntent().getStringExtra("tokentype"));

		click(info, R.id.san_registe);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(info, R.id.san_login_acount, "13600136000");
		click(info, R.id.text_vercode_send);
		toast("验证码已发送");
		TextView send = (TextView) info.findViewById(R.id.text_vercode_send);
		// The countdown starts at 60 and may already show 59 by the time it is read; the button
		// stays unclickable while the countdown runs.
		assertTrue(send.getText().toString().matches("(60|59)秒后重新获取"));
		assertFalse(send.isClickable());
		// Advancing the main looper's clock by 60 seconds lets the countdown finish, which makes
		// the button clickable again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(send.isClickable());

		String code = smsCode("13600136000");
		// Appending a digit makes the code one digit longer, so it can never match: for a code
		// 482913 the field holds 4829131.
		type(info, R.id.san_register_code, code + "1");
		type(info, R.id.san_login_username, "xinren");
		type(info, R.id.san_login_password, "abc123");
		type(info, R.id.san_login_confirm_password, "abc123");
		click(info, R.id.san_registe);
		toast("验证码错误");
		type(info, R.id.san_register_code, code);
		click(info, R.id.san_registe);
		// A successful registration closes the screen, leaves the success toast and opens
		// DoitActivity with the new user logged in.
		TestSupport.waitFor(info::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		TestSupport.next(info, DoitActivity.class);
		assertTrue(AppConstants.isLogin);
		assertEquals("xinren", AppConstants.userName);
	}

	@Test
	public void relateOldAccountLinksItAndReturnsToLogin() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.login_qq);
		shadowOf(Looper.getMainLooper()).idle();
		CompleteSelfInfoActivity info = TestSupport.next(login, CompleteSelfInfoActivity.class);
		click(info, R.id.relate_old_acount);
		RelateOldAcountActivity relate = TestSupport.next(info, RelateOldAcountActivity.class);
		type(relate, R.id.relate_account, "doit");
		type(relate, R.id.relate_password, "654321");
		click(relate, R.id.relate_submit);
		// A wrong password toasts an error and leaves the screen open; the right password closes
		// it and goes back to LoginActivity.
		toast("用户名或密码错误");
		assertFalse(relate.isFinishing());
		type(relate, R.id.relate_password, "123456");
		click(relate, R.id.relate_submit);
		TestSupport.waitFor(relate::isFinishing);
		assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
		TestSupport.next(relate, LoginActivity.class);

		// the server now reports user 1's QQ as bound
		AppConstants.dataSource = "1";
		// With dataSource set, the bind screen loads that user's bindings, and the wait ends once
		// the QQ status shows bound.
		AccountBingActivity bind = Robolectric.setupActivity(AccountBingActivity.class);
		TextView qq = (TextView) bind.findViewById(R.id.bind_qq_status);
		TestSupport.waitFor(() -> "已绑定".equals(qq.getText().toString()));
	}

	@Test
	public void resetPasswordThenLogInWithTheNewOne() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.login_forget);
		ReGetPasswordActivity reget = TestSupport.next(login, ReGetPasswordActivity.class);
		// a request that fails is no success: no countdown, no login screen
		ResetCodeCallback failedSend = new ResetCodeCallback(reget);
		failedSend.onFailure(new IOException("offline"), null);
		failedSend.onFinish();
		ResetPasswordCallback failedReset = new ResetPasswordCallback(reget);
		failedReset.onFailure(new IOException("offline"), null);
		failedReset.onFinish();
		// Idling runs anything the callbacks posted to the main thread before the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("密码重置失败", ShadowToast.getTextOfLatestToast());
		// After the failures the send button is still clickable, so no countdown started, and no
		// screen was opened.
		assertTrue(reget.sendCodeButton.isClickable());
		assertNull(shadowOf(reget).getNextStartedActivity());
		type(reget, R.id.reget_mobile, "13900139000");
		click(reget, R.id.reget_send_code);
		toast("验证码发送成功");
		assertTrue(reget.sendCodeButton.getText().toString().matches("(60|59)秒后重新获取"));
		assertFalse(reget.sendCodeButton.isClickable());

		String code = smsCode("13900139000");
		type(reget, R.id.reget_code, code + "1");
		type(reget, R.id.reget_password, "222222");
		click(reget, R.id.reget_submit);
		toast("验证码错误");
		type(reget, R.id.reget_code, code);
		click(reget, R.id.reget_submit);
		toast("密码重置成功");

		// The reset was for the account behind 13900139000, which logs in as xuexi with the new
		// password; its dataSource "2" shows a different user from doit.
		logIn(TestSupport.next(reget, LoginActivity.class), "xuexi", "222222");
		assertEquals("2", AppConstants.dataSource);
	}
}
