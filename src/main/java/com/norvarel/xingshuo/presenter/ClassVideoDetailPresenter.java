/*
 * Runs the course detail screen. It loads the course details and each chapter's playback info,
 * drives a VideoPlayer drawn into a TXCloudVideoView, and turns taps into playback, fullscreen,
 * purchase, like, share and navigation actions. Network replies arrive through small callback
 * classes built with this presenter, and player events come back through the PlayerCallback
 * methods, which update the MediaPlayerView. Shared flags tie these paths together. trialEnded
 * blocks resuming after the free preview, actionInProgress blocks repeated taps, and inSeek,
 * seekPending and playbackFinished keep the progress display in step with seeking. Call
 * bindVideoView before playback, and have classInfo loaded before setupFragments, which must run
 * before anything that touches the fragments.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpUtils;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ClassDetailInfo;
import com.norvarel.xingshuo.m.bean.MediaPlayerInfo;
import com.norvarel.xingshuo.m.bean.Mediainfo;
import com.norvarel.xingshuo.m.bean.Sectioninfo;
import com.norvarel.xingshuo.view.activity.BuyClassActivity;
import com.norvarel.xingshuo.view.activity.CommentActivity;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.TeacherActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.dialog.InstructionDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.dialog.ShareDialog;
import com.norvarel.xingshuo.ui.fragment.CommentListFragment;
import com.norvarel.xingshuo.ui.fragment.CourseDirectoryFragment;
import com.norvarel.xingshuo.ui.fragment.EnterpriseWebFragment;
import com.norvarel.xingshuo.ui.listener.ClassDetailView;
import com.norvarel.xingshuo.ui.listener.MediaPlayerView;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;
import com.norvarel.xingshuo.ui.listener.PlayerCallback;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.MusicUtils;
import com.norvarel.xingshuo.view.utils.VideoPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程详细界面presenter
 */
public class ClassVideoDetailPresenter implements PlayerCallback{
	/** 课程信息 */
	ClassDetailInfo classInfo;
	/** 视频播放信息 */
	MediaPlayerInfo playerInfo;
	/** 是否在操作中 */
	boolean actionInProgress = false;
	
	/**
	 * The three fragments are built in setupFragments. Methods that reach them, such as
	 * seekChapter, getSection and the tab handlers, throw NullPointerException if called earlier.
	 */
	private CommentListFragment infoFragment;
	private EnterpriseWebFragment introFragment;
	private CourseDirectoryFragment chapterFragment;
	/** 当前播放的视频列表序号 */
	private int chapterIndex = 0;

	Activity activity;

	ClassDetailView view;

	/**
	 * Receives playing state through setLooping, along with progress, title, position and
	 * fullscreen updates.
	 */
	MediaPlayerView playerView;
	/*** 是否为全屏模式 */
	boolean fullscreen;

	LoadingDialog loadingDialog;

	/**
	 * Holds whether playback should be running. It is set by the play toggle, the trial check and
	 * a purchase, and is passed to setLooping. It is not read back from the player.
	 */
	private boolean playing;
	/***是否为可播放状态 */
	boolean canPlay;

	/*** 是否已初始化 */
	boolean initialized;

	/** 控制栏显示隐藏 */
	boolean controlsVisible = true;

	TXCloudVideoView videoView;

	/** 视频播放实现类 */
	VideoPlayer player;
	/** 试看状态 */
	private boolean trialEnded = false;

	/**
	 * Cleared by playChapter, onPlayComplete and a seek after completion, so the next onProgress
	 * report sets the title and range again.
	 */
	private boolean inSeek = false;
	
	/**
	 * Set by onSeekFinished and cleared by the next onProgress, which skips its position update
	 * for that one report.
	 */
	private boolean seekPending;
	
	private int seekPosition;

	/** 最近一次回调的视频总时长 */
	private int totalDuration;
	
	/**
	 * Set when the last item finishes. The next onSeekFinished uses it to restore the playing view
	 * state.
	 */
	private boolean playbackFinished = false;
	

	/**
	 * The player exists from construction on, but bindVideoView must run before it has a surface
	 * and a callback.
	 */
	public ClassVideoDetailPresenter(Activity activity, ClassDetailView view, MediaPlayerView palyerView) {
		// Field initializers, including handler, run before the assignments below, so
		// PlaybackHandler receives this while activity, view and playerView are still null.
		super();
		this.activity = activity;
		this.view = view;
		this.playerView = palyerView;
		player = new VideoPlayer(activity);
	}
	
	/**
	 * 绑定播放控件
	 */
	public void bindVideoView(TXCloudVideoView videoView) {

		this.videoView = videoView;
		player.setPlayerView(videoView);
		// From here on, player events reach onProgress, onPlayComplete and the other
		// PlayerCallback methods of this presenter.
		player.setPlayerCallback(this);
	}
	
	public void resumePlayback() {
		// While the free trial has ended, resuming is refused until onPurchaseSuccess clears the
		// state.
		if (!trialEnded) {
			player.resume();
		}
	}

	/** 停止播放 */
	public void stopPlayback() {
		player.stop();
		if (handler != null) {
			// Passing null drops every pending message, including the delayed auto-hide, so none
			// of them fires after playback stops.
			handler.removeCallbacksAndMessages(null);
		}
	}
	
	/**
	 * Unlike the play toggle, this leaves playing and the view's looping state unchanged.
	 */
	public void pausePlayback() {
		player.pause();
	}
	
	/**
	 * A seek after playback finished restarts the looping state. seekPending then holds back speed
	 * and volume updates in onProgress until the player's next progress report.
	 */
	public void onSeekFinished(int progress) {
		if (playbackFinished) {
            inSeek = false;
            playbackFinished = false;
            playerView.setLooping(true);
		}
		seekPending = true;
		seekPosition = progress;
        // The trial limit is checked before seeking, so a seek past the free range pauses instead
        // of playing.
        checkFreeTrial(progress);
		AppLog.logDebug("ssssss", "sss"+progress);
		// The seek is sent even when checkFreeTrial has just paused, so the position still moves
		// while playback stays paused.
		player.seekTo(progress);
		AppLog.logInfo("lfj0929", "onStopTrackingTouch , inSeek= " + inSeek);

	}
	
	/**
	 * playerInfo must already be loaded. Marking it bought stops checkFreeTrial from pausing
	 * again.
	 */
	public void onPurchaseSuccess() {
		// playing is set before setLooping so the view shows the playing state. Clearing
		// trialEnded lets resumePlayback and the play toggle work again.
		playing = true;
		player.resume();
		trialEnded = false;
        playerInfo.setIs_buy("1");
        playerView.setLooping(playing);
	}
	
	/**
	 * 检查试看是否已结束
	 */
	private boolean checkFreeTrial(int progress) {
		// free_time is in minutes, and zero or less means there is no trial limit. A non-numeric
		// value throws NumberFormatException.
		if (Integer.parseInt(playerInfo.getFree_time()) <= 0) {
			return false;
		}
		// Only is_buy "0" is limited. Progress is in seconds (as the seek bar and onProgress), so
		// free_time "3" ends the trial at progress 180 (3 × 60).
		if ("0".equals(playerInfo.getIs_buy()) && progress >= Integer.parseInt(playerInfo.getFree_time()) * 60) {
			trialEnded = true;
			playing = false;
			player.pause();
            playerView.setLooping(playing);
            playerView.onPlayEnd();
			// 试看结束
			CloseSelectorDialog closeDialog = new CloseSelectorDialog(activity);
			closeDialog.setContent("试看已结束！");
			closeDialog.setSureText("购买");
			// TrialDismissListener is given this presenter and the dialog, and it handles the
			// user's choice once the dialog closes.
			closeDialog.setOnDismissListener(new TrialDismissListener(this, closeDialog));
			closeDialog.show();
			return true;
		} else {
			// With a positive free_time, any seek on a bought course or below the limit lands
			// here. For example, with free_time "3", a seek back to 120 (under 180) clears
			// trialEnded after the trial ended.
			trialEnded = false;
			playing = true;
		}
		return false;
	}
	
	public void seekChapter(int position) {
		chapterFragment.selectSection(position);
	}

	/** 设置全屏或竖屏模式 */
	void setFullscreen(boolean set) {
		// Callers update the fullscreen field themselves. This method only switches orientation
		// and the player view layout.
		if (set) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
        playerView.setFullscreen(set);
	}

	/** 初始化Fragment */
	public void setupFragments() {
		// The flag is set before the fragments are built.
		initialized = true;
		chapterFragment = new CourseDirectoryFragment();
		Bundle bundle = new Bundle();
		// classInfo must be non-null here. All three fragments get its aid as "id".
		bundle.putString("id", classInfo.getAid());
		bundle.putString("type", "1");
		chapterFragment.setCallback(new ClassDetailSectionCallback(this));
		chapterFragment.setArguments(bundle);
		// The activity must implement PlaybackStateView, or these casts throw ClassCastException.
		chapterFragment.setListener((PlaybackStateView) activity);

		// Joined only when is_buy is exactly "1". Any other value, null included, gives false.
		if ("1".equals(classInfo.getIs_buy())) {
			chapterFragment.setJoined(true);
		} else {
			chapterFragment.setJoined(false);
		}
		introFragment = new EnterpriseWebFragment();
		bundle = new Bundle();
		bundle.putString("id", classInfo.getAid());
		introFragment.setArguments(bundle);
		introFragment.setListener((PlaybackStateView) activity);
		infoFragment = new CommentListFragment();
		bundle = new Bundle();
		bundle.putString("id", classInfo.getAid());
		infoFragment.setArguments(bundle);
		infoFragment.setListener((PlaybackStateView) activity);
        infoFragment.setListener((PlaybackStateView) activity);

		// The tab order is chapters 0, intro 1, comments 2. onPageSelected, onTabChanged and
		// onTabUnselected rely on these indexes.
		List<Fragment> fs = new ArrayList<Fragment>();
		fs.add(chapterFragment);
		fs.add(introFragment);
		fs.add(infoFragment);
		view.showTabs(fs);
	}

	public void loadClassDetail(String id) {
		// One loading dialog is reused across detail and chapter loads.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}
		loadingDialog.show();
		Map<String, String> data = new HashMap<>();
		data.put("aid", id);
		data.put("UserToken", SaveInfo.getToken(activity));
		// ClassDetailCallback is built with this presenter and handles the reply.
		JsonDataConfig.classDetail(data, new ClassDetailCallback(this));
	}

	public void onClick(View view) {
		Intent intent ;
		switch (view.getId()) {
		case R.id.playe:
		case R.id.start3:
			// The play toggle is ignored after the trial ends and until canPlay is set.
			if (trialEnded) {
				return;
			}
			if (!canPlay) {
				return;
			}
			// The choice follows player.isPlaying() rather than the playing field, and playing is
			// then updated to match.
			if (player.isPlaying()) {
				playing = false;
				player.pause();
			} else {
				playing = true;
				player.resume();
			}
            if (playerView != null) {
                playerView.setLooping(playing);
            }
			break;
		case R.id.screen:
			if (fullscreen) {
				fullscreen = false;
			} else {
				fullscreen = true;
			}
			setFullscreen(fullscreen);
			break;
		case R.id.back:
			// In fullscreen, back only leaves fullscreen. Otherwise it stops playback and closes
			// the screen.
			if (fullscreen) {
				fullscreen = false;
				setFullscreen(false);
			} else {
				stopPlayback();
				activity.finish();
			}
			break;
		case R.id.play:
			AppLog.logDebug("aaaaa", "" + controlsVisible);
			// Pending auto-hide messages are dropped first, so a tap toggles the controls without
			// an older hide message firing afterwards.
			handler.removeCallbacksAndMessages(null);
			if (controlsVisible) {
				// When the controls are shown, message 0 is sent, the same message as the
				// auto-hide. Otherwise message 1 is sent.
				handler.sendEmptyMessage(0);
			} else {
				handler.sendEmptyMessage(1);
			}
			break;
		case R.id.vipll:
			if (LoginChecker.needLogin(activity)) {
				intent = new Intent(activity, LoginActivity.class);
				// Login results come back with request code 10000. Buy uses 1002, comment 1000,
				// and teacher 20000.
				activity.startActivityForResult(intent, 10000);
				return;
			}
			intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("title", "购买VIP");
			intent.putExtra("url",
					JsonDataConfig.weburl(activity, HttpurlConfig.webbuyVIP, new HashMap<String, String>(), true));
			// The VIP page uses request code 10000, the same as the login screens.
			activity.startActivityForResult(intent, 10000);
			break;
		case R.id.teachershareinstructions:
			InstructionDialog insDialogt = new InstructionDialog(activity);
			insDialogt.setTitle("推广说明");
			insDialogt.setContent("1.推广包含有优惠券课程推广和独立课程分享\n2.如果分享选择了优惠券，会员购买课程时，将会抵扣相应优惠券的金额\n3.如果分享未选择优惠券，您将获得课程金额（不包含一级二级返利（若设置）和平台 扣点）\n4.设置优惠券，请到个人中心，优惠券管理模块设置");
			insDialogt.show();
			break;
		case R.id.start:
		case R.id.start2:
			// Needs playerInfo from an earlier chapter load. Without it, or without playerView,
			// the tap does nothing.
			if (playerView != null && playerInfo != null) {
                playerView.setDuration(8);
				player.startPlay(playerInfo.getVideo_id());
				// The controls hide on their own five seconds after playback starts.
				handler.sendEmptyMessageDelayed(0, 5000);
			}
			break;
		case R.id.commentll:
			if (LoginChecker.needLogin(activity)) {
				intent = new Intent(activity, LoginActivity.class);
				activity.startActivityForResult(intent, 10000);
				return;
			}
			// Only is_buy "0" is refused. Any other value opens the comment screen.
			if ("0".equals(classInfo.getIs_buy())) {
				AppLog.showToast(activity, "请先参加课程");
				return;
			}
			intent = new Intent(activity, CommentActivity.class);
			intent.putExtra("id", classInfo.getAid());
            activity.startActivityForResult(intent, 1000);
			break;
		case R.id.buyiv:
		case R.id.buyclassll:
		case R.id.proved:
			if (LoginChecker.needLogin(activity)) {
				intent = new Intent(activity, LoginActivity.class);
				activity.startActivityForResult(intent, 10000);
				return;
			}
			// The login check comes before the null check, so a logged-out user is sent to login
			// even before the details have loaded.
			if (classInfo == null) {
				return;
			}
			// actionInProgress guards against double taps across buy, like and share. Every branch
			// that does not wait for a callback clears it.
			if (actionInProgress) {
				return;
			}
			actionInProgress = true;
			if (fullscreen) {
				fullscreen = false;
				setFullscreen(false);
			}
			// Only is_buy "0" opens the buy page. Any other value counts as bought, and when
			// live_status is also "1", the live player opens for the course's teacher.
			if ("0".equals(classInfo.getIs_buy())) {
				openBuyPage();
			} else {
				actionInProgress = false;
				if ("1".equals(classInfo.getLive_status())) {
					intent = new Intent(activity, LivePlayerActivity.class);
					intent.putExtra("id", classInfo.getTeacher_id());
					activity.startActivity(intent);
				}
			}
			break;
		case R.id.lotteryiv:
			if (LoginChecker.needLogin(activity)) {
				intent = new Intent(activity, LoginActivity.class);
				activity.startActivityForResult(intent, 10000);
				return;
			}
			intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("title", "优惠券");
			Map<String, String> map = new HashMap<String, String>();
			map.put("form_user_id", classInfo.getTeacher_id());
			map.put("is_all", "1");
			intent.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.weblotterbuy, map, true));
			activity.startActivity(intent);
			break;
		case R.id.likell:
			if (LoginChecker.needLogin(activity)) {
				intent = new Intent(activity, LoginActivity.class);
				activity.startActivityForResult(intent, 10000);
				return;
			}
			if (actionInProgress) {
				return;
			}
			actionInProgress = true;
			// A separate local dialog is used, not loadingDialog, and CollectionCallback receives
			// it along with this presenter.
			final LoadingDialog dialog = new LoadingDialog(activity);
			dialog.show();
			map = new HashMap<String, String>();
			map.put("UserToken", SaveInfo.getToken(activity));
			map.put("course_id", classInfo.getAid());
			JsonDataConfig.collection(activity, map, new CollectionCallback(this, dialog));
			break;
		case R.id.share:
		case R.id.sharell:
		case R.id.teachersharell:
			if (actionInProgress) {
				return;
			}
			actionInProgress = true;

			AppLog.logDebug("user",
					"sharewwww   " + classInfo.getTeacher_id() + "   " + Float.parseFloat(classInfo.getPrice()) + "   "
							+ SaveInfo.getUid(activity));
			// Only the course's own teacher sharing a paid course asks the server for share info.
			// The flag stays set on that path. Price and rebate must parse as floats, or
			// NumberFormatException is thrown.
			if (classInfo.getTeacher_id().equals(SaveInfo.getUid(activity))
					&& Float.parseFloat(classInfo.getPrice()) > 0) {
				map = new HashMap<String, String>();
				map.put("UserToken", SaveInfo.getToken(activity));
				map.put("price", classInfo.getPrice());
				map.put("course_id", classInfo.getAid());
				JsonDataConfig.shareinfo(map, new ShareInfoCallback(this));

			} else {
				actionInProgress = false;
				// Shares that carry a rebate require login, so the parent_id in the share link
				// identifies a user.
				if (Float.parseFloat(classInfo.getRebate()) > 0) {
					if (LoginChecker.needLogin(activity)) {
						intent = new Intent(activity, LoginActivity.class);
						activity.startActivityForResult(intent, 10000);
						return;
					}
				}

				ShareDialog shareDialog = new ShareDialog(activity);
				shareDialog.setTitle(classInfo.getTitle());
				shareDialog.setDescription("此课程让你受益终身，很多小伙伴都正在学习，快来加入吧");
				shareDialog.setThumbUrl(classInfo.getThumb());
				Map<String, String> shareUrlData = new HashMap<>();
				shareUrlData.put("id", classInfo.getAid());
				shareUrlData.put("parent_id", SaveInfo.getUid(activity));
				shareDialog.setShareUrl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareCourse, shareUrlData, false));
				// ShareDismissListener is built with this presenter and runs when the share dialog
				// closes.
				shareDialog.setOnDismissListener(new ShareDismissListener(this));
				shareDialog.show();
				break;
			}

			break;
		case R.id.teacherbg:
			intent = new Intent(activity, TeacherActivity.class);
			intent.putExtra("id", classInfo.getTeacher_id());
			activity.startActivityForResult(intent, 20000);
			break;
		case R.id.call:
			intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("title", "客服");
			intent.putExtra("url",
					JsonDataConfig.weburl(activity, HttpurlConfig.webservice, new HashMap<String, String>(), false));
			activity.startActivity(intent);
			break;
		case R.id.head1:
		case R.id.head2:
		case R.id.head3:
		case R.id.classnum:

			intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("title", "学员列表");
			map = new HashMap<String, String>();
			// The student list page is scoped by both the teacher and the course.
			map.put("teacher_id", classInfo.getTeacher_id());
			map.put("course_id", classInfo.getAid());
			intent.putExtra("url", JsonDataConfig.weburl(activity,
					HttpurlConfig.webClassStudy , map, false));
			activity.startActivity(intent);
			break;
		case R.id.sharehelp:
			InstructionDialog sharehDialog = new InstructionDialog(activity);
			sharehDialog.setTitle("分享规则");
			sharehDialog.setContent(
					"分享该课程给好友，如果有好友购买，您可以从中获得一级返利佣金，如果该课程讲 师设置了二级返利，您下级的下级购买课程，您也可以获得相应返利佣金");
			sharehDialog.show();
			break;
		default:
			break;
		}
	}


	
	public Sectioninfo getSection(int position) {
		// Delegates to the chapter list, where position is the list index.
		return chapterFragment.getSection(position);
	}


	/** 加载并播放章节视频 */
	public void playChapter(String url, int position) {
		// The player and view state are reset before the new chapter is fetched. This stops
		// progress from the previous video from carrying over.
		player.reset();
        playing = false;
        inSeek = false;
        // Seeking to 0 and zeroing the volume reset the view, so the progress display starts from
        // the beginning.
        player.seekTo(0);
        playerView.setLooping(false);
        playerView.setVolume(0);
		// Highlights the chosen chapter in the list before its playback info is requested.
		seekChapter(position);

		// Runs before the new mediaplayer request, which is sent under the same tag.
		HttpUtils.cancleHTTp("mediaplayer");
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}
		// 加載播放信息
		loadingDialog.show();
		Map<String, String> data = new HashMap<String, String>();
		data.put("chapter_id", url);
		data.put("UserToken", SaveInfo.getToken(activity));
		// MediaPlayerCallback is built with this presenter and handles the chapter's playback
		// info.
		JsonDataConfig.mediaplayer(data, new MediaPlayerCallback(this));
	}

	/**
	 * Other key codes are ignored. Nothing is returned, so the caller decides whether the event
	 * counts as handled.
	 */
	public void handleBackKey(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. It follows the same rule as the back button.
		if (keyCode == 4) {
			AppLog.logDebug("onkeydown", "sfsdfsfadf =  " + fullscreen);
			if (fullscreen) {
				fullscreen = false;
				setFullscreen(false);
			} else {
				stopPlayback();
				activity.finish();
			}
		}
	}
	

	/** 处理控制栏显示隐藏等事件 */
	Handler handler = new PlaybackHandler(this);

	public void openBuyPage() {
		// When no login has been checked first, this opens the login screen with startActivity, so
		// no result comes back.
		if (LoginChecker.needLogin(activity)) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			return;
		}
		actionInProgress = false;
		Intent intent = new Intent(activity, BuyClassActivity.class);
		Bundle bundle = new Bundle();
		// The course is passed to BuyClassActivity as a Serializable under "class", and the result
		// returns with request code 1002.
		bundle.putSerializable("class", classInfo);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1002);
	}

	/**
	 * 播放完成
	 */
	@Override
	public void onPlayComplete() {
	    inSeek = false;
		AppLog.logDebug("ssssss","  ssdddd"+chapterIndex);
		// Type "3" plays the playback list entries one after another. chapterIndex points at the
		// next entry, and only after the last one does completion handling run.
		if ("3".equals(playerInfo.getVideo_type())) {
			if (chapterIndex < playerInfo.getPlayback().size()) {
				// For example, with two playback entries and chapterIndex 0, the first completion
				// plays entry 0 and the second plays entry 1. The third completion falls through
				// to the upload.
				player.startPlay(((Mediainfo) playerInfo.getPlayback().get(chapterIndex)).getPlayurl());
				playerView.setCurrentPosition(chapterIndex);
				chapterIndex++;
				return;
			}
		}
		AppLog.logDebug("ssssss","  ssdddd555");
	    playbackFinished = true;
		inSeek = false;
		playerView.setLooping(false);
		// Message 2 goes to PlaybackHandler when the last item ends.
		handler.sendEmptyMessage(2);
		Map<String,String> uploadData = new HashMap<>();
		uploadData.put("UserToken", SaveInfo.getToken(activity));
		// Completion is reported using the chapter's aid.
		uploadData.put("chapter_id", playerInfo.getAid());
        // VideoUploadCallback is built with this presenter and handles the upload reply.
        JsonDataConfig.videoUpload(uploadData, new VideoUploadCallback(this));
	}

	@Override
	public void onNetDisconnect() {
		AppLog.showToast(activity, "网络已断开！");

	}

	@Override
	public void onNetReconnect() {
		AppLog.showToast(activity, "网络已断开，正在重新连接...");
	}

	@Override
	public void onProgress(int currentTime, int totalTime, int duration) {
		// inSeek marks that the title and progress range have been set for the current duration.
		// They are refreshed only when the duration changes. For example, duration 125 is shown as
		// formatTime(125000).
		if (!inSeek || totalDuration != duration) {
			totalDuration = duration;
			inSeek = true;
            playerView.showTitle(MusicUtils.formatDuration(duration * 1000));
			AppLog.logDebug("onPrepared", "" + totalTime);
            playerView.setMaxProgress(duration);
		}
		// Position updates are skipped once currentTime reaches duration, and for the one report
		// after a seek.
		if (currentTime < duration & !seekPending) {
            playerView.setSpeed(currentTime);
            playerView.setVolume(currentTime);
		}
		// The pending seek is cleared on the first report after the seek, since the player may land
		// on a nearby keyframe rather than the exact target.
		if (seekPending){
			seekPending = false;
		}
	}

	@Override
	public void onPlayBegin() {

	}

	@Override
	public void onPlayLoading() {

	}

	@Override
	public void onFirstFrame() {

	}

	@Override
	public void onPlayError() {

	}

	/**
	 * Only index 2, the comments tab in setupFragments' order, reacts. It refreshes the comments.
	 */
	public void onTabChanged(int tabIndex) {
		switch (tabIndex) {
		case 2:
			infoFragment.refreshComments();
			break;

		default:
			break;
		}
	}

	/**
	 * Index 2 asks the comment list for more entries. The other indexes do nothing.
	 */
	public void onTabUnselected(int tabIndex) {
		switch (tabIndex) {
		case 2:
			infoFragment.loadMoreComments();
			break;

		default:
			break;
		}
	}

	/**
	 * Each index reloads the fragment at that position in setupFragments' list.
	 */
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			chapterFragment.reload();
			break;
		case 1:
			introFragment.reloadWeb();
			break;
		case 2:
			infoFragment.refreshComments();
			break;

		default:
			break;
		}

	}


    /**
     * Marks classInfo as bought and passes status to the chapter list. Both classInfo and
     * chapterFragment must already be set.
     */
    public void setPurchased(boolean status) {
        classInfo.setIs_buy("1");
        chapterFragment.setJoined(status);
	}
}
