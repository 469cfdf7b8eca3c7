/*
 * Shows an eight-slot history of copied text as a grid inside an input method and feeds new system
 * clipboard text into it. The layout registers itself with ClipboardManager when constructed. Each
 * primary-clip change shifts the new text into clips[0] and rebuilds a ClipAdapter, so the grid
 * redraws from the shared clips array. onMeasure computes clipItemHeight, which the adapter reads
 * when it inflates rows. setInputService must be called before a row is tapped, because row clicks
 * commit text through that service. unregisterClipListener detaches the clipboard callback.
 */
package com.lantavel.common.funcmodule.clipboard;

import android.content.ClipboardManager;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lantavel.common.funcmodule.ClipboardIds;
import com.lantavel.common.funcmodule.FuncLayoutIds;

/**
 * 剪切板功能布局
 */

public class ClipBoardLayout extends LinearLayout implements ClipboardManager.OnPrimaryClipChangedListener {
    Context context;
    InputMethodService inputService;

    GridView clipGridView;
    ClipAdapter clipAdapter;

    TextView clearButton;
    RelativeLayout hideClipBar;
    ImageButton hideClipButton;

    /**
     * emptyClips fills this with 8 empty strings, and recordClipboardText assumes at least 8
     * slots. Index 0 is the newest copy; empty slots are skipped on click.
     */
    String[] clips;//保存最近复制的8条历史记录

    /**
     * Fetched in registerClipListener and fetched again on every recordClipboardText.
     */
    private ClipboardManager clipboardManager;  //剪贴板管理

    //每项剪切留言的高度
    int clipItemHeight = 0;

    public ClipBoardLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ClipBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void setInputService(InputMethodService inputService) {
        this.inputService = inputService;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(FuncLayoutIds.clipboard_layout, this);
        clipGridView = (GridView) layout.findViewById(ClipboardIds.ClipGridView);
        clearButton = (TextView) layout.findViewById(ClipboardIds.clear);
        hideClipBar = (RelativeLayout) layout.findViewById(ClipboardIds.hideClipBar);
        hideClipButton = (ImageButton) layout.findViewById(ClipboardIds.hideClip);

        // Must run before the adapter is created, since getCount reads clips.length.
        emptyClips();//清空剪切板
        clipAdapter = new ClipAdapter(this);
        clipGridView.setAdapter(clipAdapter);
        //更新监听剪切板消息
        registerClipListener();
        setupClearButton();
    }

    /*** 注册剪贴板监听事件*/
    private void registerClipListener() {
        // The listener stays attached to the system clipboard until the owner calls
        // unregisterClipListener.
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(this);
    }

    /*** 注销剪贴板监听事件*/
    public void unregisterClipListener() {
        clipboardManager.removePrimaryClipChangedListener(this);
    }

    @Override
    public void onPrimaryClipChanged() {
        // Recording happens first, so the rebuilt adapter sees the updated array.
        recordClipboardText();
        // Passing the same array leaves clips unchanged. The useful effect is the fresh adapter,
        // which makes the GridView re-query every row.
        setClipTextView(clips);
    }

    private void setupClearButton() {
        setClearButtonListener(new ClearButtonListener(this));
    }

    public void setClipTextView(String[] largerclips) {
        // Keeps the caller's array reference itself, so later shifts in recordClipboardText write
        // into the caller's array.
        this.clips = largerclips;
        clipAdapter = new ClipAdapter(this);
        clipGridView.setAdapter(clipAdapter);
    }


    public void clearHistory() {
        //清空剪切板
        emptyClips();
        // A new adapter is attached instead of notifying the old one, and the grid re-reads the
        // eight blank slots.
        clipAdapter = new ClipAdapter(this);
        clipGridView.setAdapter(clipAdapter);
    }


    public void setClipGridViewListener(ClipItemSelectListener clipListener) {
        // Sets an item-click handler on the grid itself, separate from the per-row click listeners
        // set in ClipAdapter.getView.
        clipGridView.setOnItemClickListener(clipListener);
    }

    public void setClearButtonListener(View.OnClickListener onClearClick) {
        clearButton.setOnClickListener(onClearClick);
    }

    public void setHideClipButtonListener(View.OnClickListener onHideClipClick) {
        // The same listener goes on both the bar and the button, so a tap on either one runs it.
        hideClipBar.setOnClickListener(onHideClipClick);
        hideClipButton.setOnClickListener(onHideClipClick);
    }


    private void emptyClips() {
        // Replaces the array instead of clearing it in place, so an array handed in earlier
        // through setClipTextView is left as it was.
        clips = new String[]{"", "", "", "", "", "", "", ""};
    }

    //记录剪切板内容
    private void recordClipboardText() {
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Skips null text, empty text, and text equal to the newest entry. Duplicates are checked
        // only against clips[0], so copying an older entry again adds it a second time.
        if (clipboardManager.getText() != null
                && clipboardManager.getText().toString().length() > 0
                && !clips[0].equals(clipboardManager.getText().toString())
                ) {
            // Entries move one slot older, working from the end backwards so none is overwritten
            // before it is moved, and clips[7] is dropped. For example, [a,b,c,...] becomes
            // [x,a,b,...] after copying x.
            clips[7] = clips[6];
            clips[6] = clips[5];
            clips[5] = clips[4];
            clips[4] = clips[3];
            clips[3] = clips[2];
            clips[2] = clips[1];
            clips[1] = clips[0];
            clips[0] = clipboardManager.getText().toString();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = measureSpecSize(heightMeasureSpec);
        // Row height is half of what is left after the hide bar and three top paddings. For
        // example, a height of 400, a bar of 60 and a padding of 10 give (400-60-30)/2 = 155.
        // hideClipBar.getHeight() comes from the last layout pass and is 0 before the first one.
        clipItemHeight = (heightSize - hideClipBar.getHeight() - (clipGridView.getPaddingTop() * 3)) / 2;

    }

    /**
     * EXACTLY and AT_MOST return the spec size; UNSPECIFIED returns 0.
     */
    private int measureSpecSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

}
