/*
 * Shows the share targets as a grid in a dialog, each cell built from a ShareItem whose icon and
 * label resources are looked up by name at runtime. The constructor copies the items, inflates the
 * layout, fits the column count to the current orientation, and onScreenChange can be called again
 * later to fit it again. A tap on a cell reports that item's platform type to the
 * ItemClickListener, if one is set.
 */
package sdk.proxy.component.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetor.proxy.utils.ReflectUtil;
import com.dratetor.router.protocol.function.share.SharePlatformType;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform chooser: a grid of the platforms (icon and name) a share can go to.
 */
public class ShareDialog extends Dialog {
    public interface ItemClickListener {
        void onItemClick(SharePlatformType type);
    }

    private final Activity activity;
    private final List<ShareItem> items;
    private final GridView gridView;
    private ItemClickListener itemClickListener;

    public ShareDialog(Activity activity, List<ShareItem> items) {
        // The dialog style, like every resource here, is found by name and type through
        // ReflectUtil rather than through a generated R constant.
        super(activity, ReflectUtil.getId(activity, "dialogstyle", "style"));
        this.activity = activity;
        // The items are copied into a new list, so later changes to the caller's list do not reach
        // the grid or the adapter.
        this.items = new ArrayList<>(items);
        setContentView(ReflectUtil.getId(activity, "layout_dialog", "layout"));
        gridView = findViewById(ReflectUtil.getId(activity, "grid_view", "id"));
        gridView.setAdapter(new Adapter());
        onScreenChange();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Lays the grid out again for the screen's orientation: one row in landscape. */
    public void onScreenChange() {
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Worked example: 6 items in portrait give min(6, 4) = 4 columns, in landscape min(6, 6) =
        // 6 columns on one row; 2 items give 2 columns either way; an empty list still gives
        // max(1, 0) = 1 column.
        gridView.setNumColumns(Math.max(1, Math.min(items.size(), landscape ? items.size() : 4)));
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is, and only its icon, label and click listener are
            // reset for the new position.
            View view = convertView != null ? convertView
                    : activity.getLayoutInflater().inflate(ReflectUtil.getId(activity, "layout_item", "layout"), parent, false);
            final ShareItem item = items.get(position);
            ImageView icon = view.findViewById(ReflectUtil.getId(activity, "imageView", "id"));
            TextView name = view.findViewById(ReflectUtil.getId(activity, "textView", "id"));
            icon.setImageResource(ReflectUtil.getId(activity, item.getIconRes(), "drawable"));
            name.setText(ReflectUtil.getStringId(activity, item.getNameRes()));
            // One listener is set on both the cell and its label, so a tap on either reports the
            // same item's type.
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set the tap is ignored.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getType());
                    }
                }
            };
            view.setOnClickListener(click);
            name.setOnClickListener(click);
            return view;
        }
    }
}
