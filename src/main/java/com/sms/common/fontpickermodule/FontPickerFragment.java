package com.sms.common.fontpickermodule;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.lantavel.common.remotemodule.core.drawable.ItemTitleStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the fonts found in the assets of the font package, with an optional "Default" item and
 * an optional "More Fonts" item. A tap hands the font key ("package:path") to the listener; when
 * no listener is set, the host activity is used if it is one.
 */
public class FontPickerFragment extends Fragment implements AdapterView.OnItemClickListener {
    /** The font package whose install or removal refreshes the grid (see PackageChangeReceiver). */
    static final String FONT_PACKAGE = "com.crazygame.keyboard.font";
    static final String MORE_FONTS = "More Fonts";

    public static boolean useNewLayout = false;

    List<FontItem> fontItems = new ArrayList<FontItem>();
    LayoutInflater inflater;
    String selectedFontKey;
    Context context;
    float defaultPreviewTextSize;
    float previewTextSize;
    Typeface titleTypeface;
    int titleTextSize;
    FontStyle fontStyle;
    Drawable selectIconDrawable;
    int selectedTextColor;
    int unselectedTextColor;
    int gridContentWidth;
    GridView gridView;
    int horizontalSpacing;
    /** Width over height of an item's preview; the title bar is added below it. */
    float itemAspectRatio = 1.5f;
    Drawable gridSelector;
    Drawable titleBackground;

    private FontItemListener fontItemListener;
    private String fontPackage;
    private boolean defaultFontItemEnabled;
    private boolean moreFontsVisible;
    private BaseAdapter adapter;
    private PackageChangeReceiver packageReceiver;
    /** 101 reloads the items and refreshes the grid, 301 scans one package's font folders. */
    private final Handler loadHandler = new Handler(Looper.getMainLooper(), new FontPickerHandler(this));
    /** 201 redraws the grid. */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper(), new FontRefreshHandler(this));

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity.getApplicationContext();
        if (fontItemListener == null && activity instanceof FontItemListener) {
            fontItemListener = (FontItemListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        Resources res = getResources();
        previewTextSize = res.getDimension(FontPickerDimens.font_picker_preview_text_size);
        defaultPreviewTextSize = res.getDimension(FontPickerDimens.font_picker_default_preview_text_size);
        View view = inflater.inflate(FontPickerLayouts.font_picker_fragment, container, false);
        gridView = (GridView) view.findViewById(FontPickerIds.font_picker_gridview);
        horizontalSpacing = res.getDimensionPixelSize(FontPickerDimens.font_picker_gridview_spacing);
        adapter = useNewLayout ? new NewFontGridAdapter(this) : new FontGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        packageReceiver = new PackageChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter);
        requestReload();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
        if (packageReceiver != null) {
            context.unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
        gridView = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < fontItems.size() && fontItemListener != null) {
            fontItemListener.fontItemClick(fontItems.get(position).getFontKey());
        }
    }

    public void setFontItemListener(FontItemListener listener) {
        fontItemListener = listener;
    }

    public void setStyleProvider(FontStyle style) {
        fontStyle = style;
    }

    public void setItemTitleStyle(ItemTitleStyle style) {
        if (style != null) {
            titleTypeface = style.getItemTitleTypeface();
            titleTextSize = style.getItemTitleSize();
        }
    }

    /** The pressed-item selector, the selected mark and the title background. */
    public void setDrawables(Drawable selector, Drawable selectIcon, Drawable titleBk) {
        gridSelector = selector;
        selectIconDrawable = selectIcon;
        titleBackground = titleBk;
        updateFontGrid();
    }

    public void setTitleColors(int selectedColor, int unselectedColor) {
        selectedTextColor = selectedColor;
        unselectedTextColor = unselectedColor;
        updateFontGrid();
    }

    public void setDefaultFontItemEnabled(boolean enabled) {
        defaultFontItemEnabled = enabled;
        requestReload();
    }

    public void setMoreFontsVisible(boolean visible) {
        moreFontsVisible = visible;
        requestReload();
    }

    public void setFontPackage(String packageName) {
        fontPackage = packageName;
        requestReload();
    }

    public void setSelectedFont(String fontKey) {
        selectedFontKey = fontKey;
        updateFontGrid();
    }

    private void requestReload() {
        loadHandler.removeMessages(101);
        loadHandler.sendEmptyMessage(101);
    }

    /**
     * Starts over with the fixed items; the font package's folders are scanned by message 301,
     * which runs before the grid refresh that updateFontGrid queues.
     */
    void loadFonts() {
        fontItems.clear();
        if (defaultFontItemEnabled && context != null) {
            fontItems.add(new FontItem(context.getPackageName(), "default"));
        }
        if (!TextUtils.isEmpty(fontPackage)) {
            loadHandler.sendMessage(loadHandler.obtainMessage(301, fontPackage));
        } else if (moreFontsVisible) {
            // Its key "package:More Fonts" tells the host to open the font package's store page.
            fontItems.add(new FontItem(FONT_PACKAGE, MORE_FONTS));
        }
    }

    void updateFontGrid() {
        refreshHandler.removeMessages(201);
        refreshHandler.sendEmptyMessage(201);
    }

    /** Adds the .ttf and .otf files of one asset folder of the package, unless the listener skips them. */
    void loadFontsFromDir(String packageName, String dir) {
        if (context == null) {
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            String[] names = pm.getResourcesForApplication(packageName).getAssets().list(dir);
            if (names == null) {
                return;
            }
            for (String name : names) {
                String lower = name.toLowerCase();
                // only the folder's own files: a listing may also name nested ones, which their folder's scan adds
                if (name.indexOf('/') >= 0 || (!lower.endsWith(".ttf") && !lower.endsWith(".otf"))) {
                    continue;
                }
                String path = TextUtils.isEmpty(dir) ? name : dir + "/" + name;
                if (fontItemListener != null && fontItemListener.isIgnoreFont(packageName, path)) {
                    continue;
                }
                fontItems.add(new FontItem(packageName, path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void refreshPage() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    void onFontPackageAdded() {
        setFontPackage(FONT_PACKAGE);
    }

    void onFontPackageRemoved() {
        setFontPackage(null);
    }

    void setItemSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
