/*
 * A toolbar button that builds its panel by reflection from the layout's "panel" attribute, shows
 * the panel's themed icon, and, when the panel reports isPanel, hosts the panel's view in a
 * PopupWindow dropped below an anchor view. Construction runs init, then onFinishInflate puts the
 * panel view into the popup. configView has to run before openPanel so the popup has an anchor and
 * a height. openPanel and closePanel toggle the selected state, the popup, the panel's open and
 * close hooks and the tip listener. When showNew is set, a red-dot tip keyed by the panel
 * attribute is kept in TipManager from attach until release.
 */
package com.android.inputmethod.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.inputmethodservice.InputMethodService;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.inputmethod.latin.PubNativeHelper;
import com.android.inputmethod.latin.utils.YhAdsEntry;
import com.privirix.theme.whiteblue.R;
import com.lantavel.common.uimodule.tip.TipManager;
import com.lantavel.common.uimodule.tip.TipStateListener;

public class ToolBarIcon extends ImageView implements TipStateListener{

	/**
	 * Prepended to the layout's panel attribute to form a class name; a panel value Foo gives
	 * com.android.inputmethod.toolbar.Foo.
	 */
	private final static String PANEL_NAME_PREFIX = "com.android.inputmethod.toolbar.";

	private Context mContext;
	private ToolBarPanel mPanel;
	private String mName;
	private boolean mShowNew;
	/**
	 * Read from the updateShowNew attribute and passed unchanged to TipManager.addTipView together
	 * with the tip name.
	 */
	private boolean mUpdateShowNew;
	/**
	 * Holds the panel's view only for panels whose isPanel is true; stays null otherwise, and
	 * every popup step checks for that.
	 */
	private PopupWindow mPanelContainer;
	/**
	 * Set by configView; openPanel shows the popup below this view.
	 */
	private View mAnchor;
	private PanelRequestListener mPanelRequestListener;
	
	public ToolBarIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		mShowNew = false;
		mUpdateShowNew = false;
		mName = null;
		mPanelRequestListener = null;
		init(context, attrs);
	}
	public ToolBarIcon(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mShowNew = false;
		mUpdateShowNew = false;
		mName = null;
		mPanelRequestListener = null;
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs){
		// The application context is kept and handed to the panel, the popup and TipManager.
		mContext = context.getApplicationContext();
		TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.ToolBarIcon, 0, 0);
		mName = a.getString(R.styleable.ToolBarIcon_panel);
		mShowNew = a.getBoolean(R.styleable.ToolBarIcon_showNew, false);
		mUpdateShowNew = a.getBoolean(R.styleable.ToolBarIcon_updateShowNew, false);
		String panelClassName = PANEL_NAME_PREFIX + mName;
		// The named class needs an accessible no-argument constructor and must extend
		// ToolBarPanel, because instancePanel uses newInstance and the result is cast here.
		mPanel = (ToolBarPanel)instancePanel(panelClassName);
		// init has to run before getIcon below, since the panel resolves its icon through the
		// context it stores here.
		mPanel.init(mContext, this);
		a.recycle();
		setImageDrawable(mPanel.getIcon());
		if(mPanel.isPanel()){
			mPanelContainer = new PopupWindow(mContext);
			mPanelContainer.setBackgroundDrawable(null);
		}else{
			mPanelContainer = null;
		}
	}
	
	// Creates the panel by its class name, or returns null if that fails
	private Object instancePanel(String panelName){
		Object obj = null;
		Class<?> panelClass = null;
		try{
			panelClass = Class.forName(panelName);
			obj = panelClass.newInstance();
		}catch(Exception er){
			er.printStackTrace();
		}
		return obj;
	}
	public boolean isPanel(){
		return mPanel.isPanel();
	}

	public ToolBarPanel getPanel(){
		return mPanel;
	}
	
	public void setPanelRequestListener(PanelRequestListener listener){
		mPanelRequestListener = listener;
	}
	
	public void requestClosePanel(){
		if(mPanelRequestListener != null){
			mPanelRequestListener.onPanelCloseRequest(ToolBarIcon.this);
		}
	}
	
	public void release(){
		mPanel.onDestroy();
		if(mShowNew){
			TipManager.getInstance(mContext).removeListener(this);
			TipManager.getInstance(mContext).removeTipView(mName);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		// The popup content is built once, right after inflation, so onCreateView is called only
		// for popup panels.
		if(mPanelContainer != null){
			mPanelContainer.setContentView(mPanel.onCreateView());
		}

	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach to a window goes through checkShowTip, so the tip view is added again when
		// the view is reattached.
		checkShowTip();
	}

	@Override
	public void onTipStateChange(final String id, final boolean enbale) {
		// The tip is dismissed only when TipManager reports it disabled and the panel no longer
		// asks for it.
		if(!enbale && mPanel != null && !mPanel.needTip()){
			TipManager.getInstance(mContext).dismissTip(mName);
		}
	}
	
	/**
	 * Sets the popup to full width and the given height, then passes the same anchor and height to
	 * the panel.
	 */
	public void configView(View anchor, int height){
		mAnchor = anchor;
		if(mPanelContainer != null){
			mPanelContainer.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			mPanelContainer.setHeight(height);
		}
		mPanel.configView(anchor, height);
	}
	public void setIputService(InputMethodService ims){
		mPanel.setInputService(ims);
	}

	public void setGiftEnv(YhAdsEntry gift, YhAdsEntry shortCutIcon, PubNativeHelper pubNativeHelper){
		mPanel.setGiftEnv(gift, shortCutIcon, pubNativeHelper);
	}
	
	public void openPanel(){
		// Popup panels are marked selected and shown under the anchor if not already showing.
		// Other panels stay unselected and only get onOpen, so they act as one-shot actions.
		if(mPanel.isPanel()){
			setSelected(true);
			mPanel.onOpen();
			if(mPanelContainer != null && !mPanelContainer.isShowing()){
				try {
					// A failure while showing is printed and swallowed, leaving the icon selected
					// and the panel opened.
					mPanelContainer.showAsDropDown(mAnchor);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else{
			setSelected(false);
			mPanel.onOpen();
		}
		// The tip listener is registered only while the panel is open; closePanel removes it
		// again.
		if(mShowNew){
			TipManager.getInstance(mContext).addListener(this);
		}
		// Sends the panel's own event name through AdUpdateHelper on every open, including opens
		// of non-popup panels.
		AdUpdateHelper.sendEvent(mContext,
				mPanel.getEventName());
	}
	
	public void closePanel(){
		setSelected(false);
		// Only popup panels get onClose; non-popup panels are just deselected.
		if(mPanel.isPanel()){
			if(mPanelContainer != null && mPanelContainer.isShowing()){
				mPanelContainer.dismiss();
			}
			mPanel.onClose();
		}
		if(mShowNew){
			TipManager.getInstance(mContext).removeListener(this);
		}
	}

	/**
	 * A click clears the red dot once the panel reports that it no longer needs the tip.
	 */
	public void clickPanel(){
		if(mShowNew){
			if(!mPanel.needTip()){
				TipManager.getInstance(mContext).dismissTip(mName);
			}
		}
	}

	public void updateShowTip(){
		if(mShowNew){
			// Unlike checkShowTip, the tip is reset and re-added only when the panel reports an
			// update.
			if(mPanel.updateShowTip()){
				TipManager.getInstance(mContext).resetTip(mName);
				TipManager.getInstance(mContext).addTipView(mContext, ToolBarIcon.this, mName, mUpdateShowNew,
						mContext.getResources().getDrawable(R.drawable.ic_red_dot), null);
			}
		}
	}
	
	private void checkShowTip(){
		if(mShowNew){
			// The tip view is added whenever showNew is set, but its state is reset only when the
			// panel still needs the tip.
			if(mPanel.needTip()){
				TipManager.getInstance(mContext).resetTip(mName);
			}
			TipManager.getInstance(mContext).addTipView(mContext, ToolBarIcon.this, mName, mUpdateShowNew,
					mContext.getResources().getDrawable(R.drawable.ic_red_dot), null);
		}
	}

	/**
	 * Lets an owner close this icon's panel on request; requestClosePanel does nothing while no
	 * listener is set.
	 */
	interface PanelRequestListener {
		void onPanelCloseRequest(ToolBarIcon toolBarIcon);
	}

}
