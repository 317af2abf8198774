/*
 * Applies a recorded-session response to EnterpriseRecordFragment. The fragment's refreshing flag
 * decides between replacing and appending. The listener gets onPlayStarted after a first page and
 * onPlayStopped after a later one. The adapter mode and callback are then updated from the new
 * list.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.bean.EnterpriseRecordInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.Collection;
import java.util.List;

class RecordDataListener implements OnDataStateListener {

        final EnterpriseRecordFragment fragment;

        RecordDataListener(EnterpriseRecordFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void getData(Object data) {
            // Records change whether or not a listener is set. The adapter refresh and onRecordsLoaded
            // below run either way.
            {
                List<EnterpriseRecordInfo> recordInfoList = (List) data;
                // An empty or null first page leaves one placeholder. For example, 0 records gives
                // records = [one EnterpriseRecordInfo with empty = true], so onRecordsLoaded
                // receives 1.
                if(fragment.refreshing) {
                    //刷新
                    fragment.records.clear();
                    if(recordInfoList!=null && recordInfoList.size()>0) {
                        fragment.records.addAll((Collection) data);
                    } else {
                        EnterpriseRecordInfo recordInfo = new EnterpriseRecordInfo();
                        recordInfo.setEmpty(true);
                        fragment.records.add(recordInfo);
                    }
                    if (fragment.listener != null) {
                        fragment.listener.onPlayStarted();
                    }
                } else {
                    // Appending at the current size keeps earlier pages in front.
                    int index = fragment.records.size();
                    fragment.records.addAll(index,(Collection) data);
                    if (fragment.listener != null) {
                        fragment.listener.onPlayStopped();
                    }
                }
            }
            AppLog.logError("dddd", "" + fragment.sectionGroups.size());
            fragment.adapter.setMode(fragment.joined);
            fragment.adapter.notifyDataSetChanged();
            if (fragment.callback != null) {
                fragment.callback.onRecordsLoaded(fragment.records.size());
            }
        }

        @Override
        public void error(String error) {
            AppLog.showToast(fragment.getContext(), error);
            // Only a failed later page rolls page back. A failed refresh leaves it at 1.
            if(!fragment.refreshing) {
                fragment.page--;
            }
        }
    }
