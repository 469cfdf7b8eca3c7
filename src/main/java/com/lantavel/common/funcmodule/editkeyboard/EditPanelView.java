/*
 * Lays out an editing-key panel for an input method and binds each key to a handler object that
 * holds a reference back to this view. A click goes to the handler, which calls
 * syncInputConnection to fetch the current InputConnection. The handler then sends key events,
 * commits clipboard text or runs a context-menu action on it. Selection mode is simulated with the
 * left shift key: startSelection sends shift down and sets chooseFlag, and endSelection sends
 * shift up and replays lastKeyCode. Every handler shares the connection, the flag, the last key
 * code and the clipboard manager as package-visible fields. setInputService must be called before
 * any key is pressed.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.content.ClipboardManager;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import com.lantavel.common.funcmodule.ClipboardIds;
import com.lantavel.common.funcmodule.FuncLayoutIds;

/**
 * 编辑键盘功能布局
 *
 */

public class EditPanelView extends LinearLayout {
    /**
     * Read by the copy, cut and paste handlers. It is fetched once in initViews.
     */
    ClipboardManager clipboardManager;  //剪贴板管理
    Context context;//context
    /**
     * Refreshed from inputService by syncInputConnection on every handler click, and by
     * startSelection and endSelection. It is null when no field is connected.
     */
    InputConnection inputConnection;//输入连接
    /**
     * Holds the previous non-null connection, so syncInputConnection can tell whether the target
     * field changed.
     */
    private InputConnection lastInputConnection;//原输入连接
    private InputMethodService inputService;//输入服务

    private boolean isSelection = false;  //记录是否全选
    /**
     * True while startSelection holds the shift key down. The copy, cut, paste and delete handlers
     * end selection mode when it is set.
     */
    boolean chooseFlag = false;      //标记选择按钮是否点击
    /**
     * Set by the up, down, left, right and space handlers, and replayed by endSelection after
     * shift is released. It stays 0 until one of them runs, and home, end and select-all leave it
     * unchanged.
     */
    int lastKeyCode;

    private ImageButton upButton;        //上
    private ImageButton downButton;      //下
    private ImageButton leftButton;      //左
    private ImageButton rightButton;     //右
    private ImageButton deleteButton;    //删除
    private ImageButton backButton;      //返回
    private ImageButton clipboardButton; //剪切板
    private ImageButton homeButton;      //Home
    private ImageButton endButton;       //End
    private ImageButton spaceButton;     //空格建

    /**
     * Package-visible so ChooseButtonHandler can set its selected state.
     */
    Button chooseButton;     //选择
    private Button cutButton;        //剪切
    private Button copyButton;       //复制
    private Button pasteButton;      //粘贴
    private Button selectAllButton;  //全选


    public EditPanelView(Context context) {
        super(context);
        initialize(context);
    }

    public EditPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        initViews();
    }

    public void setInputService(InputMethodService service) {
        inputService = service;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);//在当前的界面显示
        // Inflates straight into this LinearLayout, so the ids below are found among its own
        // children.
        View layout = inflater.inflate(FuncLayoutIds.new_editkeyboard_layout, this);
        copyButton = (Button) layout.findViewById(ClipboardIds.key_copy);
        selectAllButton = (Button) layout.findViewById(ClipboardIds.key_all);
        cutButton = (Button) layout.findViewById(ClipboardIds.key_cut);
        pasteButton = (Button) layout.findViewById(ClipboardIds.key_paste);
        clipboardButton = (ImageButton) layout.findViewById(ClipboardIds.key_clipboard);
        chooseButton = (Button) layout.findViewById(ClipboardIds.key_choose);
        deleteButton = (ImageButton) layout.findViewById(ClipboardIds.key_delet);
        backButton = (ImageButton) layout.findViewById(ClipboardIds.key_back);
        upButton = (ImageButton) layout.findViewById(ClipboardIds.key_up);
        downButton = (ImageButton) layout.findViewById(ClipboardIds.key_down);
        leftButton = (ImageButton) layout.findViewById(ClipboardIds.key_left);
        rightButton = (ImageButton) layout.findViewById(ClipboardIds.key_right);
        homeButton = (ImageButton) layout.findViewById(ClipboardIds.key_home);
        endButton = (ImageButton) layout.findViewById(ClipboardIds.key_end);
        spaceButton = (ImageButton) layout.findViewById(ClipboardIds.key_space);

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        bindButtons();
    }

    private void bindButtons() {
        // The back and clipboard keys are not bound here. The owner supplies them through
        // setBackButtonListener and setClipboardButtonListener.
        setUpButton(new UpButtonHandler(this));
        setDownButton(new DownButtonHandler(this));
        setRightButton(new RightButtonHandler(this));
        setLeftButton(new LeftButtonHandler(this));
        setChooseButton(new ChooseButtonHandler(this));
        setCopyButton(new CopyButtonHandler(this));
        setPasteButton(new PasteButtonHandler(this));
        setDeleteButton(new DeleteButtonHandler(this));
        setCutButton(new CutButtonHandler(this));
        setSelectAllButton(new SelectAllButtonHandler(this));
        setHomeButton(new HomeButtonHandler(this));
        setEndButton(new EndButtonHandler(this));
        setSpaceButton(new SpaceButtonHandler(this));


    }

    final void syncInputConnection() {
        // A null current connection is not saved, so lastInputConnection keeps the last real field
        // across a gap with no connection.
        if (inputConnection != null) {
            lastInputConnection = inputConnection;
        }
        // Requires setInputService first, because inputService is dereferenced with no check.
        inputConnection = inputService.getCurrentInputConnection();
        /**
         * 更换输入控制器，如更换聚焦的EdiTtext
         * 需要重新start选择
         */
        if (inputConnection != lastInputConnection && chooseFlag) {
            // For example, while selecting in one field the user focuses another. The new
            // connection differs from lastInputConnection, so shift is pressed down again on the
            // new field.
            startSelection();
        }
    }

    public void startSelection() {
        // Fetches the connection itself, so it does not need a prior syncInputConnection. The flag
        // is set even when no field is connected.
        inputConnection = inputService.getCurrentInputConnection();
        if (inputConnection != null) {
            KeyEvent keyEvent1 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT);
            // Only the down event is sent, so shift stays down on the connection until
            // endSelection sends its up event.
            inputConnection.sendKeyEvent(keyEvent1);
        }
        chooseFlag = true;
    }

    public void endSelection() {
        inputConnection = inputService.getCurrentInputConnection();
        if (inputConnection != null) {
            // Shift is released first, and then a down event for lastKeyCode is sent on the same
            // connection.
            KeyEvent keyEvent1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT);
            inputConnection.sendKeyEvent(keyEvent1);
            KeyEvent keyEvent2 = new KeyEvent(KeyEvent.ACTION_DOWN, lastKeyCode);
            inputConnection.sendKeyEvent(keyEvent2);
        }
        // The flag and the button highlight are reset even with no connection, so the panel leaves
        // selection mode either way.
        chooseFlag = false;
        chooseButton.setSelected(chooseFlag);
    }

    public boolean getChooseFlag() {
        return chooseFlag;
    }


    /*
* ##UP##
*/
    public void setUpButton(UpButtonListener upListener) {
        // Each setter takes its own listener interface, so a handler fits only its matching key.
        // View.setOnClickListener replaces any listener set before.
        upButton.setOnClickListener(upListener);
    }


    /*
* ##DOWN##
*/
    public void setDownButton(DownButtonListener downButtonListener) {
        downButton.setOnClickListener(downButtonListener);
    }


    /*
* ##LEFT##
*/
    public void setLeftButton(LeftButtonListener leftButtonListener) {
        leftButton.setOnClickListener(leftButtonListener);
    }


    /*
* ##RIGHT##
*/
    public void setRightButton(RightButtonListener rightButtonListener) {
        rightButton.setOnClickListener(rightButtonListener);
    }


    /*
* ##CHOOSE##
*/
    public void setChooseButton(ChooseButtonListener chooseButtonListener) {
        chooseButton.setOnClickListener(chooseButtonListener);
    }


    /*
* ##COPY##
*/
    public void setCopyButton(CopyButtonListener copyButtonListener) {
        copyButton.setOnClickListener(copyButtonListener);
    }


    /*
* ##PASTE##
*/
    public void setPasteButton(PasteButtonListener pasteButtonListener) {
        pasteButton.setOnClickListener(pasteButtonListener);
    }


    /*
* ##DELET##
*/
    public void setDeleteButton(DeleteButtonListener deleteButtonListener) {
        deleteButton.setOnClickListener(deleteButtonListener);
    }


    /*
* ##CUT##
*/
    public void setCutButton(CutButtonListener cutButtonListener) {
        cutButton.setOnClickListener(cutButtonListener);
    }


    /*
* ##ALL##
*/
    public void setSelectAllButton(SelectAllButtonListener selectAllButtonListener) {
        selectAllButton.setOnClickListener(selectAllButtonListener);
    }


    /*
* ##BACK##
*/
    public void setBackButtonListener(BackButtonListener backButtonListener) {
        // The owner calls this, because bindButtons leaves the back key without a listener.
        backButton.setOnClickListener(backButtonListener);
    }


    /*
* ##CLIPBOARD##
*/
    public void setClipboardButtonListener(ClipboardButtonListener clipboardButtonListener) {
        // The owner calls this, because bindButtons leaves the clipboard key without a listener.
        clipboardButton.setOnClickListener(clipboardButtonListener);
    }


    /*
* ##HOME##
*/
    public void setHomeButton(HomeButtonListener homeListener) {
        homeButton.setOnClickListener(homeListener);
    }


    /*
* ##END##
*/
    public void setEndButton(EndButtonListener endButtonListener) {
        endButton.setOnClickListener(endButtonListener);
    }


    /*
* ##SPACE##
*/
    public void setSpaceButton(SpaceButtonListener spaceButtonListener) {
        spaceButton.setOnClickListener(spaceButtonListener);
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // This and the two overrides below pass the call unchanged to LinearLayout.
        return super.generateLayoutParams(attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return super.generateDefaultLayoutParams();
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return super.generateLayoutParams(p);
    }


    public void setIsSelection(boolean select) {
        this.isSelection = select;
    }

    public boolean getIsSelection() {
        return this.isSelection;
    }


}
