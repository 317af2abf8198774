/*
 * Shows a book's introduction. readArguments reads the creation time, word count, "book_number"
 * and description as strings, each defaulting to empty. initViews writes them into their
 * TextViews, so readArguments must run first. The size text is fixed and initData does nothing.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.R;

public class BookIntroduceFragment extends BaseFragment {

    private String createTime, wordNumber, bookNumber, description;
    private TextView numberText, timeText, formatText, sizeText, introText;

    @Override
    public void readArguments(Bundle args) {
        createTime = getArguments().getString("create_time", "");
        wordNumber = getArguments().getString("word_number", "");
        bookNumber = getArguments().getString("book_number", "");
        description = getArguments().getString("description", "");
    }

    @Override
    public void initViews(View view) {
        numberText = (TextView) view.findViewById(R.id.tv_number);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        formatText = (TextView) view.findViewById(R.id.tv_geshi);
        sizeText = (TextView) view.findViewById(R.id.tv_data);
        introText = (TextView) view.findViewById(R.id.tv_jieshao);

        numberText.setText(wordNumber);
        timeText.setText(createTime);
        // The "book_number" value goes into the tv_geshi view.
        formatText.setText(bookNumber);
        introText.setText(description);

        // This value is fixed rather than read from the arguments.
        sizeText.setText("5M");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_introduce;
    }

    @Override
    public void initData() {
    }
}
