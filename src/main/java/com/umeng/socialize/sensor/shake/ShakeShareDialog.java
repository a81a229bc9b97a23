/*
 * A full-screen dialog with a screenshot preview, a text editor capped at 140 counted characters
 * and up to five platform buttons, one of which is lit as the selection. show() plays the preview
 * and scale animations, lays the platforms list out over the buttons (or fills in five defaults),
 * relights the platform saved in SharedPreferences, and then loads the editor text from the shake
 * service. A button click moves mCurrent and currentButton, and refreshSelection swaps the on and
 * off icons. The send button hands a UMShareMsg to the social service with defaultListener, which
 * forwards results to the static listener. Detaching the window saves mCurrent, and platform
 * clicks call mController, so setSocialService must come before them.
 */
package com.umeng.socialize.sensor.shake;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareType;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.common.ResContainer;
import com.umeng.socialize.common.SocializeUtils;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sensor.UMSensor;
import com.umeng.socialize.sensor.controller.UMShakeService;
import com.umeng.socom.DeviceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 高仿分享面板的Dialog
 */
public class ShakeShareDialog extends Dialog implements View.OnClickListener {

	/**
	 * Number of button slots; updatePlatformButtons shows no more than this many entries of
	 * platforms.
	 */
	private final int maxPlatforms = 5;
	/**
	 * Static, so every dialog instance shares it and the last setListener call wins;
	 * ShakeSensorForwarder reads it.
	 */
	static UMSensor.OnSensorListener listener = null; // 回调用到的对象

	protected UMSocialService mController = null;
	private UMShakeService mShakeController = null;
	private UMImage image = null;

	/**
	 * GENERIC means no selection; refreshSelection changes no icon for a GENERIC side.
	 */
	private SHARE_MEDIA mPrevious = SHARE_MEDIA.GENERIC;
	/**
	 * The platform that share() sends to and that savePlatform stores.
	 */
	private SHARE_MEDIA mCurrent = SHARE_MEDIA.GENERIC;
	/**
	 * One forwarder shared by all instances; it is passed to the controller so that share results
	 * reach the static listener.
	 */
	private static UMSensor.OnSensorListener defaultListener = new ShakeSensorForwarder();

	/**
	 * 图片预览区域
	 */
	private ImageView previewImage = null;

	/**
	 * 下方分享平台部分
	 */
	private ImageButton cancelButton = null, platformButton1 = null, platformButton2 = null, platformButton3 = null, platformButton4 = null, platformButton5 = null;
	/**
	 * Order matters: entry i is drawn on button slot i, and a click on slot i selects entry i.
	 */
	private List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
	private Button sendButton = null;
	// 内容编辑区域
	EditText contentEdit = null;

	private View rootView = null, contentLayout = null;
	private Bitmap screenshot = null;

	/**
	 * refreshSelection turns previousButton's icon off and currentButton's icon on.
	 */
	private ImageButton previousButton = null, currentButton = null;

	Context context = null;

	private List<ImageButton> platformButtons = new ArrayList<ImageButton>();
	/**
	 * Per platform, index 0 holds the selected icon name and index 1 the normal icon name.
	 */
	private Map<SHARE_MEDIA, List<String>> platformIcons = new HashMap<SHARE_MEDIA, List<String>>();
	private Animation imageRotateAnim = null, dialogScaleAnim = null;
	Animation editAnim = null;
	private TextView halfTextView = null;
	/**
	 * 支持的最多字符数
	 */
	final int maxLength = 140;
	private final String tag = this.getClass().getName();

	/**
	 * 保存平台选中情况的文件名称
	 */
	private final String prefsName = "platform_file";
	/**
	 * The stored value is mCurrent.toString(), read back through SHARE_MEDIA.convertToEmun.
	 */
	private final String prevSelectedKey = "prev_selected";

	public ShakeShareDialog(Context context) {
		this(context, ResContainer.a(context, ResContainer.ResType.STYLE, "Notitle_Fullscreen"));
	}

	public ShakeShareDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;

		// All views are built in the constructor, so the fields are set before show() or any
		// setter runs.
		this.initViews(context);

	}

	private void initViews(Context context) {

		rootView = View.inflate(context, ResContainer.a(context, ResContainer.ResType.LAYOUT, "shake_umeng_socialize_share_dlg"), null);
		setContentView(rootView);

		contentLayout = rootView.findViewById(ResContainer.a(this.context, ResContainer.ResType.ID, "contentLayout"));

		previewImage = (ImageView) rootView.findViewById(ResContainer.a(this.context, ResContainer.ResType.ID, "scrshot_previewImg"));
		// Every clickable view uses this dialog as its listener; onClick tells them apart by
		// identity.
		previewImage.setOnClickListener(this);

		cancelButton = (ImageButton) rootView.findViewById(ResContainer.a(this.context, ResContainer.ResType.ID, "cancelBtn"));
		cancelButton.setOnClickListener(this);

		sendButton = (Button) rootView.findViewById(ResContainer.a(this.context, ResContainer.ResType.ID, "sendBtn"));
		sendButton.setOnClickListener(this);

		// 文字超过最大字符数时的颤抖动画
		editAnim = AnimationUtils.loadAnimation(this.context, ResContainer.a(this.context, ResContainer.ResType.ANIM, "shake_umeng_socialize_edit_anim"));
		// 内容编辑部分
		contentEdit = (EditText) rootView.findViewById(ResContainer.a(this.context, ResContainer.ResType.ID, "contentEdit"));
		// 监听文本变化
		contentEdit.addTextChangedListener(new ShakeContentWatcher(this));

		// 平台按钮
		platformButton1 = (ImageButton) rootView.findViewById(ResContainer.a(this.context, ResContainer.ResType.ID, "platform_btn1"));
		platformButton1.setOnClickListener(this);

		platformButton2 = (ImageButton) rootView.findViewById(ResContainer.a(this.context, ResContainer.ResType.ID, "platform_btn2"));
		platformButton2.setOnClickListener(this);

		platformButton3 = (ImageButton) rootView.findViewById(ResContainer.a(this.context, ResContainer.ResType.ID, "platform_btn3"));
		platformButton3.setOnClickListener(this);

		platformButton4 = (ImageButton) rootView.findViewById(ResContainer.a(this.context, ResContainer.ResType.ID, "platform_btn4"));
		platformButton4.setOnClickListener(this);

		platformButton5 = (ImageButton) rootView.findViewById(ResContainer.a(this.context, ResContainer.ResType.ID, "platform_btn5"));
		platformButton5.setOnClickListener(this);

		// Dialog窗口设置动画
		int windowAnimations = ResContainer.a(context, ResContainer.ResType.STYLE, "lan_DialogWindowAnim");
		getWindow().setWindowAnimations(windowAnimations);
		// 设置用户点击空白区域是否可以取消窗体
		setCanceledOnTouchOutside(true);
		// 截图预览区域旋转动画
		imageRotateAnim = AnimationUtils.loadAnimation(this.context, ResContainer.a(context, ResContainer.ResType.ANIM, "shake_umeng_socialize_imageview_rotate"));
		// A linear interpolator turns the preview at a steady speed, and fill-after keeps it at
		// its final angle once the animation ends.
		imageRotateAnim.setInterpolator(new LinearInterpolator());
		imageRotateAnim.setFillAfter(true);
		// 整个对话框缩放动画
		dialogScaleAnim = AnimationUtils.loadAnimation(this.context, ResContainer.a(context, ResContainer.ResType.ANIM, "shake_umeng_socialize_dlg_scale"));

		// Both lists must be filled here, because the refresh methods index into them when the
		// dialog is shown.
		this.initPlatformButtons();
		this.initPlatformIcons();

		halfTextView = (TextView) rootView.findViewById(ResContainer.a(this.context, ResContainer.ResType.ID, "half_textview"));

	}

	/**
	 * 初始化平台按钮控件，将它们添加到一个ArrayList中.
	 */
	private void initPlatformButtons() {
		// List index i matches platformButton(i+1); onClick and updatePlatformButtons both rely on
		// this mapping.
		platformButtons.add(platformButton1);
		platformButtons.add(platformButton2);
		platformButtons.add(platformButton3);
		platformButtons.add(platformButton4);
		platformButtons.add(platformButton5);
	}

	/**
	 * 初始化支持的平台的按钮控件的图标.为一个平台设置两个图标: 选中状态下的图标 和 普通状态下的图标
	 */
	private void initPlatformIcons() {

		List<String> item = new ArrayList<String>();
		// 新浪微博按钮.
		item.add("umeng_socialize_sina_on");
		item.add("umeng_socialize_sina_off");
		// Each platform maps to a two-name list of selected icon first and normal icon second.
		platformIcons.put(SHARE_MEDIA.SINA, item);

		// 微信按钮.
		item = new ArrayList<String>();
		item.add("umeng_socialize_wechat");
		item.add("umeng_socialize_wechat_gray");
		platformIcons.put(SHARE_MEDIA.WEIXIN, item);

		// 微信朋友圈按钮.
		item = new ArrayList<String>();
		item.add("umeng_socialize_wxcircle");
		item.add("umeng_socialize_wxcircle_gray");
		platformIcons.put(SHARE_MEDIA.WEIXIN_CIRCLE, item);

		// QQ空间按钮.
		item = new ArrayList<String>();
		item.add("umeng_socialize_qzone_on");
		item.add("umeng_socialize_qzone_off");
		platformIcons.put(SHARE_MEDIA.QZONE, item);

		// QQ按钮.
		item = new ArrayList<String>();
		item.add("umeng_socialize_qq_on");
		item.add("umeng_socialize_qq_off");
		platformIcons.put(SHARE_MEDIA.QQ, item);

		// 豆瓣按钮.
		item = new ArrayList<String>();
		item.add("umeng_socialize_douban_on");
		item.add("umeng_socialize_douban_off");
		platformIcons.put(SHARE_MEDIA.DOUBAN, item);

		// 人人按钮.
		item = new ArrayList<String>();
		item.add("umeng_socialize_renren_on");
		item.add("umeng_socialize_renren_off");
		platformIcons.put(SHARE_MEDIA.RENREN, item);

		// Google+按钮.
		item = new ArrayList<String>();
		item.add("umeng_socialize_google");
		item.add("umeng_socialize_google_off");
		// Platforms such as this one are not among the five defaults, so they appear only through
		// setPlatforms.
		platformIcons.put(SHARE_MEDIA.GOOGLEPLUS, item);

		// Facebook按钮.
		item = new ArrayList<String>();
		item.add("umeng_socialize_facebook");
		item.add("umeng_socialize_facebook_off");
		platformIcons.put(SHARE_MEDIA.FACEBOOK, item);

		// 短信按钮.
		item = new ArrayList<String>();
		item.add("umeng_socialize_sms");
		item.add("umeng_socialize_sms_off");
		platformIcons.put(SHARE_MEDIA.SMS, item);

		// Gmail按钮.
		item = new ArrayList<String>();
		item.add("umeng_socialize_gmail");
		item.add("umeng_socialize_gmail_off");
		platformIcons.put(SHARE_MEDIA.EMAIL, item);

		// 腾讯微博按钮.
		item = new ArrayList<String>();
		item.add("umeng_socialize_tx_on");
		item.add("umeng_socialize_tx_off");
		platformIcons.put(SHARE_MEDIA.TENCENT, item);

		// Twitter按钮.
		item = new ArrayList<String>();
		item.add("umeng_socialize_twitter");
		item.add("umeng_socialize_twitter_off");
		platformIcons.put(SHARE_MEDIA.TWITTER, item);
	}

	@Override
	public void show() {
		// Order: the window is shown first, then the buttons are laid out, and the text is
		// restored last so the watcher can cut restored text longer than the limit.
		super.show();
		showAnimations();
		this.refreshPlatforms();
		this.restoreContent();
	}

	/**
	 * 恢复上次的输入内容
	 */
	private void restoreContent() {
		// Without a shake service the editor is emptied; otherwise it takes the text returned by
		// mShakeController.a().
		String content = (mShakeController != null) ? mShakeController.a() : "";
		contentEdit.setText(content);

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Runs on each attach, so the orientation in effect at that moment decides the layout.
		updateHalfTextVisibility();
	}

	@Override
	public void onDetachedFromWindow() {
		// Runs on every detach, including the one caused by dismiss(), so the last mCurrent is
		// always saved.
		this.savePlatform();
		super.onDetachedFromWindow();
	}

	/**
	 * 显示动画效果
	 * */
	@SuppressLint("NewApi")
	private void showAnimations() {
		previewImage.setImageBitmap(screenshot);
		previewImage.setVisibility(View.VISIBLE);
		previewImage.startAnimation(imageRotateAnim);

		contentLayout.setVisibility(View.VISIBLE);
		contentLayout.startAnimation(dialogScaleAnim);
	}

	/**
	 * 初始化平台控件(恢复上次用户选择的平台)
	 */
	private void refreshPlatforms() {
		// Deduplicating first lets the empty check see the cleaned list; for example, [GENERIC]
		// becomes [] and the defaults are used. A null list also falls through to the defaults.
		removeDuplicates(platforms);
		if ((platforms == null) || (platforms.size() == 0))
			setDefaultPlatforms();
		else {
			updatePlatformButtons();
		}
	}

	/**
	 * 设置默认的平台
	 */
	private void setDefaultPlatforms() {
		// Replaces the list the caller supplied, so getPlatforms returns the defaults afterwards.
		platforms = new ArrayList<SHARE_MEDIA>();

		platforms.add(SHARE_MEDIA.SINA);
		platforms.add(SHARE_MEDIA.WEIXIN);
		platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE);
		platforms.add(SHARE_MEDIA.QZONE);
		platforms.add(SHARE_MEDIA.QQ);

		platformButton1.setVisibility(View.VISIBLE);
		platformButton2.setVisibility(View.VISIBLE);
		platformButton3.setVisibility(View.VISIBLE);
		platformButton4.setVisibility(View.VISIBLE);
		platformButton5.setVisibility(View.VISIBLE);
		SHARE_MEDIA previousMedia = restorePlatform();
		// A saved choice is honoured only when it is one of the five defaults; otherwise SINA is
		// lit.
		if ((previousMedia != null) && (previousMedia != SHARE_MEDIA.GENERIC) && platforms.contains(previousMedia))
			selectPlatform(previousMedia);
		else {
			platformButton1.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, "umeng_socialize_sina_on"));
			platformButton2.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, "umeng_socialize_wechat_gray"));
			platformButton3.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, "umeng_socialize_wxcircle_gray"));
			platformButton4.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, "umeng_socialize_qzone_off"));
			platformButton5.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, "umeng_socialize_qq_off"));

			// previousButton is left unchanged here; refreshSelection sets it on the first
			// accepted click.
			this.currentButton = platformButton1;
			this.mPrevious = SHARE_MEDIA.SINA;
			this.mCurrent = SHARE_MEDIA.SINA;
		}
	}

	/**
	 * 使选中的平台按钮以带点亮的效果显示.
	 * 
	 * @param media
	 *            选中的平台
	 */
	private void selectPlatform(SHARE_MEDIA media) {
		// 普通状态下的按钮图标
		String sina = "umeng_socialize_sina_off";
		String wechat = "umeng_socialize_wechat_gray";
		String wechatCircle = "umeng_socialize_wxcircle_gray";
		String qzone = "umeng_socialize_qzone_off";
		String qq = "umeng_socialize_qq_off";
		// The icon names below are tied to the default order; an index of -1 leaves every icon off
		// and keeps the old currentButton, while mCurrent still becomes media.
		int mediaIndex = platforms.indexOf(media);

		switch (mediaIndex) {
		case 0:
			sina = "umeng_socialize_sina_on";
			currentButton = platformButton1;
			break;
		case 1:
			wechat = "umeng_socialize_wechat";
			currentButton = platformButton2;
			break;
		case 2:
			wechatCircle = "umeng_socialize_wxcircle";
			currentButton = platformButton3;
			break;
		case 3:
			qzone = "umeng_socialize_qzone_on";
			currentButton = platformButton4;
			break;
		case 4:
			qq = "umeng_socialize_qq_on";
			currentButton = platformButton5;
			break;
		default:
		}

		platformButton1.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, sina));
		platformButton2.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, wechat));
		platformButton3.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, wechatCircle));
		platformButton4.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, qzone));
		platformButton5.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, qq));

		this.mPrevious = media;
		// Keeping both fields equal makes the next refreshSelection a no-op until the user picks
		// something else.
		this.mCurrent = this.mPrevious;
	}

	/**
	 * 更新平台按钮
	 */
	private void updatePlatformButtons() {
		SHARE_MEDIA previous = restorePlatform();
		int count = platforms.size();

		// For example, a list of 7 platforms gives count 5, so the last two are never shown.
		if (count >= maxPlatforms) {
			Log.d("UMScrShotLanDialog", "#### 摇一摇分享,最多可添加5个平台.");
			count = maxPlatforms;
		}

		// Buttons from index count to 4 are hidden, so none is left over from a longer list.
		for (int i = count; i < maxPlatforms; i++) {
			platformButtons.get(i).setVisibility(View.GONE);
		}
		for (int i = 0; i < count; i++) {
			ImageButton button = platformButtons.get(i);
			button.setVisibility(View.VISIBLE);

			SHARE_MEDIA mPlatform = platforms.get(i);

			// 根据用户上次的选择更新按钮的"选中"和"未选中"图标.默认选中第一个按钮.
			if ((previous != null) && (previous != SHARE_MEDIA.GENERIC)) {
				// 上次的选择也在本次的平台中.
				if (mPlatform == previous) {
					button.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, platformIcons.get(mPlatform).get(0)));
					this.mCurrent = mPlatform;
					this.mPrevious = this.mCurrent;
					this.currentButton = platformButtons.get(i);
					Log.d("", "#### 恢复选择的平台为: " + this.mCurrent);
				} else {
					button.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, platformIcons.get(mPlatform).get(1)));
				}
			} else {
				// With no saved choice, slot 0 becomes the selection.
				if (i == 0) {
					button.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, platformIcons.get(mPlatform).get(0))); // 选中
					// 第一个位置处已经选中
					this.mCurrent = mPlatform;
					this.mPrevious = this.mCurrent;
					this.currentButton = platformButtons.get(0);
				} else {
					button.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, platformIcons.get(mPlatform).get(1))); // 未选中
				}
			}

		}
		// 上次选中的平台在本次中并未出现,则默认选中第一个位置处的平台.
		if ((previous != null) && (previous != SHARE_MEDIA.GENERIC) && (platforms.contains(previous) == false)) {
			// Handles a saved platform that is missing from this list by lighting the first
			// platform instead.
			ImageButton first = platformButtons.get(0);
			// 显示第一个平台按钮
			first.setVisibility(View.VISIBLE);
			SHARE_MEDIA mPlatform = platforms.get(0);
			// 第一个平台呈点亮状态
			first.setImageResource(ResContainer.a(context, ResContainer.ResType.DRAWABLE, platformIcons.get(mPlatform).get(0)));

			this.mCurrent = mPlatform;
			this.mPrevious = this.mCurrent;
			this.currentButton = platformButtons.get(0);
		}
	}

	/**
	 * 消除平台列表中的重复元素
	 */
	private void removeDuplicates(List<SHARE_MEDIA> list) {
		if ((list == null) || (list.size() == 0))
			return;
		// The HashSet keeps the first occurrence in order; for example, [QQ, SINA, QQ, GENERIC]
		// becomes [QQ, SINA].
		Set<SHARE_MEDIA> set = new HashSet<SHARE_MEDIA>();
		List<SHARE_MEDIA> newList = new ArrayList<SHARE_MEDIA>();
		for (SHARE_MEDIA platform : list) {

			if (set.add(platform)) {
				newList.add(platform);
			}
		}
		// 最后移除GENERIC
		if (newList.contains(SHARE_MEDIA.GENERIC)) {
			newList.remove(SHARE_MEDIA.GENERIC);
		}
		// The list is changed in place, so the caller's list object loses its duplicates too.
		list.clear();
		list.addAll(newList);
	}

	/**
	 * 恢复上次选中的平台(如果存在的话.)
	 * 
	 * @return 上次选中的平台
	 */
	private SHARE_MEDIA restorePlatform() {
		// Without a context there is nothing to read, so no selection is reported.
		if (context == null)
			return SHARE_MEDIA.GENERIC;
		SharedPreferences prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
		String previous = prefs.getString(this.prevSelectedKey, "");
		Log.d("", "#### --- restorePlatform 上次平台为 : " + previous);
		return SHARE_MEDIA.convertToEmun(previous);
	}

	/**
	 * 保存平台选择
	 */
	private void savePlatform() {
		if (context != null) {
			SharedPreferences prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(prevSelectedKey, this.mCurrent.toString());
			// commit() writes synchronously; its success result is not checked.
			editor.commit();
		}
	}

	@Override
	public void onClick(View v) {
		synchronized (context) {
			// Resetting mPrevious first lets refreshSelection compare the state before and after
			// this click; cancel, send and rejected clicks leave the two equal, so no icon
			// changes.
			this.mPrevious = this.mCurrent;

			if (cancelButton == v) {
				// The listener is told about the cancel before the dialog is dismissed.
				defaultListener.a(UMSensor.WhitchButton.BUTTON_CANCEL);
				// 取消分享
				dismiss();
			} else if (sendButton == v) {
				this.share();
			} else if (v == platformButton1) {// 第一个位置处的平台
				if (this.isPlatformSupported(platforms.get(0))) {
					// previousButton moves only when the switch is accepted, so a rejected
					// platform leaves the highlight where it was.
					this.previousButton = this.currentButton;
					this.mCurrent = platforms.get(0);
					this.currentButton = platformButtons.get(0);
				}
			} else if (v == platformButton2) {// 第二个位置处的平台
				if (this.isPlatformSupported(platforms.get(1))) {
					this.previousButton = this.currentButton;
					this.mCurrent = platforms.get(1);
					this.currentButton = platformButtons.get(1);
				}
			} else if (v == platformButton3) {// 第三个位置处的平台
				if (this.isPlatformSupported(platforms.get(2))) {
					this.previousButton = this.currentButton;
					this.mCurrent = platforms.get(2);
					this.currentButton = platformButtons.get(2);
				}
			} else if (v == platformButton4) {// 第四个位置处的平台
				if (this.isPlatformSupported(platforms.get(3))) {
					this.previousButton = this.currentButton;
					this.mCurrent = platforms.get(3);
					this.currentButton = platformButtons.get(3);
				}
			} else if (v == platformButton5) {// 第五个位置处的平台
				if (this.isPlatformSupported(platforms.get(4))) {
					this.previousButton = this.currentButton;
					this.mCurrent = platforms.get(4);
					this.currentButton = platformButtons.get(4);
				}
			}

			// Runs after every click and repaints only when mCurrent actually changed.
			this.refreshSelection();
		}
	}

	/**
	 * 检查平台是否得到支持.
	 * 
	 * @return true: 已经支持 false：不支持
	 */
	private boolean isPlatformSupported(SHARE_MEDIA platform) {
		// Scans the entries from mController.c().a(...) for one whose field a equals the
		// platform's string form; if none matches, a toast is shown and false is returned.
		List<f> toLoads = mController.c().a(context, this.mController);
		String mPlatform = platform.toString();
		Iterator<f> iterator = toLoads.iterator();
		while (iterator.hasNext()) {
			f sIcon = iterator.next();
			if (sIcon.a.equals(mPlatform)) {
				return true;
			}
		}
		Toast.makeText(context, "抱歉,该应用没有添加" + platform.toString() + "平台的支持...", Toast.LENGTH_SHORT).show();
		return false;
	}

	/**
	 * 根据用户操作更新平台图标
	 */
	private void refreshSelection() {
		if (context == null) {
			Log.d("", "#### 抱歉,用户界面已经被销毁 ( 可能是屏幕旋转、Activity切换等原因 )");
			return;
		}

		if (mPrevious != null)
			Log.d(this.tag, mPrevious.toString());
		if (this.mCurrent != null)
			Log.d(this.tag, this.mCurrent.toString());
		// Equal values mean nothing changed, as after cancel, send or a rejected click.
		if (this.mPrevious.equals(this.mCurrent))
			return;

		// A GENERIC previous value has no lit button, so there is nothing to turn off.
		if (this.mPrevious != SHARE_MEDIA.GENERIC) {
			// 将上次的选择设置成"未选中"状态
			previousButton.setImageResource(ResContainer.a(this.context, ResContainer.ResType.DRAWABLE, platformIcons.get(this.mPrevious).get(1)));
		}
		if (this.mCurrent != SHARE_MEDIA.GENERIC) {
			// 将本次的选择设置成"选中"状态
			currentButton.setImageResource(ResContainer.a(this.context, ResContainer.ResType.DRAWABLE, platformIcons.get(this.mCurrent).get(0)));
		}

	}

	private void updateHalfTextVisibility() {
		if (context == null) {
			Log.d(tag, "mContext 为空, 不能设置窗口参数.");
			return;
		}
		synchronized (context) {
			int screenOrientation = context.getResources().getConfiguration().orientation;
			// 竖屏时隐藏文本且不占位置,否则隐藏文本但保留位置
			if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
				halfTextView.setVisibility(View.GONE);
			} else {
				halfTextView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 文本内容太长
	 */
	final boolean isContentTooLong() {
		// A counted length of exactly 140 is allowed; above it the watcher cuts the text to 139.
		return this.maxLength < SocializeUtils.countContentLength(contentEdit.getText().toString().trim());
	}

	public Bitmap getScreenshot() {
		return screenshot;
	}

	public void setScreenshot(Bitmap screenshot) {
		this.screenshot = screenshot;
		// Without a context no UMImage is made, and share() then sends the image left from before.
		if (this.context != null) {
			this.image = new UMImage(this.context, this.screenshot);
		}
	}

	public List<SHARE_MEDIA> getPlatforms() {
		return platforms;
	}

	public void setPlatforms(List<SHARE_MEDIA> platforms) {
		// Stored as given, with no copy; refreshPlatforms later deduplicates this same list in
		// place.
		this.platforms = platforms;
	}

	public SHARE_MEDIA getCurrentMedia() {
		return this.mCurrent;
	}

	public void setCurrentMedia(SHARE_MEDIA currentPlatform) {
		// Icons are not repainted here; the value takes effect in share(), savePlatform and the
		// next refresh.
		this.mCurrent = currentPlatform;
	}

	public List<ImageButton> getPlatformButtons() {
		return this.platformButtons;
	}

	protected void share() {

		UMShareMsg msg = new UMShareMsg();
		if (this.context != null) {
			// Without a network the dialog stays open and only a toast is shown; without a
			// controller or platform nothing happens.
			if (this.checkNetwork(this.context)) {
				if ((this.mController != null) && (this.mCurrent != null)) {

					// Dismissing first detaches the window, so savePlatform stores the platform
					// being shared.
					dismiss();

					defaultListener.a(UMSensor.WhitchButton.BUTTON_SHARE);
					msg.a(this.image);
					String content = contentEdit.getText().toString().trim();

					// 微信平台时文字字段置空，文字内容放到图片对象中
					if ((this.mCurrent == SHARE_MEDIA.WEIXIN) || (this.mCurrent == SHARE_MEDIA.WEIXIN_CIRCLE)) {
						// For WEIXIN and WEIXIN_CIRCLE the text field is emptied, and the text is
						// passed to the media object's b method instead.
						msg.a = "";
						UMediaObject mediaObject = msg.a();
						if (mediaObject != null)
							((UMImage) mediaObject).b(content);

					} else {
						msg.a = content;
					}

					// Order: the share type and message are set on the controller before the share
					// call, and results come back through defaultListener to the static listener.
					mController.a(ShareType.SHAKE);
					mController.f().a(msg);
					mController.b(this.context, this.mCurrent, defaultListener);
				}
			} else {
				Toast.makeText(this.context, "抱歉,  请检查您的网络", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 检查网络是否可用
	 * 
	 * @return 可用返回true, 否则false
	 */
	private boolean checkNetwork(Context context) {
		return DeviceConfig.isNetworkAvailable(context);
	}

	public UMSocialService getSocialService() {
		return this.mController;
	}

	public void setSocialService(UMSocialService mController) {
		this.mController = mController;
	}

	public UMShakeService getShakeService() {
		return this.mShakeController;
	}

	public void setShakeService(UMShakeService shakeController) {
		this.mShakeController = shakeController;
	}

	public UMSensor.OnSensorListener getListener() {
		return listener;
	}

	public void setListener(UMSensor.OnSensorListener listener) {
		// Writes the static field, so the change applies to every dialog instance.
		ShakeShareDialog.listener = listener;
	}
}
