/*
 * Handles taps on CollegeFragment's title tabs. It reads the tapped view's Integer tag as a tab
 * index, shows and sizes the underline of that tab in titleLayout, hides the other underlines, and
 * then reloads the home data. The tags, tabs and titleLayout children must line up by index.
 */
package com.ellatro.doit.home;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.model.TabItem;

class TabClickListener implements View.OnClickListener {
    final CollegeFragment owner;

    TabClickListener(CollegeFragment collegefragment) {
        owner = collegefragment;
    }

    @Override
    public void onClick(View view) {
        // A tag that is not an Integer, or an index past the end of tabs, throws here before any
        // underline changes.
        int pos = ((Integer) view.getTag()).intValue();
        ((TabItem) owner.tabs.get(pos)).getId();
        for (int i = 0; i < owner.tabs.size(); i++) {
            View itemView = owner.titleLayout.getChildAt(i);
            TextView linetext = (TextView) itemView.findViewById(R.id.text_line);
            TextView typetext = (TextView) itemView.findViewById(R.id.text_type);
            if (i == pos) {
                linetext.setVisibility(View.VISIBLE);
                // The underline is 50 px narrower than the tab text, 9 px tall, centred
                // (Gravity.CENTER), with a 20 px top margin. For example, text 200 px wide gives a 150 px line.
                LinearLayout.LayoutParams layerlot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layerlot.width = typetext.getWidth() - 50;
                layerlot.height = 9;
                layerlot.gravity = Gravity.CENTER;
                layerlot.topMargin = 20;
                linetext.setLayoutParams(layerlot);
                Log.i("data", (new StringBuilder("type-------")).append(typetext.getWidth()).toString());
            } else {
                linetext.setVisibility(View.GONE);
            }
        }
        // The reload runs after every tap, including a tap on the tab already selected.
        owner.loadHomeData();
    }
}
