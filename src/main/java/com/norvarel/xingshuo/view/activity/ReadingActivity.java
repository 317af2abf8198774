/*
 * Works out the starting chapter in onCreate, fetches chapters by id through JsonDataConfig and
 * hands each reply to ReadingChapterLoadListener. Pages are drawn by ReadingPageRenderer onto
 * frontCanvas and shown in bookPageView. onPageTurn moves within the chapter and, when the
 * renderer runs out, loads the prev or next chapter id after clearing the stored "percent".
 * Read-aloud splits pageText into pieces and batch-speaks them through the SpeechSynthesizer
 * instance, with taps disabled until stopSpeaking. Dialog choices return through dismiss listeners
 * that hold this activity, and onDestroy cancels the timer and releases the synthesizer.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.LightDialog;
import com.norvarel.xingshuo.dialog.ListenerDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.dialog.PlanDialog;
import com.norvarel.xingshuo.dialog.ViewModeDialog;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.Bookchapterinfo;
import com.norvarel.xingshuo.presenter.ReadingPresenter;
import com.norvarel.xingshuo.ui.fragment.BookMarkFragment;
import com.norvarel.xingshuo.ui.fragment.BookReadDirectoryFragment;
import com.norvarel.xingshuo.ui.fragment.ReadNotesFragment;
import com.norvarel.xingshuo.ui.listener.ChapterView;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.v.tts.AutoCheckTask;
import com.norvarel.xingshuo.v.tts.SpeechParams;
import com.norvarel.xingshuo.v.tts.TtsListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.CustomViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The book reader. Extras: "chapter_id" with "bs" = "1" (a book id: its first chapter opens) or
 * "0" (a chapter id). The directory and bookmark pages, which start the reader without extras,
 * leave the chapter id in the "aid" preferences. A chapter is laid out into pages
 * (ReadingPageRenderer) shown by ReadingPageView; a tap turns the page and the chapter's end leads
 * to the next chapter. The bottom bar opens chapter navigation (PlanDialog), background
 * (LightDialog), page mode (ViewModeDialog) and read-aloud (ListenerDialog, Baidu TTS, which turns
 * the pages itself, with a sleep timer). The left drawer holds the directory, bookmarks and notes.
 * Back, more menu and bookmark are handled by ReadingPresenter.
 */
public class ReadingActivity extends BaseActivity implements View.OnClickListener, ChapterView,
        ReadingPageView.OnPageTurnListener {

    protected String appId = "YOUR_APP_ID";
    protected String apiKey = "YOUR_API_KEY";
    protected String secretKey = "YOUR_SECRET_KEY";

    DrawerLayout drawerLayout;
    LinearLayout llBackground;
    View backButton;
    View moreButton;
    View markButton;
    View directoryButton;
    View progressButton;
    View lightButton;
    View settingsButton;
    View listenButton;
    ImageView ivProgress;
    ImageView ivLight;
    ImageView ivSettings;
    TabLayout tabLayout;
    CustomViewPager drawerPager;

    BookReadDirectoryFragment directoryFragment;
    BookMarkFragment bookmarkFragment;
    ReadNotesFragment notesFragment;

    ReadingPresenter presenter;

    ReadingPageView bookPageView;
    ReadingPageRenderer pageRenderer;
    /**
     * frontCanvas draws into frontBitmap. initPageBitmaps replaces both pairs together with the
     * renderer, so they always match the renderer's size.
     */
    Bitmap frontBitmap;
    Bitmap backBitmap;
    Canvas frontCanvas;
    Canvas backCanvas;
    /**
     * The page view is added to llBackground with the first chapter.
     */
    boolean firstRun = true;

    Bookchapterinfo chapterInfo;
    /**
     * Raw text of the chapter just loaded, and the text being laid out.
     */
    String pendingChapter;
    String cachedText;
    /**
     * Empty until a page is drawn; an empty string gives no speech pieces, so nothing is spoken.
     */
    String pageText = "";
    String bookId;
    String bookFileName;
    String appDir;

    PlanDialog progressDialog;
    ListenerDialog voiceDialog;
    boolean shareInProgress;

    SpeechSynthesizer speechSynthesizer;
    /**
     * Utterances of the current read-aloud batch finished so far (ReadingSpeechListener).
     */
    int listenMode;
    /**
     * 1 once the first batch is spoken: every further finished utterance turns the page.
     */
    int speakState;
    /**
     * Speech speed passed to PARAM_SPEED. It is 5 until a listen dialog supplies its level.
     */
    int speed = 5;
    ReadingTimerCountdown sleepTimer;
    /**
     * Lets markBookFinished send its request at most once per activity instance.
     */
    boolean bookEndMarked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);
        // Book text is cached under the app's files dir, one file per book; for example, book id
        // 42 gives book/book_42.txt.
        appDir = getFilesDir().getAbsolutePath() + "/book";
        bookFileName = "book_" + SaveInfo.getBookId(this) + ".txt";
        // Views and the synthesizer are set up before the chapter request below is sent.
        initViews();
        initSynthesizer();

        String chapterId = getIntent().getStringExtra("chapter_id");
        String bs = getIntent().getStringExtra("bs");
        // A missing or empty extra falls back to the "aid" preferences and forces bs to "0", so
        // the stored value is treated as a chapter id. If nothing is stored, loadChapter gets an
        // empty id.
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = getSharedPreferences("aid", 0).getString("chapter_id", "");
            bs = "0";
        }
        // With the literal written first, a null bs raises no exception and falls to the chapter
        // branch.
        if ("1".equals(bs)) {
            Map<String, String> params = new HashMap<>();
            // In this branch chapterId holds a book id, and it is sent as book_id to fetch the
            // directory.
            params.put("book_id", chapterId);
            params.put("UserToken", SaveInfo.getToken(this));
            JsonDataConfig.bookdirectory(params, new ReadingDirectoryListener(this));
        } else {
            loadChapter(chapterId);
        }
    }

    @Override
    public void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        llBackground = findViewById(R.id.ll_background);
        backButton = findViewById(R.id.ll_back);
        moreButton = findViewById(R.id.ll_right);
        markButton = findViewById(R.id.ll_mark);
        directoryButton = findViewById(R.id.ll_directory);
        progressButton = findViewById(R.id.ll_progress);
        lightButton = findViewById(R.id.ll_light);
        settingsButton = findViewById(R.id.ll_settings);
        listenButton = findViewById(R.id.ll_listen);
        ivProgress = findViewById(R.id.iv_progress);
        ivLight = findViewById(R.id.iv_light);
        ivSettings = findViewById(R.id.iv_settings);
        tabLayout = findViewById(R.id.tabl);
        drawerPager = findViewById(R.id.vp);

        directoryFragment = new BookReadDirectoryFragment();
        bookmarkFragment = new BookMarkFragment();
        notesFragment = new ReadNotesFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(directoryFragment);
        fragments.add(bookmarkFragment);
        fragments.add(notesFragment);
        drawerPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps all three drawer pages alive, so switching tabs does not recreate the
        // fragments.
        drawerPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(drawerPager);
        // Tabs exist only after setupWithViewPager, and indexes 0 to 2 rely on the three fragments
        // added above.
        tabLayout.getTabAt(0).setText("目录");
        tabLayout.getTabAt(1).setText("书签");
        tabLayout.getTabAt(2).setText("笔记");
        // post defers the runnable until after onCreate has returned, when the views are attached.
        tabLayout.post(new ReadingAutoPageRunnable(this));

        bookPageView = new ReadingPageView(this);
        bookPageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bookPageView.setOnPageTurnListener(this);

        presenter = new ReadingPresenter(this, this);
        bindListeners();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        markButton.setOnClickListener(this);
        directoryButton.setOnClickListener(this);
        progressButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        listenButton.setOnClickListener(this);
        drawerLayout.addDrawerListener(new ReadingActivityDrawerListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_directory) {
            drawerLayout.openDrawer(Gravity.LEFT);
        } else if (id == R.id.ll_progress) {
            // Before the first chapter arrives there is nothing to navigate, so the tap is
            // ignored.
            if (chapterInfo == null) {
                return;
            }
            progressDialog = new PlanDialog(this);
            // Closing the dialog without a choice leaves the chapter as it is.
            progressDialog.setClickResult(2);
            progressDialog.setOnDismissListener(new ReadingChapterNavListener(this));
            progressDialog.show();
        } else if (id == R.id.ll_light) {
            LightDialog lightDialog = new LightDialog(this);
            lightDialog.setOnDismissListener(new ReadingBackgroundDismissListener(this, lightDialog));
            lightDialog.show();
        } else if (id == R.id.ll_settings) {
            ViewModeDialog viewModeDialog = new ViewModeDialog(this);
            viewModeDialog.setOnDismissListener(new ReadingStyleDismissListener(this, viewModeDialog));
            viewModeDialog.show();
        } else if (id == R.id.ll_listen) {
            // Reading aloud needs a renderer, which exists only once initPageBitmaps has run.
            if (pageRenderer == null) {
                return;
            }
            // Kept in a field because setListenMode reads the speed level from it.
            voiceDialog = new ListenerDialog(this);
            voiceDialog.setOnDismissListener(new ReadingSettingsDismissListener(this));
            voiceDialog.show();
        } else {
            // ll_back, ll_right (more menu) and ll_mark (bookmark).
            presenter.onClick(v);
        }
    }

    /**
     * Loads one chapter; ReadingChapterLoadListener lays it out.
     */
    void loadChapter(String aid) {
        // Each request gets its own dialog, handed to the load listener along with this activity.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("chapter_id", aid);
        params.put("UserToken", SaveInfo.getToken(this));
        JsonDataConfig.bookchapterinfo(params, new ReadingChapterLoadListener(this, dialog));
    }

    /**
     * Appends the chapter text to the book's cache file under dir and returns the text to lay
     * out.
     */
    String appendToFile(String text, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The true flag opens the file in append mode, so every call adds the text plus a newline
        // at the end of the book's file.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(new File(folder, fileName), true), "UTF-8")) {
            writer.write(text);
            writer.write("\n");
        } catch (IOException e) {
            // A failed write is only printed, and the text is still returned, so layout goes on
            // without the cache.
            e.printStackTrace();
        }
        return text;
    }

    /**
     * New page bitmaps and a new renderer of the page area's size; the chapter laid out so far is
     * opened again at its first page.
     */
    void initPageBitmaps() {
        int width = llBackground.getWidth();
        int height = llBackground.getHeight();
        // Before the first layout the view reports 0 by 0, so the full screen size is used
        // instead, for example 1080 by 1920 on such a screen.
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        frontBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        backBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frontCanvas = new Canvas(frontBitmap);
        backCanvas = new Canvas(backBitmap);
        // 18sp is converted to pixels; at a display scale of 3 with the default font size that is
        // 54 px.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        pageRenderer = new ReadingPageRenderer(width, height, textSize);
        // cachedText is null until a chapter is laid out. An openBook failure is only printed and
        // leaves the new renderer without text.
        if (cachedText != null) {
            try {
                pageRenderer.openBook(cachedText);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A tap on the page: next or previous page; past the chapter's last page the next chapter
     * opens, and past the book's last page the book is marked as read.
     */
    @Override
    public void onPageTurn(boolean next) {
        // Taps that arrive before any renderer exists are ignored.
        if (pageRenderer == null) {
            return;
        }
        if (next) {
            try {
                // prepare runs before isFinished is checked, so the end is detected on the tap
                // that goes past the chapter's last page.
                pageRenderer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (pageRenderer.isFinished()) {
                // An empty or "0" next id means there is no next chapter. For example, next "0"
                // shows the last-page toast and marks the book as read.
                if (chapterInfo != null && !"0".equals(chapterInfo.getNext()) && !TextUtils.isEmpty(chapterInfo.getNext())) {
                    // The saved progress belongs to the chapter being left, so it is cleared
                    // synchronously with commit before the new chapter loads.
                    getSharedPreferences("percent", 0).edit().clear().commit();
                    loadChapter(chapterInfo.getNext());
                } else {
                    AppLog.showToast(this, "已经是最后一页");
                    markBookFinished();
                }
                return;
            }
        } else if (!pageRenderer.previousPage()) {
            if (chapterInfo != null && !"0".equals(chapterInfo.getPrev()) && !TextUtils.isEmpty(chapterInfo.getPrev())) {
                getSharedPreferences("percent", 0).edit().clear().commit();
                loadChapter(chapterInfo.getPrev());
            } else {
                AppLog.showToast(this, "已经是第一页");
            }
            return;
        }
        // Only turns within the chapter get here; chapter changes return early and their first
        // page is drawn after the load.
        showCurrentPage();
    }

    /**
     * Draws the current page, keeps its text for reading aloud and stores the progress that the
     * chapter navigation dialog shows.
     */
    void showCurrentPage() {
        pageRenderer.drawPage(frontCanvas);
        pageText = pageRenderer.getPageText();
        bookPageView.setBitmaps(frontBitmap, frontBitmap);
        bookPageView.refreshPage();
        // The stored percent is overwritten on every draw, so it always holds the last page shown.
        getSharedPreferences("percent", 0).edit().putString("percent", pageRenderer.getPercent()).commit();
    }

    /**
     * Tells the server once that the whole book has been read.
     */
    void markBookFinished() {
        if (bookEndMarked || chapterInfo == null) {
            return;
        }
        // The flag is set when the request is sent rather than when it succeeds, so the request
        // goes out at most once for this activity.
        bookEndMarked = true;
        SharedPreferences title = getSharedPreferences("title", 0);
        Map<String, String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(this));
        params.put("chapter_id", chapterInfo.getAid());
        params.put("page", "0");
        params.put("is_user", "1");
        // desc comes from the "title" preferences and is sent as an empty string when none is
        // stored.
        params.put("desc", title.getString("desc", ""));
        params.put("is_end", "1");
        JsonDataConfig.booksetmark(params, new ReadingFinishedListener(this));
    }

    /**
     * A chapter loaded by the presenter is shown as the reader's own loads are.
     */
    @Override
    public void showChapter(Bookchapterinfo bookchapterinfo) {
        // Chapters loaded by the presenter go through the same getData path as loadChapter
        // replies, so layout and state updates stay the same.
        new ReadingChapterLoadListener(this, new LoadingDialog(this)).getData(bookchapterinfo);
    }

    @Override
    public void onChapterEnd() {
        AppLog.showToast(this, "已经是最后一章");
    }

    private void initSynthesizer() {
        speechSynthesizer = SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(this);
        // This first listener reports to a ReadingHandler; setListenMode replaces it with a
        // ReadingSpeechListener for each batch.
        TtsListener listener = new TtsListener(new ReadingHandler(this));
        speechSynthesizer.setSpeechSynthesizerListener(listener);
        speechSynthesizer.setAppId(appId);
        speechSynthesizer.setApiKey(apiKey, secretKey);
        speechSynthesizer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        SpeechParams speechParams = new SpeechParams(appId, apiKey, secretKey, TtsMode.ONLINE,
                new HashMap<String, String>(), listener);
        // The check reports to ReadingCheckHandler, and initTts below runs straight away without
        // waiting for it.
        AutoCheckTask.getInstance(getApplicationContext()).check(speechParams, new ReadingCheckHandler(this));
        int result = speechSynthesizer.initTts(TtsMode.ONLINE);
        // A non-zero init result is only logged, and later calls still go to the same synthesizer.
        if (result != 0) {
            AppLog.logError("##result", "initTts error code :" + result);
        }
    }

    /**
     * Starts reading the current page aloud with voice speaker ("0".."3"); pages turn by
     * themselves while reading, so the reader's own page turning is off until reading ends.
     */
    void setListenMode(String speaker) {
        if (voiceDialog != null) {
            speed = voiceDialog.getLevel();
        }
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
        // Page taps stay disabled until stopSpeaking enables them again.
        bookPageView.setEnabled(false);
        listenMode = 0;
        speakState = 0;
        // The page is spoken in pieces of at most 100 characters.
        List<String> sentences = new ArrayList<>();
        // For example, 250 characters become pieces 0 to 100, 100 to 200 and 200 to 250.
        for (int i = 0; i < pageText.length(); i += 100) {
            sentences.add(pageText.substring(i, Math.min(i + 100, pageText.length())));
        }
        if (sentences.isEmpty()) {
            return;
        }
        // Each batch gets a new listener holding its pieces, replacing whatever listener was set
        // before.
        speechSynthesizer.setSpeechSynthesizerListener(new ReadingSpeechListener(this, sentences));
        List<SpeechSynthesizeBag> bags = new ArrayList<>();
        for (int i = 0; i < sentences.size(); i++) {
            SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
            bag.setText(sentences.get(i));
            // Utterance ids are the piece indexes as strings ("0", "1", "2"), so a callback's id
            // maps back to its piece.
            bag.setUtteranceId(String.valueOf(i));
            bags.add(bag);
        }
        speechSynthesizer.batchSpeak(bags);
    }

    /**
     * Can be called when nothing is speaking; it only resets the counters and enables page taps
     * again.
     */
    void stopSpeaking() {
        if (speechSynthesizer != null) {
            speechSynthesizer.stop();
        }
        listenMode = 0;
        speakState = 0;
        bookPageView.setEnabled(true);
    }

    /**
     * Sleep timer: reading aloud stops after ms.
     */
    void startCountdown(int ms) {
        // Any running countdown is cancelled first, so only one sleep timer is active; the new one
        // ticks every 1000 ms.
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        sleepTimer = new ReadingTimerCountdown(this, ms, 1000);
        sleepTimer.start();
    }

    //通过反射取出TabLayout内部的slidingTabIndicator，给每个tab设置左右边距（dp）
    public void setTabIndicatorPadding(TabLayout tabLayout, int leftDip, int rightDip) {
        try {
            // This depends on the private field name. If TabLayout has no such field, the
            // exception is caught and the tabs stay as they are.
            Field tabStrip = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
            LinearLayout tabs = (LinearLayout) tabStrip.get(tabLayout);
            // Uses the system display metrics; for example, 10 dp at density 2 gives 20 px.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
            for (int i = 0; i < tabs.getChildCount(); i++) {
                View child = tabs.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives every tab an equal share of the strip, with the
                // margins added on each side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer was created with this activity, so it is cancelled before destroy completes
        // and cannot fire afterwards.
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        if (speechSynthesizer != null) {
            // Speech is stopped before the synthesizer is released, ending any batch still being
            // spoken.
            speechSynthesizer.stop();
            speechSynthesizer.release();
        }
        super.onDestroy();
    }
}
