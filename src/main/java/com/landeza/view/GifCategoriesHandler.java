/*
 * Reacts to message codes posted for a GifCategoriesGridView. Depending on the code it refreshes
 * the grid, shows a load-error toast or starts a category search.
 */
package com.landeza.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privirix.theme.whiteblue.R;

class GifCategoriesHandler implements Handler.Callback {
    final GifCategoriesGridView categoriesView;

    GifCategoriesHandler(GifCategoriesGridView categoriesView) {
        this.categoriesView = categoriesView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // Code 1 redraws cells from the category list, which is already updated.
            case 1:
                categoriesView.adapter.notifyDataSetChanged();
                break;
            case 0:
                Toast.makeText(categoriesView.context,
                        R.string.get_json_error, Toast.LENGTH_SHORT)
                        .show();
                break;
            case 3:
                // Fall back to the default category names when no tags are set
                if(categoriesView.tags != null && categoriesView.tags.length > 0) {
                    categoriesView.searchCategories(categoriesView.tags);
                } else {
                    categoriesView.tags = GifCategoriesGridView.categoryNames;
                    categoriesView.searchCategories(categoriesView.tags);
                }
                break;
            // Unlike code 3, code 4 searches with the current tags and has no default fallback, so
            // tags must already be set.
            case 4:
                categoriesView.searchCategories(categoriesView.tags);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
