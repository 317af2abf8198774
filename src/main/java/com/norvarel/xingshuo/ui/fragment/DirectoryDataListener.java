/*
 * Receives the section directory for CourseDirectoryFragment, replaces its sections, and tells the
 * listener and callback that loading finished. On failure it only shows the error text as a toast.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.Collection;

class DirectoryDataListener implements OnDataStateListener {

        final CourseDirectoryFragment fragment;

        DirectoryDataListener(CourseDirectoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void getData(Object data) {
            if (fragment.listener != null)
            {
                fragment.listener.onPlayStarted();
            }
            // Clears then adds, so a reload never duplicates rows and the adapter keeps the same
            // list object.
            fragment.sections.clear();
            fragment.sections.addAll((Collection) data);

            AppLog.logError("dddd", "" + fragment.sectionGroups.size());
            // Trial mode is applied from joined on every load, so a join made before the response
            // arrives still shows.
            fragment.sectionAdapter.setTrialMode(fragment.joined);
            fragment.sectionAdapter.notifyDataSetChanged();
            if (fragment.callback != null) {
                fragment.callback.onSectionsLoaded(fragment.sections.size());
            }
        }

        @Override
        public void error(String error) {
            AppLog.showToast(fragment.getContext(), error);
        }
    }
