/*
 * Builds the home screen. initViews binds the views, starts an empty banner, gives five list
 * sections their empty backing lists and adapters, registers a broadcast receiver and, for a
 * logged-in user, joins a chat room in listen-only mode. initData must run after initViews: it
 * wires the section buttons to onClick, which forwards every tap to HomePresenter, and then asks
 * the presenter to load the page. The presenter answers through the HomePageView show methods,
 * which refill the shared lists in place and notify their adapters. Broadcasts and chat messages
 * are only posted to a Handler, and onDestroy undoes the receiver and socket setup.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.Advertising;
import com.norvarel.xingshuo.m.bean.Boss;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.m.bean.Dynamic;
import com.norvarel.xingshuo.m.bean.HomeClassInfo;
import com.norvarel.xingshuo.m.bean.LiveInfo;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.Schoolbean;
import com.norvarel.xingshuo.m.bean.Socketinfo;
import com.norvarel.xingshuo.m.bean.Trailer;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.m.bean.WorkBook;
import com.norvarel.xingshuo.presenter.HomePresenter;
import com.norvarel.xingshuo.ui.listener.ChatView;
import com.norvarel.xingshuo.ui.listener.HomePageView;
import com.norvarel.xingshuo.v.adapter.ClassQualityAdapter;
import com.norvarel.xingshuo.v.adapter.HomeEntryAdapter;
import com.norvarel.xingshuo.v.adapter.LiveAdapter;
import com.norvarel.xingshuo.v.adapter.SuperTeacherAdapter;
import com.norvarel.xingshuo.v.adapter.WorkBookAdapter;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.ChatSocketClient;
import com.norvarel.xingshuo.view.utils.CountdownHelper;
import com.norvarel.xingshuo.view.utils.GridDividerDecoration;
import com.norvarel.xingshuo.view.utils.JsonPayload;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import pl.droidsonroids.gif.GifImageView;

public class HomeFragment extends BaseFragment implements View.OnClickListener, ChatView, HomePageView {

    RecyclerView classListRecycler;

    RecyclerView liveRecycler;

    RecyclerView listenerRecycler;

    RecyclerView freeRecycler;

    RecyclerView classRecycler;

    RecyclerView teacherRecycler;

    Banner banner;

    GifImageView liveSmallGif;

    SmartRefreshLayout refreshLayout;

    /**
     * Shown in place of trailerLogo while showTrailer has no trailer.
     */
    GifImageView noAirLogo;


    LinearLayout teacherMoreLayout;

    LinearLayout freeMoreLayout;

    LinearLayout listenerMoreLayout;

    /**
     * Hidden entirely when showBoss receives null.
     */
    LinearLayout bossLayout;


    /**
     * Visible only while the boss's live status is "1".
     */
    LinearLayout liveStatusLayout;

    LinearLayout trailerTimeLayout;

    ConstraintLayout trailerLayout;

    ImageView schoolLogo;

    ImageView bossLogo;

    PercentTextView bossLiveStateText;

    ImageView trailerLogo;

    PercentTextView trailerNameText;

    ViewFlipper advertisingFlipper;

    LinearLayout advertisingMoreLayout;

    ImageView webLogo;

    ImageView recommendedBossImage;

    LinearLayout classQualityMoreLayout;

    LinearLayout liveMoreLayout;


    LinearLayout searchLayout;

    ImageView timeLogo;

    TextView messageText;

    /**
     * dayText through secondText are package-visible so CountdownListener can write the countdown
     * into them.
     */
    PercentTextView dayText;

    PercentTextView hourText;


    PercentTextView minuteText;

    PercentTextView secondText;

    ImageView vipIcon;

    TextView liveNumberText;

    RelativeLayout liveNumberLayout;

    /**
     * Each backing list below is created once, handed to its adapter and afterwards only cleared
     * and refilled, so the adapter keeps seeing the same instance.
     */
    List<Advertising> bannerImages;
    /**
     * Filled by showTeachers and shown in the two-column classListRecycler.
     */
    List<ClassAndTeacherInfo> classList;

    List<LiveInfo> liveList;

    List<WorkBook> workBookList;

    /**
     * Filled by showHotTeachers and shown in teacherRecycler.
     */
    List<ClassAndTeacherInfo> teacherList;

    /**
     * Filled by showRecommendedTeachers and shown in freeRecycler.
     */
    List<ClassAndTeacherInfo> freeList;

    private ClassQualityAdapter classAdapter;


    ClassQualityAdapter freeAdapter;
    private LiveAdapter  liveAdapter;
    private WorkBookAdapter workBookAdapter;
    private SuperTeacherAdapter teacherAdapter;

    /**
     * Only one countdown is kept: showTrailer cancels the previous timer before replacing it.
     */
    private CountdownHelper countdownTimer;

    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private MessageReceiver messageReceiver;
    private IntentFilter    receiverFilter;
    /**
     * Stays null if a login was needed when initViews ran, which is why onDestroy checks it.
     */
    ChatSocketClient socketClient;

    /**
     * Created in initData; onClick uses it directly, while refreshData skips the load while it is
     * still null.
     */
    HomePresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    /**
     * Views are bound first because every later setup step in this method dereferences them.
     */
    @Override
    public void initViews(View view) {
        messageText         = view.findViewById(R.id.messageshow);
        webLogo             = (ImageView) view.findViewById(R.id.weblogo);
        recommendedBossImage= view.findViewById(R.id.recommendedboss);
        searchLayout        = view.findViewById(R.id.search);
        noAirLogo           = view.findViewById(R.id.notairlerlogo);
        //banner
        banner              = view.findViewById(R.id.banner);
        timeLogo            = view.findViewById(R.id.timelogo);
        //热门课程
        classRecycler       = view.findViewById(R.id.classrcv);
        //直播广告
        advertisingMoreLayout = view.findViewById(R.id.advertisingmore);
        advertisingFlipper  = view.findViewById(R.id.advertising);
        trailerNameText     = view.findViewById(R.id.tairlerName);
        trailerLogo         = view.findViewById(R.id.tairlerlogo);
        schoolLogo          = view.findViewById(R.id.schoollogo);
        bossLogo            = view.findViewById(R.id.bosslogo);
        trailerLayout       = view.findViewById(R.id.trailerll);
        trailerTimeLayout   = view.findViewById(R.id.trailertimell);
        bossLayout          = view.findViewById(R.id.bossll);
        //精品课
        classQualityMoreLayout= view.findViewById(R.id.classqualitymore);
        classListRecycler   = view.findViewById(R.id.classlist);
        //直播
        liveMoreLayout      = view.findViewById(R.id.livemore);
        liveRecycler        = view.findViewById(R.id.livelist);
        liveSmallGif        = view.findViewById(R.id.livsmall);
        refreshLayout       = view.findViewById(R.id.refresh);
        bossLiveStateText   = view.findViewById(R.id.bosslivestate);
        liveStatusLayout    = view.findViewById(R.id.livestatusll);
        //倒计时
        dayText             = view.findViewById(R.id.day);
        hourText            = view.findViewById(R.id.hour);
        minuteText          = view.findViewById(R.id.min);
        secondText          = view.findViewById(R.id.second);
        //试听课程
        freeMoreLayout      = view.findViewById(R.id.freemore);
        teacherMoreLayout   = view.findViewById(R.id.teachermore);
        listenerMoreLayout  = view.findViewById(R.id.listenermore);

        listenerRecycler    = view.findViewById(R.id.listenerlist);
        teacherRecycler     = view.findViewById(R.id.teacherlist);
        freeRecycler        = view.findViewById(R.id.freelist);
        vipIcon             = view.findViewById(R.id.iv_vip);
        //直播数量
        liveNumberText      = view.findViewById(R.id.tv_livenumber);
        liveNumberLayout    = view.findViewById(R.id.rl_livenumber);

        classRecycler.setNestedScrollingEnabled(false);
        initBanner();
        // Each recycler sits inside the page's own scroll, so each one gets a fixed size and has
        // nested scrolling turned off.
        classListRecycler.setHasFixedSize(true);
        classListRecycler.setNestedScrollingEnabled(false);
        classRecycler.setHasFixedSize(true);
        classRecycler.setNestedScrollingEnabled(false);
        liveRecycler.setHasFixedSize(true);
        liveRecycler.setNestedScrollingEnabled(false);
        listenerRecycler.setHasFixedSize(true);
        listenerRecycler.setNestedScrollingEnabled(false);
        teacherRecycler.setHasFixedSize(true);
        teacherRecycler.setNestedScrollingEnabled(false);
        freeRecycler.setHasFixedSize(true);
        freeRecycler.setNestedScrollingEnabled(false);

        liveSmallGif.setBackgroundResource(R.drawable.live_c);

        // LiveItemClickListener reads liveList by position, so the adapter and the listener must
        // share this same list instance.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        liveRecycler.setLayoutManager(manager);
        liveList            = new ArrayList<>();
        liveAdapter         = new LiveAdapter(liveList, getContext());
        liveAdapter.setItemClickListener(new LiveItemClickListener(this));
        liveRecycler.setAdapter(liveAdapter);

        classList           = new ArrayList<>();
        // Quality courses use two columns with a GridDividerDecoration in the withe colour; taps
        // go to ClassListItemClick.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        classListRecycler.setLayoutManager(gridLayoutManager);
        classListRecycler.addItemDecoration(new GridDividerDecoration(getContext(), 16, getContext().getResources().getColor(R.color.withe)));
        classAdapter        = new ClassQualityAdapter(classList, getContext());
        classAdapter.setItemClickListener(new ClassListItemClick(this));
        classListRecycler.setAdapter(classAdapter);

        freeList            = new ArrayList<>();
        // The recommended section also uses two columns but has no divider.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 2);
        freeRecycler.setLayoutManager(gridLayoutManager1);
        freeAdapter         = new ClassQualityAdapter(freeList, getContext());
        freeRecycler.setAdapter(freeAdapter);
        freeAdapter.setItemClickListener(new ClassRecommendItemClick(this));

        workBookList        = new ArrayList<>();
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        listenerRecycler.setLayoutManager(manager1);
        workBookAdapter     = new WorkBookAdapter(workBookList,getContext());
        listenerRecycler.setAdapter(workBookAdapter);
        workBookAdapter.setItemClickListener(new WorkBookItemClick(this));
        workBookAdapter.setListener(new EmptyItemListener(this));

        teacherList         = new ArrayList<>();
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        teacherRecycler.setLayoutManager(manager2);
        teacherAdapter      = new SuperTeacherAdapter(teacherList, getContext());
        teacherRecycler.setAdapter(teacherAdapter);
        teacherAdapter.setItemClickListener(new TeacherItemClick(this));

        // The receiver only reacts to the "messagebrv" action, and it is registered on
        // getContext() so onDestroy can unregister it from the same context.
        receiverFilter      = new IntentFilter();
        receiverFilter.addAction("messagebrv");
        messageReceiver     = new MessageReceiver();
        getContext().registerReceiver(messageReceiver,receiverFilter);

        // The socket is opened only for a logged-in user, in listen-only mode, with this fragment
        // as its ChatView; connect is called before joinRoom, which gets a Socketinfo filled from
        // the head, nickname and uid stored in SaveInfo.
        if(!LoginChecker.needLogin(getContext())){
            socketClient      = new ChatSocketClient(getContext());
            socketClient.setListener(this);
            socketClient.setListenOnly(true);
            socketClient.connect("http://node.live.example:19965");

            Socketinfo socketinfo = new Socketinfo();
            socketinfo.setHead(SaveInfo.getHead(getContext()));
            socketinfo.setNickname(SaveInfo.getNickname(getContext()));
            socketinfo.setUid(SaveInfo.getUid(getContext()));

            socketClient.joinRoom(socketinfo);
        }


    }




    @Override
    public void initData() {

        // All of these buttons share this fragment as their listener, so the presenter tells them
        // apart by the view it is handed.
        messageText.setOnClickListener(this);
        webLogo.setOnClickListener(this);
        schoolLogo.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        timeLogo.setOnClickListener(this);
        advertisingMoreLayout.setOnClickListener(this);
        classQualityMoreLayout.setOnClickListener(this);
        liveMoreLayout.setOnClickListener(this);
        vipIcon.setOnClickListener(this);
        freeMoreLayout.setOnClickListener(this);
        teacherMoreLayout.setOnClickListener(this);
        listenerMoreLayout.setOnClickListener(this);

        // The presenter is created only after initViews has built the lists and adapters that its
        // show callbacks refill; loadHome starts the first fetch.
        presenter           = new HomePresenter(getContext(),this);
        presenter.loadHome();

        refreshLayout.a(false);
        refreshLayout.a(new ClassRefreshListener(this));
    }

    /**
     * The banner starts with an empty list so it exists before data arrives; showAdvertisings
     * later refills bannerImages and restarts it. Images rotate every 3000 ms with auto-play on,
     * BannerImageLoader loads each cover and AdvertisingBannerClick handles taps.
     */
    public void initBanner(){
        bannerImages        = new ArrayList<>();

        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader());

        banner.setBannerAnimation(Transformer.Accordion);

        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);

        banner.setOnBannerListener(new AdvertisingBannerClick(this));
        banner.setImages(bannerImages);
        banner.start();

    }


    @Override
    public void onClick(View v) {
        // Requires presenter, which exists once initData has run.
        presenter.onClick(v);
    }


    @Override
    public void showHomeClasses(List<HomeClassInfo> homeClassList) {
        // Unlike the other sections, this one builds a new five-column HomeEntryAdapter around the
        // given list on every call instead of refilling a field.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        classRecycler.setLayoutManager(gridLayoutManager);
        HomeEntryAdapter adapter     = new HomeEntryAdapter(homeClassList, getContext());
        adapter.setItemClickListener(new ItemSelectListener(this));
        classRecycler.setAdapter(adapter);
    }

    @Override
    public void showTeachers(List<ClassAndTeacherInfo> classes) {
        // Clearing before addAll makes a repeated load replace the items rather than append them,
        // and classAdapter sees the change because it holds this same list.
        classList.clear();
        classList.addAll(classes);
        classAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLives(List<LiveInfo> lives) {
        liveList.clear();
        liveList.addAll(lives);
        liveAdapter.notifyDataSetChanged();

    }

    @Override
    public void showAdvertisings(List<Advertising> advertisings) {
        // After the refill the banner is handed the list again and restarted so it shows the new
        // items.
        bannerImages.clear();
        bannerImages.addAll(advertisings);
        banner.setImages(bannerImages);
        banner.start();

    }

    @Override
    public void showDynamics(List<Dynamic> dynamics) {
        // Old pages are removed first so a reload replaces the pages instead of stacking more.
        advertisingFlipper.removeAllViews();

        AppLog.logError("aaaaaaa",dynamics.size()+"  size");

        // 每一页显示两条动态
        for (int i = 0; i < dynamics.size() ; i=i+2) {
            View scrollView = LayoutInflater.from(getContext()).inflate(R.layout.flip,null);

            LinearLayout bg1Layout = scrollView.findViewById(R.id.bg1);
            PercentTextView title1Text      = scrollView.findViewById(R.id.title1);

            LinearLayout bg2Layout = scrollView.findViewById(R.id.bg2);
            PercentTextView title2Text      = scrollView.findViewById(R.id.title2);


            title1Text.setText(dynamics.get(i).getTitle());

            bg1Layout.setOnClickListener(new DynamicClickListener(this,i,dynamics));

            AppLog.logError("aaaaa",(i+1)+"   "+dynamics.size());
            // With 5 dynamics, i runs 0, 2, 4: the pages show (0,1), (2,3) and then (4), because
            // on the last page i+1 is 5, which is not below the size, so the second slot is
            // hidden.
            if(i+1<dynamics.size()){
                if(dynamics.get(i+1) != null){
                    bg2Layout.setVisibility(View.VISIBLE);
                    int finalI = i;
                    title2Text.setText(dynamics.get(finalI+1).getTitle());
                    bg2Layout.setOnClickListener(new DynamicItemClickListener(this,finalI+1,dynamics));
                }else{
                    bg2Layout.setVisibility(View.GONE);

                }
            }else{
                bg2Layout.setVisibility(View.GONE);
            }


            advertisingFlipper.addView(scrollView);

        }
        // Flipping starts only after every page has been added.
        advertisingFlipper.startFlipping();
    }

    @Override
    public void showTrailer(Trailer trailer) {
        // With no trailer, the card, logo and time row are hidden and the no-broadcast logo and
        // placeholder text are shown; a trailer reverses all of these.
        if(trailer==null){
            trailerLayout.setVisibility(View.GONE);
            trailerNameText.setText("暂无直播预告");
            trailerLogo.setVisibility(View.INVISIBLE);
            noAirLogo.setVisibility(View.VISIBLE);
            trailerTimeLayout.setVisibility(View.GONE);
        }else{
            trailerLayout.setVisibility(View.VISIBLE);
            trailerLogo.setVisibility(View.VISIBLE);
            noAirLogo.setVisibility(View.GONE);
            trailerTimeLayout.setVisibility(View.VISIBLE);
            trailerNameText.setText(trailer.getTitle());

            Glide.with(getContext()).load(trailer.getThumb()).into(trailerLogo);
            trailerLogo.setOnClickListener(new TrailerClickListener(this,trailer));

            // Cancelling first stops two timers from writing into the same countdown views after a
            // refresh.
            if(countdownTimer!=null) countdownTimer.cancel();
            // The date string is parsed as whole seconds and multiplied by 1000 into milliseconds,
            // with a tick every 1000 ms; a value that is not a plain integer makes parseLong throw
            // NumberFormatException.
            String s = trailer.getLast_live_date();
            countdownTimer      = new CountdownHelper(Long.parseLong(s)*1000L,1000L);
            countdownTimer.setListener(new CountdownListener(this));
            countdownTimer.start();
        }

    }

    @Override
    public void showBoss(Boss boss) {
        if(boss == null){
            bossLayout.setVisibility(View.GONE);
        }else {
            bossLayout.setVisibility(View.VISIBLE);
            // The placeholder is set as the background, so it stays behind the image Glide loads.
            bossLogo.setBackgroundResource(R.drawable.empty_classdetail);
            Glide.with(getContext()).load(boss.getThumb()).into(bossLogo);
            bossLogo.setOnClickListener(new BossClickListener(this,boss));

            String s = boss.getLive_status();
            // Status "1" shows the boss's title with the live badge; any other status shows fixed
            // not-live text and hides the badge.
            if(s.equals("1")){
                liveStatusLayout.setVisibility(View.VISIBLE);
                bossLiveStateText.setText(boss.getTitle());
            }else{
                bossLiveStateText.setText("暂未开播");
                liveStatusLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showRecommendedTeachers(List<ClassAndTeacherInfo> recommendedTeachers) {
        freeList.clear();
        freeList.addAll(recommendedTeachers);
        freeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWorkBooks(List<WorkBook> workBooks) {
        workBookList.clear();
        workBookList.addAll(workBooks);
        workBookAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHotTeachers(List<ClassAndTeacherInfo> superTeachers) {
        teacherList.clear();
        teacherList.addAll(superTeachers);
        teacherAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSchool(Schoolbean schoolbean) {
        // Each call handles one Schoolbean, and its slug picks the target: index_01 goes to the
        // recommended image, which is the only one made clickable, index_02 to the school logo,
        // index_03 to the web logo and index_04 to the VIP icon; any other slug changes nothing.
        if("index_01".equals(schoolbean.getSlug())){
            Glide.with(getContext()).load(schoolbean.getThumb()).into(recommendedBossImage);
            recommendedBossImage.setOnClickListener(new SchoolClickListener(this,schoolbean));
        }
        if("index_02".equals(schoolbean.getSlug())){
            Glide.with(getContext()).load(schoolbean.getThumb()).into(schoolLogo);
        }
        if("index_03".equals(schoolbean.getSlug())){
            Glide.with(getContext()).load(schoolbean.getThumb()).into(webLogo);
        }
        if("index_04".equals(schoolbean.getSlug())){
            Glide.with(getContext()).load(schoolbean.getThumb()).into(vipIcon);
        }



    }

    @Override
    public void setWelcomeText(String text) {
        // The count is compared as a string, so only the exact text "0" hides the badge; for
        // example "3" is shown as 3 followed by the fixed suffix.
        if(text.equals("0")) liveNumberLayout.setVisibility(View.GONE);
        else {
            liveNumberLayout.setVisibility(View.VISIBLE);
            liveNumberText.setText(text+"个课程正在直播");
        }

    }

    @Override
    public void onHomeRefreshEnd() {
        refreshLayout.k();
    }

    @Override
    public void setUnreadBadge(int resId) {
        // The badge arrives as a drawable resource id and becomes the time logo's background, not
        // a number.
        timeLogo.setBackgroundResource(resId);

    }


    @Override
    public void showErrorMessage(int status, String message) {
    }


    //监听广播
    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver does no view work itself: it only posts empty message 0 to handler.
            if (intent.getAction().equals("messagebrv")) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * As a field initializer this runs during construction, so the handler exists before initViews
     * registers the receiver that posts to it.
     */
    Handler handler    = new MessageHandler(this);


    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner passes each element of bannerImages back as an Object, so loadImage casts it
            // to Advertising and loads its cover; this holds only while the banner is given
            // Advertising items.
            loadImage(context,path,imageView);
        }
        public void loadImage(Context context, Object path, ImageView imageView) {
            Advertising info = (Advertising) path;
            Glide.with(context).load(info.getCover()).into(imageView);
        }
    }


    @Override
    public void appendChat(ChatBean chatBean) {
        // The chat item is wrapped as message 9, with the ChatBean stored under key "ct", and
        // handed to handler instead of being shown here.
        Message message = new Message();
        message.what = 9;

        Bundle bundle = new Bundle();
        bundle.putSerializable("ct", chatBean);
        message.setData(bundle);

        handler.sendMessage(message);
    }

    //重新请求首页数据
    public void refreshData(){
        // Before initData has created the presenter this does nothing.
        if(presenter!=null){
            presenter.loadHome();
        }

    }

    /**
     * The remaining ChatView callbacks are empty: the socket here is listen-only, and among the
     * chat callbacks only appendChat is acted on.
     */
    @Override
    public void handleJsonPayload(JsonPayload payload) {

    }

    @Override
    public void parseJsonPayload(JsonPayload payload) throws JSONException {

    }

    @Override
    public void appendChatAndScroll(ChatBean chatBean,boolean needUpdate) {

    }

    @Override
    public void handleJsonChat(JsonPayload payload, ChatBean chat) {

    }

    @Override
    public void showLike(ChatBean chatBean) {

    }

    @Override
    public void showGift(ChatBean chat) {

    }
    @Override
    public void setChatEnabled(boolean enabled) {

    }
    @Override
    public void onChatCleared() {

    }


    @Override
    public void showQuestion(QuestionBean questionBean) {

    }

    @Override
    public void updateWheat(WheatBean wheatBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same getContext() the receiver was registered on; the socket exists only if the
        // user was logged in when initViews ran, hence the null check.
        getContext().unregisterReceiver(messageReceiver);
        if (socketClient != null) socketClient.disconnect();
    }

}
