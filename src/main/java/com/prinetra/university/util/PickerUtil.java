package com.prinetra.university.util;

import android.app.Activity;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;

import java.util.List;

/**
 * Pickers shown under a view.
 */
public class PickerUtil {

    /**
     * Lists the options under the anchor, under a title when one is given, with the selected one
     * checked; a tap closes the list and hands the option to the listener.
     */
    public static void showPicker(Activity activity, View anchor, String title, final List<String> options,
                                  String selectedItem, final ItemClickListener<Object> listener) {
        final ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, options));
        if (title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            popup.setPromptView(titleView);
        }
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                listener.onClick(options.get(position));
            }
        });
        popup.show();
        int selected = options.indexOf(selectedItem);
        if (selected >= 0 && popup.getListView() != null) {
            popup.getListView().setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
            popup.getListView().setItemChecked(selected, true);
            popup.setSelection(selected);
        }
    }
}
