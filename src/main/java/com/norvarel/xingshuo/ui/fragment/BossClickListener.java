/*
 * Routes a tap on the featured boss image. When the boss's live status is "1", it opens the live
 * player with the anchor id, but first sends the user to the login screen if LoginChecker says a
 * login is needed. Any other status opens the course-quality list with a fixed title, id "1" and
 * type "1". HomeFragment.showBoss creates one listener per Boss and starts every activity through
 * that fragment.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.m.bean.Boss;
import com.norvarel.xingshuo.view.activity.ClassQualityActivity;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;

class BossClickListener implements View.OnClickListener {
    final    HomeFragment homeFragment;
    final    Boss         boss;

    BossClickListener(HomeFragment homeFragment, Boss boss){
        this.homeFragment = homeFragment;
        this.boss         = boss;
    }
    @Override
    public void onClick(View v) {
        // Calling equals on the literal means a null live status falls into the else branch
        // instead of throwing.
        if("1".equals(boss.getLive_status())){

            // 未登录时先进入登录页
            if(LoginChecker.needLogin(homeFragment.getContext())) {
                Intent intent = new Intent(homeFragment.getContext(), LoginActivity.class);
                homeFragment.startActivity(intent);

            }else{
                Intent intent = new Intent(homeFragment.getContext(), LivePlayerActivity.class);
                intent.putExtra("id",boss.getAnchor_id());
                homeFragment.startActivity(intent);
            }
        }
        else{
            Intent intent = new Intent(homeFragment.getContext(), ClassQualityActivity.class);
            intent.putExtra("name","董事长专题");
            intent.putExtra("id","1");
            intent.putExtra("type","1");
            homeFragment.startActivity(intent);
        }
    }
}
