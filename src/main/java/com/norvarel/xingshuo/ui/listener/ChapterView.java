/*
 * Receives one Bookchapterinfo per call, plus a no-argument onChapterEnd signal.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.Bookchapterinfo;

public interface ChapterView
{
    void showChapter(Bookchapterinfo bookchapterinfo);
    void onChapterEnd();
}
