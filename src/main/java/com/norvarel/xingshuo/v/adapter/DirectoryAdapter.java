/*
 * Lists course sections (目录) and styles each row from its Sectioninfo. The selected section is
 * highlighted, and a state label shows live (直播中), replay (回放) or trial (试看) depending on the live
 * status, video type and free time. trialMode, set through setTrialMode, hides the logo by default
 * and suppresses the trial label. Every row uses one layout and DirectoryHolder. Taps go through
 * DirectoryClickListener to itemClickListener with the position from bind time.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Sectioninfo;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 功能：目录
 */
public class DirectoryAdapter extends BaseListAdapter<Sectioninfo> {

    /**
     * When true, rows start with the logo hidden and no 试看 label is shown; the field defaults to
     * false.
     */
    private boolean trialMode;

    public void setTrialMode(boolean trialMode) {
        this.trialMode = trialMode;
    }

    public DirectoryAdapter(List<Sectioninfo> datas, Context context) {
        super(datas, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new DirectoryHolder(view);
    }

    @Override
    public int getViewType(int position) {
        // Only one row type exists, so the TYPE_ITEM check in bindItemHolder always passes.
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        if (getViewType(position) == TYPE_ITEM) {


            Sectioninfo sectioninfo = items.get(position);

            DirectoryHolder directoryHolder = (DirectoryHolder) holder;

            directoryHolder.className.setText(sectioninfo.getName());

            // This sets only the default logo visibility. The live and video-type branches below
            // can override it, so their order decides the final state.
            if (!trialMode) {

                directoryHolder.logo.setVisibility(View.VISIBLE);
            } else {

                directoryHolder.logo.setVisibility(View.GONE);
            }

            // "1" 表示当前选中的小节
            if (sectioninfo.getSeletor().equals("1")) {

                // getSeletor() is called before equals, so a null selector throws. Selected rows
                // get blue text and the animated live icon, and their arrow is hidden.
                directoryHolder.className.setTextColor(context.getResources().getColor(R.color.blue));

                directoryHolder.liveLogo.setVisibility(View.VISIBLE);

                directoryHolder.arrow.setVisibility(View.INVISIBLE);
            } else {

                directoryHolder.className.setTextColor(context.getResources().getColor(R.color.textcolor));

                directoryHolder.liveLogo.setVisibility(View.GONE);

                directoryHolder.arrow.setVisibility(View.VISIBLE);
            }

            // A live status of "1" takes priority over the video type. Such a row shows 直播中 in
            // white on blue with the logo hidden, whatever its video type.
            if ("1".equals(sectioninfo.getLive_status())) {//直播中

                directoryHolder.stateLabel.setText("直播中");

                directoryHolder.stateLabel.setVisibility(View.VISIBLE);

                directoryHolder.stateLabel.setTextColor(context.getResources().getColor(R.color.withe));

                directoryHolder.stateLabel.setBackgroundResource(R.drawable.retangle_blue);

                directoryHolder.logo.setVisibility(View.GONE);

            } else {//非直播中

                // Type "3" rows show a replay label in blue on the light background. The logo
                // becomes INVISIBLE, which, unlike GONE, keeps its space in the layout.
                if ("3".equals(sectioninfo.getVideo_type())) {

                    directoryHolder.stateLabel.setVisibility(View.VISIBLE);

                    directoryHolder.logo.setVisibility(View.INVISIBLE);

                    directoryHolder.stateLabel.setText("回放");

                    directoryHolder.stateLabel.setTextColor(context.getResources().getColor(R.color.blue));

                    directoryHolder.stateLabel.setBackgroundResource(R.drawable.retangle_blue_qian);

                    // free_time must parse as an integer, or parseInt throws. For example,
                    // free_time "60" with trialMode false relabels the row 试看 but keeps the replay
                    // colours.
                    if (Integer.parseInt(sectioninfo.getFree_time()) > 0 && !trialMode) {

                        directoryHolder.stateLabel.setText("试看");
                    }
                }

                if ("2".equals(sectioninfo.getVideo_type())) {

                    // Type "2" rows show a label only when trial time exists and trial mode is
                    // off, in white on blue; otherwise the label is removed.
                    if (Integer.parseInt(sectioninfo.getFree_time()) > 0 && !trialMode) {

                        directoryHolder.stateLabel.setText("试看");

                        directoryHolder.stateLabel.setVisibility(View.VISIBLE);

                        directoryHolder.stateLabel.setTextColor(context.getResources().getColor(R.color.withe));

                        directoryHolder.stateLabel.setBackgroundResource(R.drawable.retangle_blue);

                    } else {

                        directoryHolder.stateLabel.setVisibility(View.GONE);
                    }
                }

                // Type "1" rows show the logo and no label, even in trial mode.
                if ("1".equals(sectioninfo.getVideo_type())) {

                    directoryHolder.logo.setVisibility(View.VISIBLE);

                    directoryHolder.stateLabel.setVisibility(View.GONE);
                }
            }

            //设置监听
            directoryHolder.container.setOnClickListener(new DirectoryClickListener(this, position));
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_directoryvideo;
    }

    public class DirectoryHolder extends RecyclerView.ViewHolder {

        ConstraintLayout container;

        PercentTextView stateLabel;

        PercentTextView className;

        ImageView logo;

        GifImageView liveLogo;

        ImageView arrow;

        public DirectoryHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.bg);
            stateLabel = itemView.findViewById(R.id.state);
            className = itemView.findViewById(R.id.classname);
            logo = itemView.findViewById(R.id.logo);
            liveLogo = itemView.findViewById(R.id.livelogo);
            arrow = itemView.findViewById(R.id.imageView38);

        }
    }
}
