/*
 * Parses an OkHttp search reply whose data object holds five arrays: chairman, course,
 * companyRooms, chapters and teachers. Each array is bound to ClassAndTeacherInfo. Every entry
 * except the chairmen gets a classtype for its kind. The five lists are then joined into one list
 * for the listener's getData. A code other than "1" sends the info text to error, and a failed
 * call sends a fixed message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

final class SearchListCallback extends StringCallback {
    /**
     * This field may be null, and every use is guarded, so without a listener the merged list is
     * built but not delivered.
     */
    private final OnDataStateListener onDataStateListener;

    SearchListCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (onDataStateListener != null) {
            onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String s, int i) {
        AppLog.logError("searchlist",s);
        Commonality common = JSON.parseObject(s, Commonality.class);
        // Because the comparison starts from the literal, a null code goes to the error branch.
        if ("1".equals(common.getCode())) {
            JSONObject objD = JSON.parseObject(s);
            // All five arrays must be present in data, since each is read without a null check.
            JSONObject obj = objD.getJSONObject("data");
            List<ClassAndTeacherInfo> info = new ArrayList<>();
            String listA = obj.getJSONArray("chairman").toString();
            String b = obj.getJSONArray("course").toString();
            String c = obj.getJSONArray("companyRooms").toString();
            String d = obj.getJSONArray("chapters").toString();
            String e = obj.getJSONArray("teachers").toString();
            // The letters do not follow the key order. Here a1 is chairman, a2 is companyRooms, a3
            // is chapters, a4 is course and a5 is teachers.
            List<ClassAndTeacherInfo> a1 = JSON.parseArray(listA, ClassAndTeacherInfo.class);
            List<ClassAndTeacherInfo> a2 = JSON.parseArray(c, ClassAndTeacherInfo.class);
            List<ClassAndTeacherInfo> a3 = JSON.parseArray(d, ClassAndTeacherInfo.class);
            List<ClassAndTeacherInfo> a4 = JSON.parseArray(b, ClassAndTeacherInfo.class);
            List<ClassAndTeacherInfo> a5 = JSON.parseArray(e, ClassAndTeacherInfo.class);
            // The five list sizes are gathered in a1, a2, a3, a5, a4 order and handed to getMax.
            // Its result bounds the tagging loop below.
            int[] a = {a1.size(), a2.size(), a3.size(), a5.size(), a4.size()};
            int max = JsonDataConfig.getMax(a);
            int num = max;
            // tag each entry with its class type: rooms 3, chapters and courses 2, teachers 1
            for (int k = 0; k < num; k++) {
                // Each list is checked against its own size, so one pass over num indices tags
                // lists of different lengths. For example, with sizes 3, 0, 1 and 4, index 2 tags
                // only a4 and a5.
                if (k < a2.size()) {
                    a2.get(k).setClasstype("3");
                }
                if (k < a3.size()) {
                    a3.get(k).setClasstype("2");
                }
                if (k < a4.size()) {
                    a4.get(k).setClasstype("2");
                }
                if (k < a5.size()) {
                    a5.get(k).setClasstype("1");
                }
            }
            // The combined order is courses, rooms, chapters, teachers, then the chairmen (anchors,
            // classtype "4" as the server sends them).
            info.addAll(a4);
            // In this example, with 2 chairmen added last, the merged list holds 3 + 0 + 1 + 4 + 2
            // = 10 entries.
            info.addAll(a2);
            info.addAll(a3);
            info.addAll(a5);
            info.addAll(a1);
            if (onDataStateListener != null) {
                onDataStateListener.getData(info);
            }
        } else {
            if (onDataStateListener != null) {
                onDataStateListener.error(common.getInfo());
            }
        }
    }
}
