package com.lantavel.common.uimodule.tip;

/**
 * TipView状态监听器, 这个接口用于监听TipView的出现和消失
 */
public interface TipStateListener {
    /**
     * 通知TipView状态的变化
     * 
     * @param saveName saveName标识
     * @param addOrRemove true: tip被添加; false: tip被移除
     */
    void onTipStateChange(String saveName, boolean addOrRemove);
}
