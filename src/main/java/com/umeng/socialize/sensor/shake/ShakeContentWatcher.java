/*
 * Keeps the dialog's content editor within its length limit. On each text change it asks
 * ShakeShareDialog.isContentTooLong, and when that is true it shakes the editor, shows a toast,
 * keeps the first 139 characters of the trimmed text and clamps the cursor.
 */
package com.umeng.socialize.sensor.shake;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 分享面板里，输入字符数的监视器
 */
class ShakeContentWatcher implements TextWatcher {

	final ShakeShareDialog dialog;

	ShakeContentWatcher(ShakeShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String content = s.toString().trim();
		final int maxBlock = 139;
		if (dialog.isContentTooLong()) {
			dialog.contentEdit.startAnimation(dialog.editAnim);

			Toast.makeText(dialog.context, "抱歉,字数超过140了...", Toast.LENGTH_LONG).show();
			// 截取前139个字符
			String subContent = content.substring(0, maxBlock);
			dialog.contentEdit.setText(subContent);
			// 设定游标位置
			int setSelection = start > maxBlock ? maxBlock : start;
			dialog.contentEdit.setSelection(setSelection);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
