/*
 * Small working replacement for the ExpandableBottomBar library, which no registry here serves:
 * one button per item of the menu resource named by the layout's exb_items attribute, with its
 * icon and title; a tap marks the item selected and tells the listener.
 */
package github.com.st235.lib_expandablebottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class ExpandableBottomBar extends LinearLayout {

    /** Told the tapped item's view, its item and whether the user tapped it. */
    public interface OnItemSelectedListener {
        Void onItemSelected(View view, MenuItem menuItem, Boolean byUser);
    }

    private OnItemSelectedListener listener;

    public ExpandableBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int menuRes = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("exb_items".equals(attrs.getAttributeName(i))) menuRes = attrs.getAttributeResourceValue(i, 0);
        }
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            android.view.MenuItem item = menu.getItem(i);
            MenuItem menuItem = new MenuItem(item.getItemId());
            TextView button = new TextView(context);
            button.setId(item.getItemId());
            button.setText(item.getTitle());
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            button.setOnClickListener(view -> {
                select(view);
                if (listener != null) listener.onItemSelected(view, menuItem, true);
            });
            addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (getChildCount() > 0) select(getChildAt(0));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(View selected) {
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            button.setSelected(button == selected);
            button.setBackgroundColor(button == selected ? 0x40FFFFFF : Color.TRANSPARENT);
        }
    }
}
