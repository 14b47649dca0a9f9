/*
 * Handler for the registration screen that maps result codes to UI changes. 101 locks the account
 * and password fields, 102 to 104 show error dialogs, and 1000 advances the verification-code
 * countdown on the button. Unknown codes do nothing.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

/**
 * 注册用户后消息处理器
 *
 */
final class RegistHandler extends Handler {
	
	final RegistActivity activity;

	RegistHandler(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:// 注册成功
			// 用户注册成功后使账号密码重复输入框不可点击，防止重复点注册还没来得及跳转
			activity.userNameEdit.setEnabled(false);
			activity.passwordEdit.setEnabled(false);
			activity.confirmPasswordEdit.setEnabled(false);
			return;
		case 102: // 用户名已经存在
			// The dialog text joins the phone-number label, the entered mobile and the
			// already-exists message, in that order.
			Utils.showMessageDialog(
					activity.context,
					activity.getString(R.string.cellphone_number)
							+ activity.mobile
							+ activity.getString(R.string.username_exist));
			return;
		case 103:// 验证码错误
			Utils.showMessageDialog(activity.context,
					activity.getString(R.string.auth_code_error));
			return;
		case 104:// 验证码错误次数过多
			Utils.showMessageDialog(activity.context,
					activity.getString(R.string.reg_fail_more));
			return;
		case 1000:// 倒计时
			// Each 1000 message adds one tick. With countdownSeconds 60, ticks 1 to 60 show 59
			// down to 0; tick 61 cancels the timer, restores the button text, makes the button
			// clickable and resets countdown to 0 for the next request.
			++activity.countdown;
			// 倒计时结束后重置状态
			if (activity.countdown <= activity.countdownSeconds) {
				activity.authCodeButton.setText(activity.getString(R.string.auth_code_send)
						+ (activity.countdownSeconds - activity.countdown));
			} else {
				// The timer may be null, so it is checked before being cancelled.
				if (activity.countdownTimer != null) {
					activity.countdownTimer.cancel();// 取消定时器
				}
				activity.authCodeButton.setText(R.string.get_auth_code);// 重置验证码按钮文字
				activity.authCodeButton.setClickable(true);
				activity.countdown = 0;
			}
			return;
		}
	}
}
