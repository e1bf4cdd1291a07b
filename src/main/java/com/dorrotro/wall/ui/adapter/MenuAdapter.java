/*
 * Shows a menu as MenuItem rows of five kinds: plain text, checkbox, checked-mark indicator, radio
 * toggle and divider. Indicator rows draw an up arrow, a down arrow or a blank icon according to
 * their state. Toggle rows take their checked state from their data. resetOtherItems clears the
 * state or the check of every other row in the same group. It changes only the data, so the list
 * must be refreshed separately before the views change.
 */
package com.dorrotro.wall.ui.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.acg.master.wallpapers.R;
import com.dorrotro.ui.adapter.QuickBaseMultiAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import unnamed.MenuItem;

public class MenuAdapter extends QuickBaseMultiAdapter<MenuItem, BaseViewHolder> {

    public MenuAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.simple_item);
        addItemType(2, R.layout.simple_item_checkbox);
        addItemType(3, R.layout.simple_item_checkedmark);
        addItemType(4, R.layout.simple_item_radio);
        addItemType(5, R.layout.simple_item_divider);
    }

    /**
     * group is matched against each item's group. Every other item in group 0
     * must hold an Indicator and is cleared. Every other item in group 1 must hold a Toggle and is
     * unchecked. Position skip is left as it is.
     */
    public void resetOtherItems(int skip, int group) {
        // Only the data objects change; no notify call is made, so visible rows update on their
        // next bind.
        for (int i = 0; i < getItemCount(); i++) {
            
            if (i == skip) {
                continue;
            }

            MenuItem menuItem = getItem(i);

            // Rows whose group differs, and any group other than 0 or 1, are left untouched.
            if (group == menuItem.getGroup()) {
                switch (group) {
                    case 0:
                        ((MenuItem.Indicator) menuItem.getData()).clearState();
                        break;
                    case 1:
                        ((MenuItem.Toggle) menuItem.getData()).uncheck();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuItem item) {
        // Switches on the item's own type, the same key that picked the layout.
        switch (item.getItemType()) {
            case 4:
                MenuItem.Toggle toggle = (MenuItem.Toggle) item.getData();
                holder.setText(R.id.nav_view_item, toggle.text);
                // The radio row's checked state is reapplied from the Toggle on every bind.
                holder.setChecked(R.id.nav_view_item, toggle.checked);
                break;
            case 3:
                MenuItem.Indicator indicator = (MenuItem.Indicator) item.getData();
                holder.setText(R.id.nav_view_item, indicator.title);

                int state = indicator.getState();

                TextView textView = holder.getView(R.id.nav_view_item);
                // The accent color used for tinting, read through Resources.getColor without a
                // theme.
                int color = textView.getResources().getColor(R.color.colorAccent);
                Drawable drawable = null;

                // State 1 shows an up arrow, 2 a down arrow and 0 a blank drawable that fills the
                // same 32dp slot.
                if (state == 1) {
                    drawable = ResourcesCompat.getDrawable(textView.getResources(),
                    		R.drawable.ic_keyboard_arrow_up_black_32dp, 
                    		textView.getContext().getTheme());
                } else if (state == 2) {
                    drawable = ResourcesCompat.getDrawable(textView.getResources(), 
                    		R.drawable.ic_keyboard_arrow_down_black_32dp, 
                    		textView.getContext().getTheme());
                } else if (state == 0) {
                    drawable = ContextCompat.getDrawable(textView.getContext(), 
                    		R.drawable.empty_drawable_32dp);
                }

                // setTint exists only from API 21, so older devices show the drawable untinted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable.setTint(color);
                }

                // The drawable is placed to the left of the text at its intrinsic size.
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case 2:
            // Checkbox and plain rows both hold a String and bind only the text; the checkbox
            // state is not set here.
            case 1:
                holder.setText(R.id.nav_view_item, (String) item.getData());
                break;
            // Divider rows (5) bind nothing.
            default:
        }
    }
}
